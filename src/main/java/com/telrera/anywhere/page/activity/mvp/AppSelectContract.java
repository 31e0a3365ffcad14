/*
 * The presenter registers itself with the view, then start drives the loading state and the list
 * display.
 */
package com.telrera.anywhere.page.activity.mvp;

import com.telrera.anywhere.page.models.AppDetail;

import java.util.List;

/** The app picker's view and its presenter. */
public interface AppSelectContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showLoading();

        void showAppList(List<AppDetail> data);
    }

    interface Presenter {
        void start();
    }
}
