/*
 * Wraps a map view's lifecycle (create, resume, pause, destroy), attaches it to a parent and
 * exposes its BaseMap.
 */
package com.telrera.anywhere.map;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public interface MapHost {
    BaseMap getMap();

    void onResume();

    void onPause();

    void onCreate(Context context, Bundle savedInstanceState);

    void attachTo(ViewGroup rootView);

    void onDestroy();
}
