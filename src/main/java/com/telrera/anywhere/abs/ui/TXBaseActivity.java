package com.telrera.anywhere.abs.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.douuokai.cc.R;

public class TXBaseActivity extends Activity {

    public Activity getActivity() {
        return this;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    protected void setStatusBarTransparent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    protected void initStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_48a5f9));
    }

    protected void initWindowStyle() {
        initStatusBar();
    }
}
