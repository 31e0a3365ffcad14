/*
 * Resets a password from a username, an 11-digit phone, an SMS code and a new password typed
 * twice. The get-code button needs only a non-empty phone field; it starts a 60-second countdown
 * and requests a code of type 3. Submit runs the local checks in order and sends every field to
 * the reset endpoint. The server's msg is always toasted, and only code 200 closes the screen.
 */
package com.telrera.anywhere.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.network.api.GetCodeRequest;
import com.telrera.anywhere.network.api.RetPasswordRequest;
import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.util.ToastUtil;
import com.telrera.anywhere.widgets.VerifyCodeTimer;
import lib.ui.statusbar.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends TXBaseActivity implements View.OnClickListener {

    private EditText usernameEdit; //用户名
    private EditText phoneEdit;   //手机号 or 邮箱
    private EditText codeInput;   //验证码
    private EditText newPasswordEdit; //新密码
    private EditText confirmPasswordEdit; //新密码确认
    private TextView getCodeButton;
    private TextView submitButton;
    private ImageButton backButton;

    /**
     * Sets the layout itself, so it must run before anything touches the views. StatusBarUtil.setColor is called
     * with this activity and a color resource before the lookups.
     */
    protected void initViews() {
        setContentView(R.layout.activity_reset_password);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_48a5f9));
        backButton = findViewById(R.id.imgBtn_back);
        usernameEdit = findViewById(R.id.et_username);
        phoneEdit = findViewById(R.id.et_phone_or_email);
        codeInput = findViewById(R.id.et_vefification_code);
        newPasswordEdit =  findViewById(R.id.et_new_password);
        confirmPasswordEdit =  findViewById(R.id.et_new_password_confirm);
        submitButton =  findViewById(R.id.tv_submit);
        getCodeButton = findViewById(R.id.tv_get_vefification_code);
    }

    /**
     * Only binds listeners; nothing is read from the launching intent.
     */
    protected void initData() {
        bindListeners();
    }

    private void bindListeners() {
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imgBtn_back:
                onBackPressed();
                break;
            case R.id.tv_get_vefification_code:
                requestSmsCode();
                break;
            case R.id.tv_submit:
                submitReset();
                break;
        }
    }

    /**
     * Checks only that the trimmed text is non-empty, not its format, so any text can request a
     * code. The countdown starts before dispatch and runs whatever the outcome.
     */
    private void requestSmsCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("验证方式不能为空");
            return;
        }
        final String requestBody = buildCodeRequestBody();
        VerifyCodeTimer vCodeTimer = new VerifyCodeTimer(getCodeButton, 60000L, 1000L);
        vCodeTimer.start();
        GetCodeRequest getCodeRequest = new GetCodeRequest(new StringResponseListener() {
            @Override
            public void onSuccess(BaseNetTask task, String result, long time) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String tip = jsonObject.toString();
                    int code = jsonObject.getInt("code");
                    // Code 200 shows nothing. Other codes toast msg, and parse errors end in the
                    // empty catch.
                    if (code == 200){

                    }else {
                        ToastUtil.show(jsonObject.getString("msg"));
                    }
                } catch (Throwable t) {
                }
            }

            @Override
            public void onFailure(BaseNetTask task, Exception exception) {
                ToastUtil.show("获取短信：网络错误！");
            }
        },requestBody);
        TaskDispatcher.getInstance().execute(getCodeRequest);
    }

    /**
     * Produces a body such as {"mobile":"12345678901","type":3}. Registration sends type 1 for the
     * same endpoint.
     */
    private String buildCodeRequestBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", phoneEdit.getText().toString().trim());
            object.put("type",3);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void submitReset() {
        // The checks short-circuit and report only the first failure, in this order: empty fields
        // (including the code), username, phone, new password, confirmation, equality.
        if (checkEmptyFields() || !checkUsernameFormat() || !checkPhoneFormat() || !checkPasswordFormat() || !checkConfirmFormat() || !checkPasswordsMatch()) {
            return;
        }
        // Values go in untrimmed. If put threw, the object is still sent with only the keys added
        // before the exception.
        JSONObject object = new JSONObject();
        try {
            object.put("username",usernameEdit.getText().toString());
            object.put("password",newPasswordEdit.getText().toString());
            object.put("passwordConfirm",confirmPasswordEdit.getText().toString());
            object.put("mobile",phoneEdit.getText().toString());
            object.put("yzm",codeInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = object.toString();
        RetPasswordRequest retPasswordRequest = new RetPasswordRequest(new StringResponseListener() {
            @Override
            public void onSuccess(BaseNetTask task, String result, long time) {
                handleResetResponse(result);
            }

            @Override
            public void onFailure(BaseNetTask task, Exception exception) {

            }
        },requestBody);
        TaskDispatcher.getInstance().execute(retPasswordRequest);
    }

    /**
     * optInt and optString turn a missing code into 0 and a missing msg into an empty string. The
     * toast may then be blank and the screen stays open; only malformed JSON reaches the catch.
     * For example, {"code":200,"msg":"ok"} toasts "ok" and finishes.
     */
    private void handleResetResponse(String result) {
        try {
            JSONObject resultJ = new JSONObject(result);
            int code = resultJ.optInt("code");
            String msg = resultJ.optString("msg");
            ToastUtil.show(msg);
            if (code == 200){
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //检查为空则返回true
    private boolean checkEmptyFields() {
        // Text is trimmed first, so a field holding only spaces counts as empty here.
        String tip = null;
        if (TextUtils.isEmpty(usernameEdit.getText().toString().trim())) {
            tip = "用户名不能为空";
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            tip = "手机号不能为空";
        } else if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            tip = "验证码不能为空";
        } else if (TextUtils.isEmpty(newPasswordEdit.getText().toString().trim())) {
            tip = "新密码不能为空";
        } else if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
            tip = "新密码确认不能为空";
        } else {
            return false;
        }
        ToastUtil.show(tip);
        return true;
    }

    private boolean checkUsernameFormat() {
        String usernameInput = usernameEdit.getText().toString();
        // Accepts 8 to 20 ASCII letters or digits: "abc12345" passes, "abc1234" fails.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{8,20}$");
        Matcher matcher = pattern.matcher(usernameInput);
        if (!matcher.matches()) {
            ToastUtil.show("用户名格式不正确");
            return false;
        }
        return true;
    }

    private boolean checkPhoneFormat() {
        String phoneInput = phoneEdit.getText().toString();
        // Requires exactly 11 digits 0-9. An email typed into this field can request a code but
        // cannot pass submission.
        Pattern pattern = Pattern.compile("^\\d{11}$");
        Matcher matcher = pattern.matcher(phoneInput);
        if (!matcher.matches()) {
            ToastUtil.show("手机号格式不正确");
            return false;
        }
        return true;
    }

    private boolean checkPasswordFormat() {
        String passwordInput = newPasswordEdit.getText().toString();
        // Accepts 6 to 20 ASCII letters or digits: "abc123" passes, "abc12" fails.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
        Matcher matcher = pattern.matcher(passwordInput);
        if (!matcher.matches()) {
            ToastUtil.show("密码格式不正确");
            return false;
        }
        return true;
    }

    private boolean checkConfirmFormat() {
        String passwordInput = confirmPasswordEdit.getText().toString();
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
        Matcher matcher = pattern.matcher(passwordInput);
        if (!matcher.matches()) {
            ToastUtil.show("密码确认格式不正确");
            return false;
        }
        return true;
    }

    private boolean checkPasswordsMatch() {
        String password = newPasswordEdit.getText().toString().trim();
        String confirmation = confirmPasswordEdit.getText().toString().trim();
        // The comparison is case-sensitive; values are trimmed, but the format checks already
        // ruled out whitespace.
        if (password == null || confirmation == null || !password.equals(confirmation)) {
            ToastUtil.show("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isInside = false;
        // Returns true only for a focused EditText touched strictly outside its bounds. A touch on
        // an edge counts as outside.
        if (v != null && v instanceof EditText) {
            int[] l         = { 0, 0 };
            v.getLocationInWindow(l);
            int left   = l[0];
            int top    = l[1];
            int bottom = top + v.getHeight();
            int right  = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top &&
                    event.getRawY() < bottom) {
                // inside
                isInside = true;
            }
            return !isInside;
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews calls setContentView, so it has to come before initData binds listeners.
        initViews();
        initData();
    }

    /**
     * Runs only on ACTION_DOWN and always passes the event on to super.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
