/*
 * Base fragment that builds its view once and keeps it. Subclasses inflate into rootView in
 * createContentView. initData runs later, in onActivityCreated, when those views already exist.
 */
package com.telrera.anywhere.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected View rootView;

    protected abstract void initData();

    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the hosting activity, available from onCreate onward.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createContentView must assign rootView, since only the field is returned. Once it is
        // set, later view creations reuse the same view instead of inflating again.
        if (rootView == null) {
            createContentView(inflater, container, savedInstanceState);
        }
        return rootView;
    }
}
