/*
 * Drives the account tab. It shows either the register/login panel or the VIP panel and routes
 * each row tap to an activity, a web page or an update check. Display state comes from three
 * sources: stored preferences read by refreshUserInfo on resume or unhide, EventBus events handled
 * on the main thread, and AccountManager callbacks. Views are bound in createContentView,
 * listeners and the EventBus registration are added in initData, and the registration is dropped
 * in onDestroy. Login and register events are turned into a UserInfo post, which this fragment
 * also receives.
 */
package com.telrera.anywhere.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.page.activity.AuthActivity;
import com.telrera.anywhere.page.activity.ConsumerServiceActivity;
import com.telrera.anywhere.page.activity.LoginActivity;
import com.telrera.anywhere.page.activity.PersonalInfoActivity;
import com.telrera.anywhere.page.activity.RegisterActivity;
import com.telrera.anywhere.page.activity.WebAct;
import com.telrera.anywhere.page.models.UserInfo;
import com.telrera.anywhere.dialog2.CheckingUpdateDialog;
import com.telrera.anywhere.model.event.LoginSuccessEvent;
import com.telrera.anywhere.model.event.RegisterSuccessEvent;
import com.telrera.anywhere.util.AppVersion;
import com.telrera.anywhere.util.PrefsUtil;
import com.telrera.anywhere.util.UpdateChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint's NonConstantResourceId check flags switch statements on R.id values, which the onClick and
 * onLongClick switches below use.
 */
@SuppressLint("NonConstantResourceId")
public class MineFragment extends BaseFragment implements View.OnClickListener,
        AccountManager.AccountListener, View.OnLongClickListener {

    private static final String TAG = "MineFragment";

    private ImageView vipIcon;
    private TextView expireTimeText;
    private TextView usernameText;
    private TextView introText;
    private RelativeLayout customerServiceLayout;
    private RelativeLayout updateLayout;
    private ProgressBar settingsProgress;

    private LinearLayout registerLoginLayout;
    private TextView registerText;
    private TextView loginText;

    private RelativeLayout personalInfoLayout;
    /**
     * Recreated on every update check; the update callback dismisses whichever instance is
     * current.
     */
    private CheckingUpdateDialog checkingUpdateDialog;
    private RelativeLayout vipLayout;
    private RelativeLayout authLayout;

    private TextView versionText;

    private RelativeLayout serviceAgreementLayout;// 服务协议
    private RelativeLayout privacyLayout;// 隐私政策
    private RelativeLayout suggestionLayout;//意见反馈

    /**
     * Last value passed to onHiddenChanged. It is false until then, so onResume refreshes unless
     * this fragment is currently hidden.
     */
    private boolean hidden;

    /**
     * Used directly by the login text, and as the fallback from openAuth and openPersonalInfo when
     * no login is stored.
     */
    private void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    private void showLoggedInState() {
    }

    private void showLoggedOutState() {
    }

    @Override
    protected void initData() {
        // Runs from onActivityCreated, after createContentView, so the view fields used here are
        // already set.
        bindClickListeners();
        // EventBus throws if the same subscriber registers twice, so this check lets initData run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void openRegister() {
        Intent intent = new Intent(context, RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment.onCreateView returns this field, so it must be assigned here. The version
        // label is set once, at creation.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        vipIcon = rootView.findViewById(R.id.iv_vip);
        expireTimeText = rootView.findViewById(R.id.tv_expire_time);
        usernameText = rootView.findViewById(R.id.tv_username);
        introText = rootView.findViewById(R.id.tv_introduction);
        customerServiceLayout = rootView.findViewById(R.id.rl_customer_service);
        updateLayout = rootView.findViewById(R.id.rl_update);
        settingsProgress = rootView.findViewById(R.id.pb_settings);
        registerLoginLayout = rootView.findViewById(R.id.ll_register_or_login);
        registerText = rootView.findViewById(R.id.tv_register);
        loginText = rootView.findViewById(R.id.tv_login);
        personalInfoLayout = rootView.findViewById(R.id.rl_personal_info);
        vipLayout = rootView.findViewById(R.id.rl_vip);
        authLayout = rootView.findViewById(R.id.rl_auth);
        versionText = rootView.findViewById(R.id.tv_version);
        versionText.setText(AppVersion.getVersionName());
        serviceAgreementLayout = rootView.findViewById(R.id.rl_service_xy);
        privacyLayout = rootView.findViewById(R.id.rl_service_ys);
        suggestionLayout = rootView.findViewById(R.id.rl_suggestion);
    }

    /**
     * The page is chosen only by the int extra "type". onClick passes 3 for the introduction, 0
     * for the service agreement, 1 for privacy and 4 for feedback.
     */
    private void openWebPage(int pageType) {
        Intent intent = new Intent(context, WebAct.class);
        intent.putExtra("type", pageType);
        startActivity(intent);
    }

    private void checkForUpdate() {
        startUpdateCheck();
    }

    private void setupVipPanel() {
        if (PrefsUtil.getBoolean("il", false)) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
    }

    private void startUpdateCheck() {
        // The dialog is shown before the check starts, so checkingUpdateDialog is already non-null
        // when onComplete dismisses it.
        showLoadingDialog();
        UpdateChecker updateChecker = new UpdateChecker(getActivity());
        updateChecker.checkUpdate(new UpdateChecker.UpdateCallback() {

            @Override
            public void onComplete() {
                checkingUpdateDialog.dismiss();
            }
        });
    }

    private void handleTabSwitch(int index) {
    }

    /**
     * The auth screen receives the extra "what" with value 0. Without a stored login, the user is
     * sent to the login screen instead.
     */
    private void openAuth() {
        if (isLoggedIn()) {
            Intent intent = new Intent(context, AuthActivity.class);
            intent.putExtra("what", 0);
            startActivity(intent);
        } else {
            openLogin();
        }
    }

    private void openPersonalInfo() {
        if (isLoggedIn()) {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            startActivity(intent);
        } else {
            openLogin();
        }
    }

    /**
     * Reads the stored login values and sets the panels from them. It then asks AccountManager for
     * fresh status unless a status was fetched recently.
     */
    private void refreshUserInfo() {
        boolean isLogin = PrefsUtil.getBoolean("il", false);
        String username = PrefsUtil.getString("u", "");
        String token = PrefsUtil.getString("t", "");
        Boolean isVip = PrefsUtil.getBoolean("ii", false);
        String expireTime = PrefsUtil.getString("e", "");
        // A login counts only when flag "il" is true and both username and token are non-empty.
        // For example, il true with an empty token still shows the register/login panel.
        if (!isLogin || (TextUtils.isEmpty(username) || TextUtils.isEmpty(token))){ // 未登录
            vipLayout.setVisibility(View.GONE);
            registerLoginLayout.setVisibility(View.VISIBLE);
        }else {
            //已登录
            registerLoginLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
            usernameText.setVisibility(View.VISIBLE);
            usernameText.setText(username);
            // Only a VIP gets the expiry line, formatted from the vip_expire_time_str resource
            // with the stored expireTime as its argument.
            if (isVip) { //vip
                vipIcon.setImageResource(R.drawable.ic_vip_on);
                expireTimeText.setVisibility(View.VISIBLE);
                expireTimeText.setText(context.getString(R.string.vip_expire_time_str, expireTime));
            } else {
                vipIcon.setImageResource(R.drawable.ic_vip_off);
                expireTimeText.setVisibility(View.GONE);
            }
        }

        // request the status at most once every 30 seconds
        if (System.currentTimeMillis() - AccountManager.getInstance().getLastUpdateTime() < 30 * 1000) {
            return;
        }
        // If the last update was 45 s ago, 45000 ms is not below 30000, so status is requested; at
        // 12 s the method has already returned above. The panels were set from preferences in
        // either case.
        AccountManager.getInstance().requestStatus(false);
    }

    private void clearDisplay() {
    }

    /**
     * Checks only the "il" flag, while refreshUserInfo also requires a username and a token.
     */
    private boolean isLoggedIn() {
        return PrefsUtil.getBoolean("il", false);
    }

    /**
     * Also registers this fragment with AccountManager so that logout reaches onAccountEvent. The
     * update row takes both a click and a long click.
     */
    private void bindClickListeners() {
        introText.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        updateLayout.setOnLongClickListener(this);

        AccountManager.getInstance().addListener(this);

        serviceAgreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        suggestionLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View view) {
        // Each bound view maps to one action; any other id matches no case, so nothing happens.
        int clickId = view.getId();
        switch (clickId) {
            case R.id.tv_introduction:
                openWebPage(3);
                break;
            case R.id.rl_customer_service:
                openConsumerService();
                break;
            case R.id.rl_update:
                checkForUpdate();
                break;
            case R.id.rl_personal_info:
                openPersonalInfo();
                break;
            case R.id.rl_auth:
                openAuth();
                break;
            case R.id.tv_register:
                openRegister();
                break;
            case R.id.tv_login:
                openLogin();
                break;
            case R.id.rl_service_xy: // 服务协议
                openWebPage(0);
                break;
            case R.id.rl_service_ys: // 隐私政策
                openWebPage(1);
                break;
            case R.id.rl_suggestion: // 意见反馈
                openWebPage(4);
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.rl_update:
                break;
        }
        return true;
    }

    private void openConsumerService() {
        Intent intent = new Intent(context, ConsumerServiceActivity.class);
        startActivity(intent);
    }

    private void hideLoading() {
    }

    /**
     * 显示等待对话框
     */
    private void showLoadingDialog() {
        // A new dialog replaces the field each time, so startUpdateCheck's callback dismisses only
        // the most recent one.
        checkingUpdateDialog = new CheckingUpdateDialog(getActivity());
        checkingUpdateDialog.show();
    }

    private void setupAbout5() {
    }

    private void setupPrivacy() {
    }

    private void setupFeedback() {
    }

    private void setupAbout() {
    }

    /**
     * Runs on the main thread, so it can touch views even when the post came from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfo info) {
        // The username text is set only in the non-VIP branch; the VIP branch sets the icon and
        // the expiry text.
        if (info.isLogin) {
            registerLoginLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
            if (info.isVip) {
                vipIcon.setImageResource(R.drawable.ic_vip_on);
                expireTimeText.setText(context.getString(R.string.vip_expire_time_str, info.expireTime));
            } else {
                vipIcon.setImageResource(R.drawable.ic_vip_off);
                usernameText.setText(info.username);
            }
        } else {
            // Logged out: default header image, register/login panel shown, VIP panel hidden.
            vipIcon.setImageResource(R.drawable.login_header_default);
            registerLoginLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the new account at once from the event, then posts a UserInfo so that other
     * subscribers, and this fragment's UserInfo handler, see the same state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RegisterSuccessEvent event) {
        usernameText.setVisibility(View.VISIBLE);
        vipLayout.setVisibility(View.VISIBLE);
        usernameText.setText(event.username);
        registerLoginLayout.setVisibility(View.GONE);
        if (event.isVip) {
            vipIcon.setImageResource(R.drawable.ic_vip_on);
            expireTimeText.setVisibility(View.VISIBLE);
            expireTimeText.setText(context.getString(R.string.vip_expire_time_str, event.expireTime));
        } else {
            vipIcon.setImageResource(R.drawable.ic_vip_off);
        }
        // Arguments follow UserInfo's constructor order, with token first and username second; the
        // two null slots are left unset.
        EventBus.getDefault().post(new UserInfo(
                event.token,
                event.username,
                event.isLogin,
                event.isVip,
                event.expireTime,
                null,
                null,
                event.isAuthenticate
        ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        // Same display steps and UserInfo post as the registration handler.
        usernameText.setVisibility(View.VISIBLE);
        vipLayout.setVisibility(View.VISIBLE);
        usernameText.setText(event.username);
        registerLoginLayout.setVisibility(View.GONE);
        if (event.isVip) {
            vipIcon.setImageResource(R.drawable.ic_vip_on);
            expireTimeText.setVisibility(View.VISIBLE);
            expireTimeText.setText(context.getString(R.string.vip_expire_time_str, event.expireTime));
        } else {
            vipIcon.setImageResource(R.drawable.ic_vip_off);
        }
        EventBus.getDefault().post(new UserInfo(
                event.token,
                event.username,
                event.isLogin,
                event.isVip,
                event.expireTime,
                null,
                null,
                event.isAuthenticate
        ));
        if (!event.isAuthenticate) {
            hideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the addListener in bindClickListeners, which the next view's initData repeats.
        AccountManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initData. The check skips the call for a subscriber that
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onAccountEvent(AccountManager.AccountEvent event) {
        // Only LOGOUT is handled. The header is reset, username and expiry text are hidden, and
        // the panels are swapped. A UserInfo with empty strings and false flags is then posted so
        // other subscribers also see the logout.
        switch (event) {
            case LOGOUT:
                vipIcon.setImageResource(R.drawable.login_header_default);
                usernameText.setVisibility(View.GONE);
                expireTimeText.setVisibility(View.GONE);
                registerLoginLayout.setVisibility(View.VISIBLE);
                vipLayout.setVisibility(View.GONE);
                EventBus.getDefault().post(new UserInfo("", "", false, false,
                        "", null, null, false));
                break;
        }
    }

    @Override
    public void onVipStateChanged(AccountManager.VipState state) {

    }


    @Override
    public void onResume() {

        super.onResume();
        // When the activity resumes, hidden tabs resume too. This flag limits the refresh, and its
        // 30-second status request, to the visible tab.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stores the flag for onResume and refreshes when the tab is shown again, for example
        // after FragmentChangeManager.showFragment calls show on it.
        this.hidden = hidden;
        if (!hidden) {
            refreshUserInfo();
        }
    }
}
