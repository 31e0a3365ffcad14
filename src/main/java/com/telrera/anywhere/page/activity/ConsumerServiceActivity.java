/*
 * Offers several customer-contact channels, each started by a button on this screen. Each action
 * either hands off to an external app through an Intent or the WeChat SDK, or copies an ID to the
 * clipboard. A toast is shown when no app can handle the Intent. onCreate runs initViews to look
 * up the buttons and then initData to bind them all to the single onClick switch.
 */
package com.telrera.anywhere.page.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import lib.ui.statusbar.StatusBarUtil;

import com.douuokai.cc.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.util.ToastUtil;

/**
 * 客户服务页面
 */
public class ConsumerServiceActivity extends TXBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private Button qqButton;
    private Button telButton;
    private Button telButton2;
    private Button wechatButton;
    private Button webButton;

    /**
     * Tries to open an email chooser, and any failure there is only printed. The finally block
     * always copies the address to the clipboard and shows a toast, even when the chooser failed,
     * and errors from the clipboard step are swallowed.
     */
    private void copyEmail() {
        try {
            Uri uri = Uri.parse("mailto:support@mail.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            startActivity(Intent.createChooser(intent, "Send email"));
        } catch (Throwable thr) {
            thr.printStackTrace();
        } finally {
            try {
                ((ClipboardManager)getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("email_num", "support@mail.example"));
                ToastUtil.show("已复制邮箱至剪切板");
            } catch (Throwable throwable) {
                // ignore
            }
        }
    }

    /**
     * Unlike copyEmail, this method has no try block, so a failure from the clipboard service is
     * not caught here.
     */
    private void copyWechatNumber(String number) {
        ((ClipboardManager)getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("wechat_num", number));
        ToastUtil.show("已复制微信号至剪切板");
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. If no
     * app handles it, startActivity throws and a toast is shown instead.
     */
    private void dialNumber(String number) {
        Uri uri = Uri.parse("tel:" + number);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("未检测到电话程序");
        }
    }

    /**
     * Opens a QQ chat through its custom URI scheme. When no installed app handles that scheme,
     * startActivity throws and the catch shows a toast.
     */
    private void openQqChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(
                    "mqqwpa://im/chat?chat_type=crm&uin=YOUR_QQ_UIN&version=1&src_type=web&web_src=http:://www.app.example"));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("未检测到客户端");
        }
    }

    private void openWebsite() {
        Uri uri = Uri.parse("http://www.app.example");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("未检测到浏览器");
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_consumerservice;
    }

    protected void initData() {
        bindClickListeners();
    }

    protected void initViews() {
        backButton = findViewById(R.id.imgBtn_back);
        qqButton = findViewById(R.id.btn_qq);
        telButton = findViewById(R.id.btn_tel);
        telButton2 = findViewById(R.id.btn_tel_2);
        wechatButton = findViewById(R.id.btn_wechat_public);
        webButton = findViewById(R.id.btn_web);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Actions follow the ids, not the button names: btn_tel opens WeChat customer service and
        // btn_tel_2 handles email.
        switch (v.getId()){
            case R.id.imgBtn_back:
                this.onBackPressed();
                break;
            case R.id.btn_qq:
                openQqChat();
                break;
            case R.id.btn_tel:
                openWeChatCustomerService();
                break;
            case R.id.btn_tel_2:
                copyEmail();
                break;
            case R.id.btn_wechat_public:
                copyWechatNumber("example_wechat_id");
                break;
            case R.id.btn_web:
                openWebsite();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The status bar is coloured after setContentView so that it applies to the screen that
        // was just set.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_48a5f9));
        initViews();
        initData();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        telButton.setOnClickListener(this);
        telButton2.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        webButton.setOnClickListener(this);
    }

    /**
     * A new API object is created on every tap. The request is sent only when getWXAppSupportAPI
     * returns at least the threshold shown. Otherwise, or if anything throws, nothing happens and
     * no message is shown.
     */
    private void openWeChatCustomerService() {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            if (api.getWXAppSupportAPI() >= 671090490) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID"; //企业ID
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; //客服URL
                api.sendReq(req);
            }
        } catch (Throwable thr) {
        }
    }
}
