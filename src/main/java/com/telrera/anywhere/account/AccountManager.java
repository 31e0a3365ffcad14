package com.telrera.anywhere.account;

import android.os.Handler;
import android.os.Looper;

import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.network.api.UserInfoRequest;
import com.telrera.anywhere.page.models.UserInfo;
import com.telrera.anywhere.util.AesUtils;
import com.telrera.anywhere.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The signed-in account, kept in the default preferences under the keys its readers use. */
public class AccountManager {

    public enum AccountEvent {
        LOGOUT
    }

    public enum VipState {
        VIP, NOT_VIP
    }

    public interface AccountListener {
        void onAccountEvent(AccountEvent event);

        void onVipStateChanged(VipState state);
    }

    private static final AccountManager INSTANCE = new AccountManager();
    private static final String[] KEYS = {"t", "u", "p", "il", "ii", "e", "isAuthenticate"};

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AccountListener> listeners = new CopyOnWriteArrayList<>();
    private volatile long lastUpdateTime;
    private volatile long lastCheckTime;
    private volatile boolean checked;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public String getUsername() {
        return PrefsUtil.getString("u", "");
    }

    /** The login token. */
    public String getAppId() {
        return PrefsUtil.getString("t", "");
    }

    public String getMobile() {
        return PrefsUtil.getString("p", "");
    }

    public boolean isVip() {
        return PrefsUtil.getBoolean("ii", false);
    }

    public boolean isLoggedIn() {
        return PrefsUtil.getBoolean("il", false);
    }

    public UserInfo getUserInfo() {
        return new UserInfo(getAppId(), getUsername(), isLoggedIn(), isVip(), PrefsUtil.getString("e", ""),
                getMobile(), null, PrefsUtil.getBoolean("isAuthenticate", false));
    }

    public void setAuthenticated(boolean authenticated) {
        PrefsUtil.put("isAuthenticate", authenticated);
    }

    public void save(String token, String username, String mobile, boolean isLogin, boolean isVip,
                     String expireTime, boolean isAuthenticate) {
        PrefsUtil.putString("t", token);
        PrefsUtil.putString("u", username);
        PrefsUtil.putString("p", mobile);
        PrefsUtil.put("il", isLogin);
        PrefsUtil.put("ii", isVip);
        PrefsUtil.putString("e", expireTime);
        PrefsUtil.put("isAuthenticate", isAuthenticate);
        lastUpdateTime = System.currentTimeMillis();
    }

    /** Signs out on this device only and tells every listener on the main thread. */
    public void logout() {
        for (String key : KEYS) {
            PrefsUtil.remove(key);
        }
        main.post(() -> {
            for (AccountListener listener : listeners) {
                listener.onAccountEvent(AccountEvent.LOGOUT);
            }
        });
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /** Reads the account's state from the server, saves it and posts it as a UserInfo. */
    public void requestStatus(boolean force) {
        if (!isLoggedIn()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("token", getAppId());
        } catch (Exception ignored) {
        }
        TaskDispatcher.getInstance().execute(new UserInfoRequest(new StringResponseListener() {
            @Override
            public void onSuccess(BaseNetTask request, String result, long size) {
                try {
                    JSONObject reply = new JSONObject(result);
                    if (reply.getInt("code") != 200) {
                        main.post(() -> logout());
                        return;
                    }
                    JSONObject data = new JSONObject(AesUtils.decryptPkcs7(BaseNetTask.AES_KEY, BaseNetTask.AES_IV,
                            reply.getString("data").getBytes()));
                    boolean vip = data.optInt("vip_status") == 1;
                    save(data.optString("token"), data.optString("username"), data.optString("mobile"), true, vip,
                            data.optString("vip_time"), data.optInt("is_card") == 1);
                    EventBus.getDefault().post(getUserInfo());
                    main.post(() -> {
                        for (AccountListener listener : listeners) {
                            listener.onVipStateChanged(vip ? VipState.VIP : VipState.NOT_VIP);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(BaseNetTask request, Exception e) {
            }
        }, body.toString()));
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        lastCheckTime = System.currentTimeMillis();
    }

    public void addListener(AccountListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }
}
