/*
 * Collects a real name and an 18-character ID number, sends them with the account token as a JSON
 * string through a UserCardRequest submitted to TaskDispatcher, and on code 200 marks the account
 * authenticated and opens MainActivity 800 ms later. onCreate inflates the layout, caches the
 * views, binds listeners, then refreshAuthState picks one of three screens: already verified,
 * logged in but unverified, or not logged in. On the unverified screen the submit button first
 * acts as a "go verify" button whose click reveals the form and calls bindListeners again to
 * restore the submit handler. initViews must run before binding or refreshing, since both read the
 * cached view fields.
 */
package com.telrera.anywhere.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.network.api.UserCardRequest;
import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.page.models.UserInfo;
import com.telrera.anywhere.util.ToastUtil;

import lib.ui.statusbar.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthActivity extends TXBaseActivity {

    private LinearLayout authLayout;
    private LinearLayout authStatusLayout;
    private Button authButton;
    private ImageButton backButton;
    private TextView nameEdit;
    private TextView idInput;
    private TextView messageText;
    private ImageView statusImage;

    /**
     * Held as a field so handleAuthResponse can post this same instance with a delay, leaving the
     * toast time to show before MainActivity opens.
     */
    private Runnable jumpToMainTask = new Runnable() {
        @Override
        public void run() {
            gotoMain();
        }
    };

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence names = nameEdit.getText();
                CharSequence idCard = idInput.getText();
                // Both fields must be non-empty and the ID exactly 18 characters long. The length
                // filter caps input at 18, so in practice this rejects short IDs: for example, 17
                // characters shows the toast and sends nothing.
                if (TextUtils.isEmpty(names) || TextUtils.isEmpty(idCard) || idCard.toString().length() != 18) {
                    Toast.makeText(getApplicationContext(), "请输入正确的身份信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Anything thrown while reading user info or building the JSON is printed, and the
                // click ends without a request.
                try {
                    UserInfo user = AccountManager.getInstance().getUserInfo();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", user.token);
                    jsonObject.put("realName", names.toString());
                    jsonObject.put("iCard", idCard.toString());
                    String params = jsonObject.toString();
                    // onSuccess hands the raw response body to handleAuthResponse. The request
                    // carries the JSON text built above as its params.
                    UserCardRequest authRequest = new UserCardRequest(new StringResponseListener() {
                        @Override
                        public void onSuccess(BaseNetTask task, String content, long ts) {
                            handleAuthResponse(content);
                        }

                        @Override
                        public void onFailure(BaseNetTask task, Exception e) {
                            ToastUtil.showTextRes(R.string.network_error);
                        }
                    }, params);
                    TaskDispatcher.getInstance().execute(authRequest);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Expects a JSON object with "code" and "msg". msg is always toasted (optString yields an
     * empty string when it is absent), and only code 200 flags the account and schedules
     * navigation. Unparseable content is printed and changes nothing.
     */
    private void handleAuthResponse(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            ToastUtil.showText(msg);
            if (code == 200) {
                AccountManager.getInstance().setAuthenticated(true);
                // runOnUiThread keeps the view post on the UI thread, whichever thread delivers
                // the response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        authButton.postDelayed(jumpToMainTask, 800);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the current user from AccountManager each call. The authenticated flag takes
     * precedence over logined, so a verified user always sees the success screen.
     */
    protected void refreshAuthState() {
        UserInfo user = AccountManager.getInstance().getUserInfo();
        if (user.authenticated) { // 已认证
            authLayout.setVisibility(View.GONE);
            authButton.setVisibility(View.GONE);
            authStatusLayout.setVisibility(View.VISIBLE);
            messageText.setText("实名认证成功");
            statusImage.setImageResource(R.drawable.ic_auth_succ);
        } else { // 未认证
            if (user.logined) {
                // Only a "what" value of 0 (also the default when absent) configures the
                // unverified screen. Other values leave the views as inflated.
                int what = getIntent().getIntExtra("what", 0);
                if (what == 0) {
                    authLayout.setVisibility(View.GONE);
                    authButton.setText("前往认证");
                    // Replaces the submit listener set by onCreate's bindListeners. The first tap
                    // shows the form, and bindListeners puts the submit handler back, so the next
                    // tap submits.
                    authButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            authLayout.setVisibility(View.VISIBLE);
                            authStatusLayout.setVisibility(View.GONE);
                            bindListeners();
                            authButton.setText("开始认证");
                        }
                    });
                    authStatusLayout.setVisibility(View.VISIBLE);
                    messageText.setText("未实名认证");
                    statusImage.setImageResource(R.drawable.ic_auth_fail);
                }
            } else {
                authLayout.setVisibility(View.GONE);
                authButton.setVisibility(View.GONE);
                authStatusLayout.setVisibility(View.VISIBLE);
                messageText.setText("实名认证失败\n请先登录帐号");
                statusImage.setImageResource(R.drawable.ic_auth_fail);
            }
        }
    }


    protected void initViews() {
        authLayout = findViewById(R.id.ll_auth);
        authStatusLayout = findViewById(R.id.ll_auth_status);
        authButton = findViewById(R.id.bt_auth);
        backButton = findViewById(R.id.imgBtn_back);
        messageText = findViewById(R.id.tv_msg);
        statusImage = findViewById(R.id.iv_status);
        nameEdit = findViewById(R.id.et_auth_name);
        idInput = findViewById(R.id.et_auth_num);
        // Caps the ID at 18 characters, matching the exact-length check in the submit handler.
        idInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_48a5f9));
        initViews();
        bindListeners();
        // Runs after bindListeners so that its unverified branch can override the submit listener.
        refreshAuthState();
    }

}
