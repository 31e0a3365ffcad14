/*
 * Payment screen for a VIP purchase: the user taps a row to pick WeChat (payType 1) or Alipay
 * (payType 2, the default), and the pay button starts a PayAsyncTask with that type and the
 * current user info after a network check. Results come back as PayEvent objects on the default
 * EventBus and are handled on the main thread, mapping each code to a success dialog, a cancel
 * toast, a failure dialog or a message toast. EventBus registration in initData pairs with
 * unregistration in onDestroy, which also cancels the stored pay task and dismisses any dialog.
 * resultCode starts at 102, becomes 101 after a success, and is handed back on back press. When
 * launched with requestCode 1001, a success returns to ChooseLocationAct instead of showing the
 * dialog.
 */
package com.telrera.anywhere.page.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.dialog2.MessageDialog;
import com.telrera.anywhere.model.event.PayEvent;
import com.telrera.anywhere.pay.task.PayAsyncTask;
import com.telrera.anywhere.pay.task.PayParams;
import com.telrera.anywhere.util.NetworkUtils;
import com.telrera.anywhere.util.ToastUtil;

import lib.ui.statusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVipActivity extends TXBaseActivity implements View.OnClickListener {

    private ImageView alipayTick;
    private ImageView wechatTick;

    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;

    private Button payButton;

    private ImageButton backButton;

    private MessageDialog resultDialog;

    /**
     * 1-微信，2-支付宝
     */
    private int payType = 2;

    /**
     * Cleared on the first success, so the redirect to ChooseLocationAct happens at most once.
     */
    private boolean returnToLocation;

    /**
     * Only the type 1 branch of startPay stores its task here, and onDestroy cancels whatever is
     * stored.
     */
    private AsyncTask<PayParams, Void, Void> payTask;

    /**
     * Created in initData, which runs before any click can reach startPay. It toggles the pay
     * button's listener around a running payment.
     */
    private PayTaskCallbackImpl payCallback;

    /**
     * Passed to setResult on back press: 102 until a success event sets it to 101.
     */
    private int resultCode = 102;

    private DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Dismisses the dialog, then reruns startPay with the currently selected payType.
     */
    private DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            startPay(payType);
        }
    };

    /**
     * Without a network, shows a toast and starts no task. Both branches build a PayAsyncTask with
     * PayParams(type, current user info) and keep it, so onDestroy can cancel it.
     */
    private void startPay(int type) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showTextRes(R.string.network_error);
            return;
        }
        switch (type) {
            case 1:
                payTask = new PayAsyncTask(this, payCallback).execute(new PayParams(1, AccountManager.getInstance().getUserInfo()));
                break;
            case 2:
                payTask = new PayAsyncTask(this, payCallback).execute(new PayParams(2, AccountManager.getInstance().getUserInfo()));
                break;
        }
    }

    private void bindListeners() {
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Builds a new dialog on each call and overwrites the previous reference. Its only button
     * dismisses it.
     */
    private void showResultDialog(int resId) {
        resultDialog = new MessageDialog.Builder(this)
                .setNegativeButton("关闭", dismissListener)
                .setMessage(resId).show();
    }

    protected void initData() {
        bindListeners();
        // Registered before the null-intent return, so event delivery does not depend on the
        // intent.
        EventBus.getDefault().register(this);
        payCallback = new PayTaskCallbackImpl();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // For example, 1001 sets returnToLocation to true, while a missing extra reads as 0 and
        // leaves it false.
        int requestCode = intent.getIntExtra("requestCode", 0);
        String requestCodeText = "" + requestCode;
        if (requestCode == 1001) {
            returnToLocation = true;
        } else {
            returnToLocation = false;
        }
    }

    protected void initViews() {
        alipayLayout = (RelativeLayout) findViewById(R.id.rl_pay_zfb);
        alipayTick = (ImageView) findViewById(R.id.iv_tick_zfb);
        wechatLayout = (RelativeLayout) findViewById(R.id.rl_pay_wx);
        wechatTick = (ImageView) findViewById(R.id.iv_tick_wx);
        payButton = (Button) findViewById(R.id.btn_pay);
        backButton = (ImageButton) findViewById(R.id.imgBtn_back);
    }

    @Override
    public void onBackPressed() {
        // setResult is called before super so the code reaches the caller as the activity
        // finishes.
        setResult(resultCode);
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_zfb:
                alipayTick.setVisibility(View.VISIBLE);
                wechatTick.setVisibility(View.GONE);
                payType = 2;
                break;
            case R.id.rl_pay_wx:
                alipayTick.setVisibility(View.GONE);
                wechatTick.setVisibility(View.VISIBLE);
                payType = 1;
                break;
            case R.id.btn_pay:
                startPay(payType);
                break;
            case R.id.imgBtn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_48a5f9));
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts the thread running the task's background work. Nulling the
        // field stops a second cancel.
        if (payTask != null && !payTask.isCancelled()) {
            payTask.cancel(true);
            payTask = null;
        }
        EventBus.getDefault().unregister(this);
        if (resultDialog != null) {
            resultDialog.dismiss();
            resultDialog = null;
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so dialogs and activity starts here are
     * done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        String message = null;
        // Codes 0 and 3 mean success, 1 and 4 cancel, 2 and 5 failure, 6 to 8 set a toast message,
        // and 9 closes the result dialog. Other codes do nothing.
        switch (event.getCode()) {
            case 0:
            case 3:
                resultCode = 101;

                if (returnToLocation) {
                    returnToLocation = false;
                    // CLEAR_TOP with SINGLE_TOP removes activities above an existing
                    // ChooseLocationAct and hands the intent to that instance rather than creating
                    // a new one. finish and return then skip the dialog and toast.
                    Intent intent = new Intent(this, ChooseLocationAct.class);
                    intent.putExtra("resultCode", 101);
                    intent.putExtra("requestCode", 1001);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    return;
                }

                showResultDialog(R.string.pay_success);
                break;
            case 1:
            case 4:
                ToastUtil.showTextRes(R.string.pay_cancel);
                break;
            case 2:
            case 5:
                showResultDialog(R.string.pay_fail);
                resultDialog.show();
                break;
            case 8:
                message = "请检查网络或者联系我们！";
                break;
            case 6:
                message = getString(R.string.wx_not_installed);
                break;
            case 7:
                message = getString(R.string.wx_not_supported);
                break;
            case 9:
                if (resultDialog != null && resultDialog.isShowing()) {
                    resultDialog.dismiss();
                }
                break;
        }

        // Only codes 6, 7 and 8 set a message, so other codes show no toast from here.
        if (message != null) {
            ToastUtil.showText(message);
        }
    }

    /**
     * Holds string fields only. toString prints each field as name='value' inside Vip{...}.
     */
    class Vip {

        String id;
        String cardname;
        String cardtype;
        String carnum;
        String ymoney;
        String isdel;
        String addtime;

        @Override
        public String toString() {
            return "Vip{" +
                    "id='" + id + '\'' +
                    ", cardname='" + cardname + '\'' +
                    ", cardtype='" + cardtype + '\'' +
                    ", carnum='" + carnum + '\'' +
                    ", ymoney='" + ymoney + '\'' +
                    ", isdel='" + isdel + '\'' +
                    ", addtime='" + addtime + '\'' +
                    '}';
        }
    }

    /**
     * onPayStart detaches the pay button's listener so repeated taps start no second task.
     * onPayFinish attaches the activity again, restoring the onClick dispatch.
     */
    private class PayTaskCallbackImpl implements PayAsyncTask.PayCallback {

        @Override
        public void onPayStart() {
            payButton.setOnClickListener(null);
        }

        @Override
        public void onPayFinish() {
            payButton.setOnClickListener(BuyVipActivity.this);
        }

    }

}
