/*
 * Switches fragments within one container by hiding the one shown last and then showing or adding
 * the requested one. Each fragment is tagged with its class's simple name. A single shared
 * instance keeps currentTag for every caller. Lookups go by tag, so both methods need the
 * FragmentManager the fragments were added to.
 */
package com.telrera.anywhere.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class FragmentChangeManager {

    private static final String TAG = "FragmentChangeManager";
    private String currentTag;

    private FragmentChangeManager() {
    }

    // singleton
    public static FragmentChangeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final FragmentChangeManager INSTANCE = new FragmentChangeManager();
    }
    // end singleton

    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        // A null fragment or one that is already hidden is skipped, which covers the first call,
        // when currentTag is still unset.
        if (null != fragment && !fragment.isHidden()) {
            ft.hide(fragment);
        }
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public void removeFragment(Class<? extends Fragment> clazz, FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(clazz.getSimpleName());
        if (fragment != null) {
            ft.remove(fragment);
        } else {
            try {
                ft.remove(clazz.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                // ignored
            }
        }
        // commitAllowingStateLoss does not throw after the activity has saved its state, but the
        // change can then be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示不同Fragment
     *
     * @param clazz       要显示的Fragment的Class
     * @param containerId 容器的id
     * @param fm          FragmentManager
     */
    public void showFragment(Class<? extends Fragment> clazz, int containerId, FragmentManager fm) {
        String name = clazz.getSimpleName();
        FragmentTransaction ft = fm.beginTransaction();
        // 隐藏掉上一个
        hideFragment(ft, fm.findFragmentByTag(currentTag));

        // Because the tag is the simple class name, a second call for the same class shows the
        // existing instance instead of creating another.
        Fragment fragment = fm.findFragmentByTag(name);
        if (fragment != null) {
            ft.show(fragment);
        } else {
            try {
                fragment = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                // ignored
            }
            ft.add(containerId, fragment, name);
        }

        currentTag = clazz.getSimpleName();
        ft.commitAllowingStateLoss();
    }
}
