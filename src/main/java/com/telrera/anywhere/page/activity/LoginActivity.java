/*
 * Signs a user in with a username and password and then routes them to the next screen. onCreate
 * finds the views, wires listeners and reads whether the caller passed request code 1000, which
 * sets fromLocationPicker. A login tap first runs local checks, then sends a JSON body through
 * TaskDispatcher while a loading dialog shows. A code-200 reply is AES-decrypted into the account
 * fields, which are saved and broadcast as a LoginSuccessEvent. Then loginSuccessRunnable is
 * posted with an 800 ms delay. That runnable either returns to ChooseLocationAct or opens
 * MainActivity, and onDestroy cancels it if it is still pending.
 */
package com.telrera.anywhere.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.network.api.LoginRequest;
import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.ui.dialog.success.LoadingDialog;
import com.telrera.anywhere.ui.dialog.success.RegisterSuccessDialog;
import com.telrera.anywhere.model.event.LoginSuccessEvent;
import com.telrera.anywhere.util.AesUtils;
import com.telrera.anywhere.util.ToastUtil;
import com.telrera.anywhere.widgets.PasswordView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends TXBaseActivity implements View.OnClickListener {

    private ImageButton backButton;

    private PasswordView usernameView;
    private PasswordView passwordView;

    private TextView loginButton;
    private TextView registerButton;

    private TextView forgetPasswordButton;

    private CheckBox rememberCheckBox;

    private LoadingDialog loadingDialog;

    /**
     * 是否来自位置选择器
     */
    private boolean fromLocationPicker;
    private RegisterSuccessDialog successDialog;

    /**
     * Any edit to the username, including a deletion, empties the password field, so a password is
     * never sent with a different username than the one it was typed for.
     */
    private TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            passwordView.editText.setText("");
        }
    };

    /**
     * Toggling the checkbox inside the username view moves focus back to the username text field.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            usernameView.editText.requestFocus();
        }
    };

    /**
     * When opened from the location picker, this clears the flag and returns there with request
     * code 1000 and result code 1. CLEAR_TOP with SINGLE_TOP reuses an existing ChooseLocationAct
     * and drops the screens above it, then this activity finishes. Otherwise MainActivity is
     * opened and this activity stays in the back stack.
     */
    private Runnable loginSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            if (fromLocationPicker) {
                fromLocationPicker = false;
                Intent intent = new Intent(LoginActivity.this, ChooseLocationAct.class);
                intent.putExtra("resultCode", 1);
                intent.putExtra("requestCode", 1000);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else {
                goToMain();
            }
        }
    };

    /**
     * Returns "" only if a JSONException is thrown; the field values themselves are not checked
     * here.
     */
    private String buildLoginJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("username", usernameView.editText.getText());
            json.put("password", passwordView.editText.getText());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Success hands the raw response to handleLoginResponse. Failure dismisses the loading dialog
     * and shows the network-error toast, leaving the form as typed.
     */
    private void requestLogin() {
        String json = buildLoginJson();
        LoginRequest loginRequest = new LoginRequest(new StringResponseListener() {
            @Override
            public void onSuccess(BaseNetTask task, String response, long timestamp) {
                handleLoginResponse(response);
            }

            @Override
            public void onFailure(BaseNetTask task, Exception error) {
                loadingDialog.dismiss();
                ToastUtil.showTextRes(R.string.network_error);
            }
        }, json);
        TaskDispatcher.getInstance().execute(loginRequest);
    }

    /**
     * A null token, such as when no view has focus, does nothing.
     */
    private void hideKeyboard(IBinder binder) {
        if (binder != null) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);

        usernameView.checkBox.setOnCheckedChangeListener(checkChangeListener);
        usernameView.editText.addTextChangedListener(usernameWatcher);

        backButton.setOnClickListener(this);
    }

    /**
     * 检查用户名和密码是否为空
     *
     * @return 用户名和密码 有一个或两个为空, 都不空返回false
     */
    private boolean checkFieldsEmpty() {
        // Only one message is shown. The password is checked only when the username is present, so
        // with both fields blank the user sees only the username message.
        String toast = null;
        String username = usernameView.editText.getText().toString();
        if (TextUtils.isEmpty(username)) {
            toast = "用户名不能为空";
        } else {
            String password = passwordView.editText.getText().toString();
            if (TextUtils.isEmpty(password)) {
                toast = "密码不能为空";
            }
        }

        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.show(toast);
            return true;
        }
        return false;
    }

    private boolean checkPasswordFormat() {
        String password = passwordView.editText.getText().toString();
        // Allows 6 to 20 ASCII letters or digits and nothing else. For example, "abc12" fails
        // because it is five characters, and "abc_123" fails on the underscore.
        Pattern p = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
        Matcher m = p.matcher(password);
        if (m.matches()) {
            return true;
        } else {
            ToastUtil.show("密码格式不正确");
            return false;
        }
    }

    /**
     * 判断输入框是否在点击区域外
     */
    private boolean isOutsideEditText(View view, MotionEvent event) {
        // Only an EditText can count as outside. A null view or any other focused view returns
        // false, so the keyboard is left alone.
        if (view != null && view instanceof EditText) {
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds are exclusive, so a touch exactly on an edge counts as outside and hides
            // the keyboard.
            if (event.getRawX() > left && event.getRawX() < right &&
                    event.getRawY() > top && event.getRawY() < bottom) {
                // 在输入框内点击
                return false;
            }
            return true;
        }
        return false;
    }

    private boolean checkUsernameFormat() {
        String username = usernameView.editText.getText().toString();
        // Same 6 to 20 letters-or-digits rule as the password, with its own toast.
        Pattern p = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
        Matcher m = p.matcher(username);
        if (m.matches()) {
            return true;
        } else {
            ToastUtil.show("用户名格式不正确");
            return false;
        }
    }

    /**
     * Checks run in order and stop at the first failure, so at most one toast appears per tap. The
     * dialog is dismissed by handleLoginResponse or the failure callback.
     */
    private void attemptLogin() {
        if (checkFieldsEmpty()) {
            return;
        }
        if (!checkUsernameFormat()) {
            return;
        }
        if (!checkPasswordFormat()) {
            return;
        }
        requestLogin();
        loadingDialog.show();
    }

    /**
     * The loading dialog is dismissed first, so it closes whatever the reply holds. A missing
     * "code" reads as 0 and takes the message branch.
     */
    private void handleLoginResponse(String response) {
        loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            if (code == 200) {
                String data = jsonObject.optString("data");
                try {
                    // The "data" string is decrypted with the fixed key and IV from BaseNetTask,
                    // and the plaintext is parsed as a second JSON object.
                    data = AesUtils.decryptPkcs7(BaseNetTask.AES_KEY, BaseNetTask.AES_IV, data.getBytes());
                    jsonObject = new JSONObject(data);
                    int vipStatus = jsonObject.optInt("vip_status");
                    String vipTime = jsonObject.optString("vip_time");
                    String uid = jsonObject.optString("token");
                    String username = jsonObject.optString("username");
                    String phone = jsonObject.optString("mobile");
                    int hasCard = jsonObject.optInt("is_card");
                    // The "token" value is stored as the uid. vip_status and is_card become
                    // booleans only when they equal exactly 1.
                    saveUserInfo(uid, username, phone, true, vipStatus == 1, vipTime, hasCard == 1);
                    EventBus.getDefault().post(new LoginSuccessEvent(username, uid, true, vipStatus == 1, vipTime, null, hasCard == 1));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The 800 ms delay is posted on loginButton so that onDestroy can
                            // cancel it through the same view.
                            loginButton.postDelayed(loginSuccessRunnable, 800);
                        }
                    });
                } catch (Exception e) {
                    // an undecodable payload is ignored
                }
            } else {
                ToastUtil.show(jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            // a malformed response is ignored
        }
    }

    private RegisterSuccessDialog showSuccessDialog() {
        RegisterSuccessDialog dialog = new RegisterSuccessDialog(this, "恭喜您，登录成功");
        dialog.show();
        return dialog;
    }

    private void goToMain() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Forwards request code 1000 when this screen came from the location picker, so the register
     * screen sees the same origin. This screen finishes, unlike goToResetPassword, which keeps it
     * so back returns here.
     */
    private void goToRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        if (fromLocationPicker) {
            intent.putExtra("requestCode", 1000);
        }
        startActivity(intent);
        finish();
    }

    private void goToResetPassword() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        startActivity(intent);
    }

    protected void initData() {
        bindListeners();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Any value other than 1000, including a missing extra, clears the flag.
        int requestCode = intent.getIntExtra("requestCode", 0);
        if (requestCode == 1000) {
            fromLocationPicker = true;
        } else {
            fromLocationPicker = false;
        }
    }

    protected void initViews() {
        backButton = findViewById(R.id.imgBtn_back);
        usernameView = findViewById(R.id.passwordView_username);
        passwordView = findViewById(R.id.passwordView_password);

        loginButton = findViewById(R.id.tv_login);
        registerButton = findViewById(R.id.tv_register);
        forgetPasswordButton = findViewById(R.id.tv_forget_password);

        rememberCheckBox = findViewById(R.id.cbx_remember_password);

        loadingDialog = new LoadingDialog(this, R.style.InputLatLngByHandDialog);
    }


    /**
     * Acts only on ACTION_DOWN, and the event always goes on to super, so a tap that hides the
     * keyboard still reaches the tapped view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Clicks from views other than these four ids are ignored.
        switch (v.getId()) {
            case R.id.imgBtn_back: {
                onBackPressed();
                break;
            }
            case R.id.tv_login: {
                attemptLogin();
                break;
            }
            case R.id.tv_register: {
                goToRegister();
                break;
            }
            case R.id.tv_forget_password: {
                goToResetPassword();
                break;
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views. initViews must run before
        // initData, because bindListeners uses the fields it assigns.
        setContentView(R.layout.activity_login);
        initWindowStyle();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending success route so it cannot start another activity after this one is
        // destroyed.
        loginButton.removeCallbacks(loginSuccessRunnable);
        super.onDestroy();
    }
}
