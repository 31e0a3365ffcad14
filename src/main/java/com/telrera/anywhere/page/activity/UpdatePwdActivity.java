/*
 * Lets a signed-in user change their password. The three fields are checked locally, then a JSON
 * body with the stored token and all three passwords is sent through TaskDispatcher as a
 * PasswordRequest. A reply with code 200 triggers AccountManager.logout. Because the activity
 * registers itself as an AccountListener, the resulting LOGOUT event returns it to MainActivity.
 * The server's msg is shown as a toast whatever the code, and the listener is added in initData
 * and removed in onDestroy, so events arrive only while the activity exists.
 */
package com.telrera.anywhere.page.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.network.api.PasswordRequest;
import com.telrera.anywhere.util.PrefsUtil;
import com.telrera.anywhere.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.ui.statusbar.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends TXBaseActivity implements View.OnClickListener, AccountManager.AccountListener {

    /**
     * Read from preferences in loadAccountInfo and sent as the "token" field; it is an empty
     * string when nothing is stored.
     */
    private String token;
    private String userName;

    private EditText oldPassword, newPassword, confirmPassword;
    private TextView submitButton;
    private ImageButton backButton;

    /**
     * Registers with the AccountManager singleton; onDestroy removes it again, so the two must
     * stay paired.
     */
    private void bindListeners() {
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        AccountManager.getInstance().addListener(this);
    }

    private void loadAccountInfo() {
        userName = PrefsUtil.getString("u", "");
        token = PrefsUtil.getString("t", "");
    }

    /**
     * Returns true when a field is blank after trimming, so true means stop. Fields are checked in
     * the order old, new, confirm, and only the first blank one gets a toast.
     */
    private boolean validateNotEmpty() {
        String message;
        if (TextUtils.isEmpty(oldPassword.getText().toString().trim())) {
            message = "老密码不能为空";
        } else if (TextUtils.isEmpty(newPassword.getText().toString().trim())) {
            message = "新密码不能为空";
        } else if (TextUtils.isEmpty(confirmPassword.getText().toString().trim())) {
            message = "新密码确认不能为空";
        } else {
            return false;
        }
        ToastUtil.show(message);
        return true;
    }

    private boolean validateConfirmFormat() {
        String input = confirmPassword.getText().toString();
        // Requires six to twenty ASCII letters or digits and nothing else: "abc12" (5 chars)
        // fails, "abc123" passes, and any space or symbol fails. The text is not trimmed here, so
        // " abc123" is rejected.
        String regex = "^[a-zA-Z0-9]{6,20}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            return true;
        }
        ToastUtil.show("新密码确认格式不正确");
        return false;
    }

    private boolean validateNewFormat() {
        String input = newPassword.getText().toString();
        // Same six-to-twenty letters-or-digits rule, applied to the untrimmed new password.
        String regex = "^[a-zA-Z0-9]{6,20}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            return true;
        }
        ToastUtil.show("新密码格式不正确");
        return false;
    }

    /**
     * Compares trimmed text, but both fields have already passed the format checks, so they hold
     * no whitespace and trimming changes nothing.
     */
    private boolean checkConfirmMatches() {
        String newPass = newPassword.getText().toString().trim();
        String confirmPass = confirmPassword.getText().toString().trim();
        if (newPass.equals(confirmPass)) {
            return true;
        }
        ToastUtil.show("新密码跟新密码确认不一致");
        return false;
    }

    private boolean checkNewDiffersFromOld() {
        String oldPass = oldPassword.getText().toString().trim();
        String newPass = newPassword.getText().toString().trim();
        if (!newPass.equals(oldPass)) {
            return true;
        }
        ToastUtil.show("新密码不能跟老密码相同");
        return false;
    }

    private boolean validateOldFormat() {
        String input = oldPassword.getText().toString();
        // Same rule again, for the untrimmed old password.
        String regex = "^[a-zA-Z0-9]{6,20}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            return true;
        }
        ToastUtil.show("密码格式不正确");
        return false;
    }

    private void handleUpdateResponse(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // optInt yields 0 when code is missing or not a number, so such a reply is treated as
            // a failure and only msg is shown.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            // Posted with runOnUiThread so that logout, and the navigation it triggers through
            // onAccountEvent, run on the main thread whichever thread delivers the response.
            if (code == 200) {
                // A changed password ends the current session
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccountManager.getInstance().logout();
                    }
                });
            }
            ToastUtil.show(msg);
        } catch (JSONException e) {
            // A body that is not valid JSON is only printed, and no toast is shown.
            e.printStackTrace();
        }
    }

    private void submitPasswordChange() {
        // Checks run left to right and stop at the first failure, so the user sees one toast at a
        // time: empty fields, old format, new format, confirm format, match, and finally new
        // differing from old.
        if (validateNotEmpty() || !validateOldFormat() || !validateNewFormat() || !validateConfirmFormat() || !checkConfirmMatches() || !checkNewDiffersFromOld()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // The untrimmed field text is sent; the format checks already ensured it contains no
            // whitespace.
            params.put("token", token);
            params.put("rpassword", oldPassword.getText().toString());
            params.put("password", newPassword.getText().toString());
            params.put("passwordConfirm", confirmPassword.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = params.toString();
        PasswordRequest request = new PasswordRequest(new StringResponseListener() {
            @Override
            public void onFailure(BaseNetTask netTask, Exception e) {
                ToastUtil.showTextRes(R.string.network_error);
            }

            @Override
            public void onSuccess(BaseNetTask netTask, String response, long responseCode) {
                handleUpdateResponse(response);
            }
        }, body);
        // The outcome arrives only through the listener above; this method returns right after
        // dispatching.
        TaskDispatcher.getInstance().execute(request);
    }

    private void navigateToMain() {
        Intent intent = new Intent(UpdatePwdActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAccountEvent(AccountManager.AccountEvent event) {
        // Only LOGOUT is handled; other events are ignored.
        switch (event) {
            case LOGOUT:
                navigateToMain();
                break;
        }
    }

    @Override
    public void onVipStateChanged(AccountManager.VipState currentState) {
    }

    protected void initData() {
        bindListeners();
        loadAccountInfo();
    }

    protected void findViews() {
        oldPassword = findViewById(R.id.et_old_password);
        newPassword = findViewById(R.id.et_new_password);
        confirmPassword = findViewById(R.id.et_new_password_confirm);
        submitButton = findViewById(R.id.tv_submit);
        backButton = findViewById(R.id.imgBtn_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submitPasswordChange();
                break;
            case R.id.imgBtn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be found before initData, because bindListeners sets click
        // listeners on them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_48a5f9));
        findViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeListener(this);
    }
}
