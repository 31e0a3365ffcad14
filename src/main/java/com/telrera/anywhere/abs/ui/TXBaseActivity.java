package com.telrera.anywhere.abs.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.douuokai.cc.R;
import com.telrera.anywhere.account.AccountManager;

import lib.ui.statusbar.StatusBarUtil;

public class TXBaseActivity extends Activity {

    public Activity getActivity() {
        return this;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    protected void setStatusBarTransparent() {
        StatusBarUtil.setColor(this, Color.TRANSPARENT);
    }

    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_48a5f9));
    }

    protected void initWindowStyle() {
        initStatusBar();
    }

    protected void saveUserInfo(String token, String username, String mobile, boolean isLogin, boolean isVip,
                                String expireTime, boolean isAuthenticate) {
        AccountManager.getInstance().save(token, username, mobile, isLogin, isVip, expireTime, isAuthenticate);
    }

    protected void saveLoginInfo(String token, String username, String mobile, boolean isLogin, boolean isVip,
                                 String expireTime, boolean isAuthenticate) {
        saveUserInfo(token, username, mobile, isLogin, isVip, expireTime, isAuthenticate);
    }
}
