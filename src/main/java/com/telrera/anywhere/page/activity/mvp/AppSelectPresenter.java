/*
 * Connects the picker view to VirtualAppRepository. Constructing the presenter registers it with
 * the view. start then shows loading, asks the repository for either installed apps or APKs under
 * apkRoot, and passes the list to showAppList when the returned promise is done.
 */
package com.telrera.anywhere.page.activity.mvp;

import android.app.Activity;

import com.telrera.anywhere.app.virtual.AppRepository;
import com.telrera.anywhere.app.virtual.VirtualAppRepository;

import java.io.File;

/** Loads the apps to pick from: the installed ones, or the APKs under a folder when one is given. */
public class AppSelectPresenter implements AppSelectContract.Presenter {

    private final Activity activity;
    private final AppSelectContract.View2 view;
    private final File apkRoot;
    private final AppRepository repository;

    public AppSelectPresenter(Activity activity, AppSelectContract.View2 view, File apkRoot) {
        this.activity = activity;
        this.view = view;
        this.apkRoot = apkRoot;
        this.repository = new VirtualAppRepository(activity);
        // Registered in the constructor, so the view holds its presenter before anyone calls
        // start.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Loading is shown before the request starts; the list replaces it in the done callback.
        view.showLoading();
        (apkRoot == null ? repository.loadInstalledApps(activity) : repository.loadApkApps(activity, apkRoot))
                .done(view::showAppList);
    }
}
