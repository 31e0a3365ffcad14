/*
 * Shows a promotional dialog whose main image either leads the user toward buying VIP or, when
 * bought is true, just closes the dialog. bought affects the visuals only during construction,
 * where it hides the close image and swaps the main picture; onClick reads it again on every
 * click. checkVipAccess reads the shared account state and then does nothing, opens the purchase
 * screen or opens the login screen.
 */
package com.telrera.anywhere.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.douuokai.cc.R;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.page.activity.BuyVipActivity;
import com.telrera.anywhere.page.activity.LoginActivity;

public class BuyVipDialog extends BaseDialog implements View.OnClickListener {
    private ImageView vipButton;
    private ImageView closeButton;
    boolean bought;


    public BuyVipDialog(Context context) {
        super(context, R.layout.dialog_buy_vip);
        // The views come from contentView, which super() inflated, so this lookup must follow it.
        findViews(context);
        initListeners();
    }

    public BuyVipDialog(Context context, boolean bought) {
        super(context, R.layout.dialog_buy_vip);
        this.bought = bought;
        findViews(context);
        initListeners();
    }

    private void initListeners() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        vipButton.setOnClickListener(this);
        if (bought) {
            closeButton.setVisibility(View.GONE);
            vipButton.setImageResource(R.mipmap.buyed);
        } else {
            // When bought is true, the close image gets no listener and stays hidden.
            closeButton.setOnClickListener(this);
        }
    }

    private void findViews(Context context) {
        vipButton = contentView.findViewById(R.id.iv_vip);
        closeButton = contentView.findViewById(R.id.iv_vip_x);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vip:
                if (bought) {
                    dismiss();
                } else {
                    // The result is ignored and the dialog stays open; any navigation happens
                    // inside checkVipAccess.
                    checkVipAccess(true);
                }
                break;
            case R.id.iv_vip_x:
                dismiss();
                break;
        }
    }


    @Override
    public void show() {
        super.show();
    }

    public boolean checkVipAccess(boolean jumpToLogin) {
        Intent intent;
        int requestCode;
        // Returns true without navigating only for a logged-in VIP with a non-empty app id. A
        // logged-in user who is not a VIP goes to BuyVipActivity with code 1001. Anyone else goes
        // to LoginActivity with code 1000, or gets a plain false when jumpToLogin is false.
        if (AccountManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(AccountManager.getInstance().getAppId())) {
            if (AccountManager.getInstance().isVip()) {
                return true;
            }
            intent = new Intent(context, BuyVipActivity.class);
            requestCode = 1001;
        } else { //未登录／未登录成功，跳到登录页面
            if (!jumpToLogin) {
                return false;
            }
            intent = new Intent(context, LoginActivity.class);
            requestCode = 1000;
        }
        // startActivity delivers no result, so the request code reaches the target only as the
        // requestCode extra.
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);
        return false;
    }

}
