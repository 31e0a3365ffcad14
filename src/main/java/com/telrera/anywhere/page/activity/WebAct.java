/*
 * Shows one of several hosted web pages in a WebView, chosen by the integer "type" extra, with a
 * matching title. On the account-deletion notice page (type 5) it adds a confirm checkbox and a
 * delete button. Pressing that button sends a LogoutRequest behind a blocking progress dialog, and
 * a code of 200 logs out locally, opens MainActivity and finishes this screen. Both the title-bar
 * back button and system back walk the WebView history before leaving.
 */
package com.telrera.anywhere.page.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.dialog2.CheckingUpdateDialog;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.network.api.LogoutRequest;
import com.telrera.anywhere.util.AppVersion;
import com.telrera.anywhere.util.PrefsUtil;
import com.telrera.anywhere.util.ToastUtil;

import org.json.JSONObject;

public class WebAct extends TXBaseActivity {

    private TextView titleView;
    private WebView webView;
    private View backButton;

    /**
     * The toast is shown first from whichever thread calls this; the logout, navigation and finish
     * then run on the UI thread.
     */
    private void onCancelSuccess() {
        ToastUtil.show("已注销账号！");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AccountManager.getInstance().logout();
                Intent intent = new Intent(WebAct.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void setupDeleteConfirm() {
        findViewById(R.id.rl_del).setVisibility(View.VISIBLE);
        final CheckBox checkBox = findViewById(R.id.cb_del);
        final Button deleteButton = findViewById(R.id.bt_del);
        // Clickability follows the checkbox and starts off false; the click handler still checks
        // isChecked as a second guard.
        checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> deleteButton.setClickable(isChecked));
        deleteButton.setClickable(false);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    ToastUtil.show("请阅读并同意！");
                } else {
                    requestLogout();
                }
            }
        });
    }

    private void requestLogout() {
        CheckingUpdateDialog dialog = new CheckingUpdateDialog(this);
        dialog.setLoadingMessage("注销中");
        // The dialog cannot be cancelled while the request is pending; both callbacks dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        JSONObject params = new JSONObject();
        try {
            // If adding the token fails, the error is ignored and the body is sent without it.
            params.put("token", AccountManager.getInstance().getAppId());
        } catch (Throwable e) {
        }
        LogoutRequest request = new LogoutRequest(new StringResponseListener() {
            @Override
            public void onFailure(BaseNetTask netTask, Exception e) {
                ToastUtil.show("网络错误，请稍后再试！");
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseNetTask netTask, String response, long responseCode) {
                try {
                    dialog.dismiss();
                    JSONObject json = new JSONObject(response);
                    // getInt throws when code is missing or not numeric, which falls to the catch
                    // below and shows the generic error toast.
                    if (json.getInt("code") == 200) {
                        onCancelSuccess();
                    } else {
                        ToastUtil.show("注销账号可能出现异常:" + json.getString("msg"));
                    }
                } catch (Throwable e) {
                    ToastUtil.show("注销账号可能出现异常，请稍后再试！");
                }
            }
        }, params.toString());
        TaskDispatcher.getInstance().execute(request);
    }

    @Override
    public void onBackPressed() {
        // The null check covers the case where onCreate stopped before the WebView was found.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tutorial);
            webView = findViewById(R.id.wv_tl);
            titleView = findViewById(R.id.tv_title);
            // A missing extra gives 0, the service agreement. Type 3 keeps the layout's own title,
            // and any value outside 0 to 5 leaves url null.
            int type = getIntent().getIntExtra("type", 0);
            String url = null;
            if (type == 0) {
                url = "https://h5.example/#/server";
                titleView.setText("软件服务协议");
            } else if (type == 1) {
                url = "https://h5.example/#/privacy";
                titleView.setText("软件隐私政策");
            } else if (type == 2) {
                url = "https://h5.example/#/sdk";
                titleView.setText("第三方服务商说明书");
            } else if (type == 3) {
                url = "https://h5.example/#/index";
            } else if (type == 4) {
                url = "https://h5.example/#/feedback";
                titleView.setText("问题反馈");
            } else if (type == 5) {
                url = "https://h5.example/#/notice";
                titleView.setText("注销须知");
                // Only this page shows the delete section, so requestLogout is reachable only from
                // type 5.
                setupDeleteConfirm();
            }

            // Clear the web cache once after the app version changes
            if (PrefsUtil.getInt("li", 0) != AppVersion.getVersionCode()) {
                webView.clearCache(true);
                PrefsUtil.putInt("li", AppVersion.getVersionCode());
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler.cancel();
                }
            });
            webView.loadUrl(url);
            backButton = findViewById(R.id.imgBtn_back);
            // Reuses onBackPressed, so this button also steps back through the web history first.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
        }
    }
}
