/*
 * Collects username, password, confirmation, phone and SMS code, checks them locally and sends a
 * registration request through the shared TaskDispatcher. The get-code button checks the phone,
 * starts a 60-second countdown on itself and requests a code of type 1. A 200 response carries an
 * encrypted data field whose token, username, mobile and vip_status are saved as the login and
 * posted on the EventBus. After that, titleBar posts finishRunnable with an 800 ms delay, and
 * onDestroy removes it. launchedForResult, read from the intent, decides whether the screen first
 * reopens the location chooser.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.network.api.GetCodeRequest;
import com.telrera.anywhere.network.api.RegisterRequest;
import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.ui.dialog.success.LoadingDialog;
import com.telrera.anywhere.model.event.RegisterSuccessEvent;
import com.telrera.anywhere.util.AesUtils;
import com.telrera.anywhere.util.ToastUtil;
import com.telrera.anywhere.widgets.VerifyCodeTimer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends TXBaseActivity implements View.OnClickListener {

    private EditText      usernameEdit;
    private EditText      passwordEdit;
    private EditText      confirmPasswordEdit;
    private EditText      phoneEdit;
    private EditText      codeEdit;

    private TextView      getCodeButton;
    private TextView      registerButton;
    private TextView      loginButton;
    private ImageButton   backButton;
    private LoadingDialog loadingDialog;

    /**
     * True only when the launching intent carried requestCode 1000. It is forwarded to the login
     * screen and is cleared inside finishRunnable, so the chooser is started at most once.
     */
    private boolean launchedForResult;

    /**
     * Must run after setContentView and before initData, because bindListeners dereferences these
     * fields. One loading dialog is built here and reused for every submission.
     */
    protected void initViews() {
        titleBar = findViewById(R.id.titleBar);
        backButton = findViewById(R.id.imgBtn_back);
        usernameEdit = findViewById(R.id.et_username);
        passwordEdit = findViewById(R.id.et_password);
        confirmPasswordEdit = findViewById(R.id.et_password_confirm);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_phone_vertify);
        getCodeButton = findViewById(R.id.tv_getvertifycode);
        registerButton = findViewById(R.id.tv_register);
        loginButton = findViewById(R.id.tv_login);
        loadingDialog = new LoadingDialog(this, R.style.InputLatLngByHandDialog);
    }

    /**
     * Listeners are bound before the null-intent return, so they are attached either way. A
     * missing extra defaults to 0; only an exact 1000 sets the flag, so 999 or no extra leaves it
     * false.
     */
    protected void initData() {
        bindListeners();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int  code     = intent.getIntExtra("requestCode", 0);
        String tip = "" + code;
        if (code == 1000) {
            launchedForResult = true;
        } else {
            launchedForResult = false;
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initStatusBar();
        initViews();
        initData();
    }

    /**
     * Serves only as a Handler host. The success path posts finishRunnable on it and onDestroy
     * removes that same callback.
     */
    RelativeLayout titleBar;
    // Opens the location chooser when started with request code 1000, then closes this screen
    Runnable finishRunnable = new Runnable() {
        @Override public void run() {
            if (launchedForResult) {
                launchedForResult = false;
                Intent intent = new Intent(RegisterActivity.this, ChooseLocationAct.class);
                intent.putExtra("resultCode", 1);
                intent.putExtra("requestCode", 1000);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing ChooseLocationAct in the
                // task and closes the activities above it instead of stacking a new copy.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            RegisterActivity.this.finish();
        }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback keeps finishRunnable from starting the chooser or
        // finishing a destroyed activity when the user leaves during the 800 ms delay.
        titleBar.removeCallbacks(finishRunnable);
    }

    /**
     * The code field has no watcher, so it never affects the register button's background.
     */
    private void bindListeners() {
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        usernameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
    }

    @SuppressLint("NonConstantResourceId") @Override public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imgBtn_back:
                onBackPressed();
                break;
            case R.id.tv_register:
                submitRegister();
                break;
            case R.id.tv_login:
                goToLogin();
                break;
            case R.id.tv_getvertifycode:
                requestSmsCode();
                break;
        }
    }

    /**
     * Returns before any timer or network work unless the phone is exactly 11 digits. The
     * countdown starts before dispatch, so it runs its full 60 s at 1 s ticks whatever the
     * request's outcome.
     */
    private void requestSmsCode() {
        if (!checkPhoneFormat()) {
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
                    // Code 200 shows nothing. Any other code toasts the server's msg, and a
                    // missing code key or bad JSON ends in the empty catch.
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
     * Produces a body such as {"mobile":"12345678901","type":1} from the trimmed phone text; the
     * reset screen sends type 3 instead. It returns an empty string only if put throws.
     */
    private String buildCodeRequestBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", phoneEdit.getText().toString().trim());
            object.put("type",1);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The checks short-circuit in this order, so only the first failure is toasted: empty fields,
     * username, password, confirmation, phone, equality. The SMS code field is never checked and
     * is sent as typed.
     */
    private void submitRegister() {
        if (checkEmptyFields() || !checkUsernameFormat() || !checkPasswordFormat() || !checkConfirmPasswordFormat() || !checkPhoneFormat() || !checkPasswordsMatch()) {
            return;
        }
        final String requestBody = buildRegisterBody();
        RegisterRequest registerRequest = new RegisterRequest(new StringResponseListener() {
            @Override
            public void onSuccess(BaseNetTask task, String result, long time) {
                handleRegisterResponse(result);
            }

            @Override
            public void onFailure(BaseNetTask task, Exception exception) {
                loadingDialog.dismiss();
                ToastUtil.showTextRes(R.string.network_error);
            }
        },requestBody);
        TaskDispatcher.getInstance().execute(registerRequest);
        loadingDialog.show();
    }

    /**
     * Field text is sent untrimmed. The format patterns have already rejected any whitespace in
     * username, passwords and phone; the code goes under the key yzm.
     */
    private String buildRegisterBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("username",usernameEdit.getText().toString());
            object.put("password",passwordEdit.getText().toString());
            object.put("passwordConfirm",confirmPasswordEdit.getText().toString());
            object.put("mobile",phoneEdit.getText().toString());
            object.put("yzm",codeEdit.getText().toString());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void handleRegisterResponse(String result) {
        // The dialog is dismissed before parsing, so it closes even when the response cannot be
        // read.
        loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String tip = jsonObject.toString();
            int code = jsonObject.getInt("code");
            if (code == 200){
                String data = jsonObject.getString("data");
                try {
                    // The data string's bytes are decrypted with a fixed key and IV. A decryption
                    // failure, or a missing vip_status, token or username key, lands in the inner
                    // catch: nothing is saved and the screen stays open.
                    final String decryptData = AesUtils.decryptPkcs7(BaseNetTask.AES_KEY, BaseNetTask.AES_IV, data.getBytes());
                    final JSONObject origin = new JSONObject(decryptData);
                    int vipStatus = origin.getInt("vip_status");
                    String mToken = origin.getString("token");
                    String username = origin.getString("username");
                    // Unlike the three keys above, a missing mobile yields an empty string instead
                    // of aborting.
                    String mobile = origin.optString("mobile");
                    // Only a vip_status of exactly 1 becomes true, in both the saved login and the
                    // event. The saved name comes from the input field, but the event carries the
                    // server's username.
                    saveLoginInfo(mToken, usernameEdit.getText().toString(), mobile, true, vipStatus == 1, "", false);
                    EventBus.getDefault().post(new RegisterSuccessEvent(username, mToken, true, vipStatus == 1, "", null,false));
                    // runOnUiThread lets the delayed post work whichever thread delivers this
                    // callback.
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            RegisterActivity.this.titleBar.postDelayed(finishRunnable, 800L);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // Code 201 toasts a fixed "already registered, log in directly" message; any other
                // code shows the server's msg.
                ToastUtil.show(code == 201 ? "已注册，请直接登录账号。" : jsonObject.getString("msg"));
            }

        } catch (Throwable t) {
        }
    }

    /**
     * Forwards requestCode 1000 only when this screen was itself started with it. This screen
     * stays open underneath.
     */
    private void goToLogin() {
        Intent toLoginIntent = new Intent(this, LoginActivity.class);
        if (launchedForResult) {
            toLoginIntent.putExtra("requestCode", 1000);
        }
        startActivity(toLoginIntent);
    }

    /**
     * getWindowToken gives null for a view not attached to a window, and then nothing is done.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateRegisterButton();
        }
    };

    /**
     * Only the drawable changes; the button is never disabled, so taps still reach submitRegister.
     * Text is trimmed here, so a field of only spaces keeps the gray background.
     */
    private void updateRegisterButton() {
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String confirm = confirmPasswordEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) &&
                !TextUtils.isEmpty(confirm) && !TextUtils.isEmpty(phone)) {
            registerButton.setBackgroundResource(R.drawable.shape_clone_app_btn);
        } else {
            registerButton.setBackgroundResource(R.drawable.shape_circle_corner_gray_bg);
        }
    }

    //检查为空则返回true
    private boolean checkEmptyFields() {
        // Only the first empty field, in screen order, is reported. The text is not trimmed, so "
        // " passes here and fails later in the format checks.
        String tip = null;
        if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
            tip = "用户名不能为空";
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            tip = "密码不能为空";
        } else if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString())) {
            tip = "确认密码不能为空";
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            tip = "手机号不能为空";
        } else {
            return false;
        }
        ToastUtil.show(tip);
        return true;
    }

    /**
     * Exactly 8 to 20 ASCII letters or digits: "abc12345" passes, while "abc1234" (7 chars) and
     * "abc_12345" fail.
     */
    private boolean checkUsernameFormat() {
        String usernameInput = usernameEdit.getText().toString();
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{8,20}$");
        Matcher matcher = pattern.matcher(usernameInput);
        if (!matcher.matches()) {
            ToastUtil.show("用户名格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Same alphabet as the username with a minimum of 6: "abc123" passes, "abc12" fails.
     */
    private boolean checkPasswordFormat() {
        String passwordInput = passwordEdit.getText().toString();
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
        Matcher matcher = pattern.matcher(passwordInput);
        if (!matcher.matches()) {
            ToastUtil.show("密码格式不正确");
            return false;
        }
        return true;
    }

    private boolean checkConfirmPasswordFormat() {
        String passwordInput = confirmPasswordEdit.getText().toString();
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
        Matcher matcher = pattern.matcher(passwordInput);
        if (!matcher.matches()) {
            ToastUtil.show("密码确认格式不正确");
            return false;
        }
        return true;
    }

    /**
     * \d here matches only 0-9, so "123 4567 8901" and any value with a plus sign fail.
     */
    private boolean checkPhoneFormat() {
        String phoneInput = phoneEdit.getText().toString();
        Pattern pattern = Pattern.compile("^\\d{11}$");
        Matcher matcher = pattern.matcher(phoneInput);
        if (!matcher.matches()) {
            ToastUtil.show("手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * The comparison is case-sensitive, so "Abc123" and "abc123" count as different.
     */
    private boolean checkPasswordsMatch() {
        String password = passwordEdit.getText().toString().trim();
        String confirmation = confirmPasswordEdit.getText().toString().trim();
        if (password == null || confirmation == null || !password.equals(confirmation)) {
            ToastUtil.show("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * A null or non-EditText focus returns false, which also keeps v non-null in
     * dispatchTouchEvent. The bounds are exclusive: for a view at left 40, top 300, 600 wide, 120
     * high, raw (100, 350) is inside, and (100, 420) lies on the bottom edge and counts as
     * outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isInside = false;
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

    /**
     * Acts only on ACTION_DOWN, so a gesture hides the keyboard once at its start. The event
     * always goes on to super, so the touched view still gets it.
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
