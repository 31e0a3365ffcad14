/*
 * Shows the signed-in account's name, phone number and membership state, and lets the user change
 * the phone number using an SMS code. Each time the screen resumes, loadUserInfo fills the views
 * from the local AccountManager cache and then calls requestUserInfo to fetch fresh data from the
 * server. The reply goes to handleUserInfoResponse, which decrypts the payload, saves it locally
 * and repaints the views, or logs the user out when the code is not 200. The edit button is
 * pressed twice: the first press unlocks the phone field and shows the code row, and the second
 * press validates the number and submits it with the code.
 */
package com.telrera.anywhere.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.ui.dialog.success.LoadingDialog;
import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.network.api.GetCodeRequest;
import com.telrera.anywhere.network.api.UpUserInfoRequest;
import com.telrera.anywhere.network.api.UserInfoRequest;
import com.telrera.anywhere.util.AesUtils;
import com.telrera.anywhere.util.ToastUtil;
import com.telrera.anywhere.widgets.VerifyCodeTimer;
import com.telrera.anywhere.page.models.UserInfo;
import lib.ui.statusbar.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every button by view id. findViews must run before initListeners, because
 * the listeners are attached to the fields that findViews fills.
 */
public class PersonalInfoActivity extends TXBaseActivity implements View.OnClickListener {

    /**
     * Created in findViews. It is shown before the user-info and phone-update requests and
     * dismissed in their handlers. If it is still showing when the activity is destroyed,
     * onDestroy dismisses it.
     */
    private LoadingDialog loadingDialog; // 加载对话框（等待圈）

    // 页面控件（UI）
    private EditText phoneEdit; // 手机号输入框
    private TextView usernameText; // 用户名展示
    private ImageButton backButton; // 返回按钮
    private TextView feeDeadlineText; // 会员到期时间/状态
    private TextView payAgainText; // 续费或购买会员入口
    private RelativeLayout changePasswordLayout; // 修改密码区域
    private TextView refreshButton; // 刷新会员/账号信息
    private TextView logoutButton; // 退出登录
    /**
     * The button's text also holds the mode. toggleEditMode compares it with R.string.save to
     * decide between entering edit mode and submitting.
     */
    private TextView editButton; // “编辑/保存”按钮（切换可编辑手机号状态）
    private EditText codeEdit; // 验证码输入框
    private TextView getCodeButton; // 获取验证码
    private TextView deleteButton; // 注销账户/删除账户入口
    private View verifyCodeLayout; // 手机号验证区域（保存时需要验证）

    // 账号相关
    private String userName; // 用户名
    /**
     * Read from AccountManager.getAppId() in loadUserInfo and sent as the "token" field in both
     * the user-info request and the update request.
     */
    private String token; // 登录 token
    private String mobile; // 手机号

    // 键盘输入框聚焦监听：手机号输入框获得焦点时自动弹出键盘
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onFocusChange(View v, boolean hasFocus) {
            // Only the phone field is given this listener, so the switch handles just that id.
            switch (v.getId()) {
                case R.id.et_phonenumber:
                    if (hasFocus) {
                        showKeyboard();
                    }
                    // The text is cleared only when it exactly equals the placeholder. Any real
                    // number is kept, so focusing the field never erases it.
                    if (hasFocus && phoneEdit.getText().toString().equals("待完善")) {
                        phoneEdit.setText(""); // 清空占位符，方便用户输入
                    }
                    break;
            }
        }
    };

    /**
     * 为各控件绑定点击与焦点监听
     */
        private void bindClickListeners() {
        // 修改密码入口
        changePasswordLayout.setOnClickListener(this);
        // 刷新账号信息
        refreshButton.setOnClickListener(this);
        // 退出登录
        logoutButton.setOnClickListener(this);
        // 续费/购买会员
        payAgainText.setOnClickListener(this);
        // 返回
        backButton.setOnClickListener(this);
        // 手机号输入框点击事件
        phoneEdit.setOnClickListener(this);
        // 获取验证码
        getCodeButton.setOnClickListener(this);
        // 编辑/保存
        editButton.setOnClickListener(this);
        // 监听手机号输入框焦点变化
        phoneEdit.setOnFocusChangeListener(focusListener);
        // 注销账户/删除账户入口
        deleteButton.setOnClickListener(this);
    }

    /**
     * 从 AccountManager 读取本地登录信息并刷新页面，然后再请求服务端同步最新会员信息
     */
        private void loadUserInfo() {
        // 从本地账户缓存中读取用户名、token、手机号
        userName = AccountManager.getInstance().getUsername();
        token = AccountManager.getInstance().getAppId();
        mobile = AccountManager.getInstance().getMobile();
        // 展示用户名
        usernameText.setText(userName);
        // 展示手机号
        phoneEdit.setText(mobile);
        if (!TextUtils.isEmpty(mobile)) {
            phoneEdit.setText(mobile);
        }
        // 会员展示
        if (AccountManager.getInstance().isVip()) {
            // 显示到期时间
            feeDeadlineText.setText(AccountManager.getInstance().getUserInfo().vipTime);
            // The label reads renew for members and buy for non-members. Either way, tapping it
            // opens BuyVipActivity.
            payAgainText.setText("续费");
        } else {
            feeDeadlineText.setText("非会员");
            payAgainText.setText("购买");
        }
        // 再请求服务端最新用户信息并更新 UI
        requestUserInfo();
    }

    /**
     * 退出登录，通过 EventBus 通知其他页面后关闭当前页面
     */
    private void logout() {
        AccountManager.getInstance().logout();
        // Clears the account and then posts a UserInfo built from empty strings, false flags and
        // nulls over EventBus, so subscribed screens can reset. After that the activity finishes.
        EventBus.getDefault().post(new UserInfo("", "", false,false,"",null,null,false));
        finish();
    }

    /**
     * 处理服务端返回的用户信息：解密后更新本地用户信息并刷新界面
     */
    private void handleUserInfoResponse(String response) {
        // 隐藏加载对话框
        loadingDialog.dismiss();
        // Declared outside the first try so the second block can use it. A malformed envelope
        // shows a "网络异常" toast. A decryption or parse failure only prints a stack trace and leaves
        // the views as they are.
        String data;
        try {
            // 解析服务端响应外层 JSON
            JSONObject jsonObject = new JSONObject(response);
            // 读取 code，非 200 时提示重新登录
            int code = jsonObject.getInt("code");
            // Any code other than 200, for example 401, shows the toast and logs out. In that case
            // the data field is never read.
            if (code != 200) {
                // 账号状态变化，提示用户重新登录
                ToastUtil.show("账号状态发生变化，为了您的账号安全，请您重新登录！");
                // This handler is already called through runOnUiThread, so logout runs at once on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logout();
                    }
                });
                return;
            }
            // 取出服务端加密数据
            data = jsonObject.getString("data");
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // The "data" string's bytes are decrypted with BaseNetTask's AES key and IV, and the
        // result must be JSON. optString and optInt return "" and 0 for missing fields, so a
        // missing vip_status counts as non-member. vip_status and is_card are saved as booleans,
        // true only when the value equals 1.
        try {
            // 解密
            String decryptPkcs7 = AesUtils.decryptPkcs7(BaseNetTask.AES_KEY, BaseNetTask.AES_IV, data.getBytes());
            // 解析解密后的 JSON
            JSONObject userJson = new JSONObject(decryptPkcs7);
            // token
            String token = userJson.optString("token");
            // 用户名
            String username = userJson.optString("username");
            // 手机号
            String mobile = userJson.optString("mobile");
            // vip状态
            int vip_status = userJson.optInt("vip_status");
            // vip截至时间
            String vip_time = userJson.optString("vip_time");
            // 会员
            int is_card = userJson.optInt("is_card");

            //更新用户信息到本地
            saveUserInfo(token, username,mobile,true, vip_status==1,vip_time, is_card==1);

            //更新界面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 更新用户手机号和是否为会员
                    if (!TextUtils.isEmpty(mobile)) {
                        // An empty mobile from the server leaves the field's current text
                        // unchanged.
                        phoneEdit.setText(mobile);
                    }
                    // Only the value 1 shows the expiry time. Any other value, including 0 for a
                    // missing field, shows the non-member text.
                    if (vip_status == 1) {
                        // 显示到期时间
                        feeDeadlineText.setText(vip_time);
                        payAgainText.setText("续费");
                    } else {
                        feeDeadlineText.setText("非会员");
                        payAgainText.setText("购买");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查手机号输入框是否为空
     */
    private boolean isPhoneEmpty() {
        // The text is trimmed first, so input of only spaces counts as empty and shows the fill-in
        // toast.
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ToastUtil.show("请填写手机号:");
            return true;
        }
        return false;
    }

    /**
     * 判断是否为手机号
     */
    private boolean isPhoneValid() {
        // 获取输入的手机号
        String phoneNumber = phoneEdit.getText().toString();
        // The pattern needs exactly 11 digits and the text is not trimmed. "12345678901" matches,
        // while " 12345678901" or "+12345678901" fails with the format toast.
        String expression = "^\\d{11}$"; //\d 表示数字  {11}表示11位
        Pattern pattern = Pattern.compile(expression);
        // 用正则表达式匹配手机号
        Matcher matcher = pattern.matcher(phoneNumber);
        // 判断成立否
        if (!matcher.matches()) {
            ToastUtil.show("手机号格式不正确");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 将用户最新的会员信息从服务端刷新到本地
     */
    private void requestUserInfo() {
        // 距离上次更新不足 3 秒则不重复请求
        if ((System.currentTimeMillis() - AccountManager.getInstance().getLastUpdateTime()) < 3 * 1000) {
            // Skips the request, without showing the dialog, when the last update was under 3000
            // ms ago. For example, a refresh tap 2500 ms after getLastUpdateTime does nothing.
            return;
        }
        // 显示加载对话框
        loadingDialog.show();
        // The request body is only {"token": token}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 把jsonObject转换为字符串
        String requestBody = jsonObject.toString();
        // 开启一个请求
        UserInfoRequest userInfoRequest = new UserInfoRequest(new StringResponseListener() {
            // Both callbacks go through runOnUiThread before touching the dialog or the views, so
            // those are only changed on the main thread.
            @Override // 如果成功
            public void onSuccess(BaseNetTask request, String result, long size) {
                // 成功后将用户信息刷新到界面上
                runOnUiThread(() -> handleUserInfoResponse(result));
            }

            @Override // 如果失败
            public void onFailure(BaseNetTask request, Exception e) {
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    ToastUtil.showTextRes(R.string.network_error);
                });
            }
        }, requestBody);
        // The request is handed to the shared TaskDispatcher, and the reply comes back through the
        // listener above.
        TaskDispatcher.getInstance().execute(userInfoRequest);
    }

    /**
     * 显示键盘，在手机号输入框获得焦点时弹出键盘
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than always showing it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 构建获取短信验证码的请求体
     */
    private String buildSmsRequestBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", this.phoneEdit.getText().toString().trim());
            jsonObject.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error an empty body is returned, and requestSmsCode still sends it.
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * 发送获取验证码请求，并开始重新发送的倒计时
     */
    private void requestSmsCode() {
        // Only the format is checked. An empty field fails the 11-digit pattern, so it shows the
        // format toast.
        if (!isPhoneValid()) {
            return;
        }
        String requestBody = buildSmsRequestBody();
        // 60s内无法重新发送验证码
        new VerifyCodeTimer(getCodeButton, 60 * 1000, 1000).start();
        GetCodeRequest getCodeRequest = new GetCodeRequest(new StringResponseListener() {
            @Override
            public void onSuccess(BaseNetTask request, String result, long size) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.toString();
                    int code = jsonObject.getInt("code");
                    // A 200 reply shows nothing. Any other code shows the server's msg, and a
                    // parse error is ignored silently.
                    if (code != 200) {
                        ToastUtil.show(jsonObject.getString("msg"));
                    }
                } catch (Throwable ignored) {
				/* do nothing */
                }
            }

            @Override
            public void onFailure(BaseNetTask request, Exception e) {
                ToastUtil.show("获取短信：网络错误！");
            }
        }, requestBody);
        TaskDispatcher.getInstance().execute(getCodeRequest);
    }

    /**
     * 处理修改手机号的返回结果
     */
    private void handleModifyResult(String result) {
        // 隐藏进度对话框
        loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt returns 0 when code is missing, which leads to the else branch. There, a
            // missing msg throws JSONException, and the catch shows "网络异常".
            int code = jsonObject.optInt("code");
            if (code == 200) {
                // 修改成功
                ToastUtil.show("个人信息修改成功");
                // 取消手机号输入框的焦点
                phoneEdit.clearFocus();
                // 禁止编辑手机号
                phoneEdit.setEnabled(false);
                // 将编辑上传按钮状态更改为编辑按钮
                editButton.setText(getString(R.string.edit));
                // After a successful update the edit state is reset and the screen closes.
                PersonalInfoActivity.this.finish();
            } else {
                // 输出错误消息
                ToastUtil.show(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            ToastUtil.show("网络异常");
        }
    }

    /**
     * 按钮单击子函数：当点击修改按钮
     */
    private void toggleEditMode() {
        // Text equal to the save string means edit mode is on, so this press submits.
        if (editButton.getText().equals(getString(R.string.save))) {
            // 如果当前按钮的显示内容为 保存，则调用submitChange()提交修改的用户信息
            submitChange();
        } else {
            //否则将当前按钮状态修改为 保存，打开phone的编辑框的聚焦效果，将光标聚焦到输入手机号的位置，开启验证码输入框
            // 更新编辑按钮状态
            editButton.setText(getString(R.string.save));
            // 设置手机号输入框可用
            phoneEdit.setEnabled(true);
            // 设置手机号输入框为焦点
            phoneEdit.requestFocus();
            // Puts the cursor after the last character of the existing number.
            phoneEdit.setSelection(phoneEdit.getText().toString().length());
            // 设置短信验证码布局可见
            verifyCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 校验手机号后提交新的手机号和验证码
     */
    private void submitChange() {
        // The && stops early, so an empty field gets only the fill-in toast and not the format
        // toast too. The code field is not checked here, so an empty code is sent as "".
        if (!isPhoneEmpty() && isPhoneValid()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("mobile", phoneEdit.getText().toString().trim());
                jsonObject.put("yzm", codeEdit.getText().toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 显示加载对话框
            loadingDialog.show();
            String requestBody = jsonObject.toString();
            // The listener follows the same main-thread pattern as requestUserInfo. A network
            // failure dismisses the dialog, and a reply goes to handleModifyResult.
            UpUserInfoRequest upUserInfoRequest = new UpUserInfoRequest(new StringResponseListener() {
                @Override
                public void onFailure(BaseNetTask request, Exception e) {
                    runOnUiThread(() -> {
                        loadingDialog.dismiss();
                        ToastUtil.showTextRes(R.string.network_error);
                    });
                }

                @Override
                public void onSuccess(BaseNetTask request, String result, long size) {
                    runOnUiThread(() -> handleModifyResult(result));
                }
            }, requestBody);
            TaskDispatcher.getInstance().execute(upUserInfoRequest);
        }
    }

    /**
     * 去修改密码页面
     */
    private void openChangePassword() {
        startActivity(new Intent(this, UpdatePwdActivity.class));
    }

    private void openBuyVip() {
        // Uses request code 100. When the purchase screen returns, onResume runs loadUserInfo
        // again and re-reads the membership state.
        startActivityForResult(new Intent(this, BuyVipActivity.class), 100);
    }

    /**
     * 点击注销账号时打开对应的网页
     */
    private void openWebPage() {
        Intent intent = new Intent(this, WebAct.class);
        // Sends the fixed extra "type" = 5 to WebAct.
        intent.putExtra("type", 5);
        startActivity(intent);
    }

    /**
     * 绑定监听
     */
    protected void initListeners() {
        bindClickListeners();
    }

    /**
     * 初始化所有控件
     */
    protected void findViews() {
        // 用户名
        usernameText = findViewById(R.id.tv_username);
        // 返回按钮
        backButton = findViewById(R.id.imgBtn_back);
        // 手机号编辑框
        phoneEdit = findViewById(R.id.et_phonenumber);
        // 到期时间
        feeDeadlineText = findViewById(R.id.tv_fee_deadline);
        // 续费购买会员
        payAgainText = findViewById(R.id.tv_pay_again);
        changePasswordLayout = findViewById(R.id.rl_change_password);
        refreshButton = findViewById(R.id.tv_refresh);
        logoutButton = findViewById(R.id.tv_logout);
        editButton = findViewById(R.id.tv_edit);
        // 手机验证码
        codeEdit = findViewById(R.id.et_phone_vertify);
        getCodeButton = findViewById(R.id.tv_getvertifycode);
        // The dialog is built in code here, not taken from the layout. It must exist before
        // onResume, because requestUserInfo shows it.
        loadingDialog = new LoadingDialog(PersonalInfoActivity.this, R.style.InputLatLngByHandDialog);
        deleteButton = findViewById(R.id.tv_del);
        verifyCodeLayout = findViewById(R.id.rl_phone_vertify);
    }

    /**
     * 所有控件的子函数单击事件
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. Ids without a case reach default and do
        // nothing.
        switch (view.getId()) {
            case R.id.imgBtn_back:
                // 返回上一页面
                this.onBackPressed();
                break;
            // 修改密码
            case R.id.rl_change_password:
                openChangePassword();
                break;
            case R.id.tv_edit:
                toggleEditMode();
                break;
            // 调用接口发送验证码
            case R.id.tv_getvertifycode:
                requestSmsCode();
                break;
            case R.id.tv_refresh:
                requestUserInfo();
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.tv_del:
                openWebPage();
                break;
            // 续费
            case R.id.tv_pay_again:
                openBuyVip();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载对应的xml
        setContentView(R.layout.activity_personal_info);
        // 设置状态栏颜色
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_48a5f9));
        // 找到xml里面的所有view
        findViews();
        // 所有view绑定监听函数
        initListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume reloads the cache after returning from password change, purchase
        // or the web page. The server request is still skipped if the last update was under 3
        // seconds ago.
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity's window goes away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
