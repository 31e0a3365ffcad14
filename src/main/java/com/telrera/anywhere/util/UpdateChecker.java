/*
 * Asks the server whether a newer build exists and, if so, hands the decrypted update details to
 * the auto-update library. checkUpdate sends the current version code, and its listener decrypts
 * the reply's data field with AesUtils.decryptPkcs7 and calls downloadUpdate. downloadUpdate
 * switches to the UI thread, configures AppUpdateUtils and starts its check. A non-null callback
 * marks a user-driven check, which is notified when the reply or failure arrives and is shown a
 * no-update dialog; a null callback marks a silent check, which the static checking flag can skip.
 */
package com.telrera.anywhere.util;

import android.app.Activity;
import android.text.TextUtils;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.douuokai.cc.R;
import com.telrera.anywhere.network.api.AppVersionRequest;
import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.dialog2.MessageDialog;

import org.json.JSONObject;

public class UpdateChecker {

    Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public interface UpdateCallback {
        void onComplete();
    }

    /**
     * Posts to the UI thread, where AppUpdateUtils is initialised again with a fresh config on
     * every call before checkUpdate runs.
     */
    private void downloadUpdate(final String msg, final String downUrl, final int isUpdate, final int vercode, final String vername, final long fileSize, final  String fileMd5) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdateConfig config = new UpdateConfig()
                        .setDebug(true).setDataSourceType(10).setShowNotification(true)
                        .setNotificationIconRes(R.drawable.icon_logo)
                        .setUiThemeType(305)
                        .setAutoDownloadBackground(false);
                // A 32-character value is treated as an MD5 hex digest; any other value leaves
                // both the check flag and the digest unset.
                if (!TextUtils.isEmpty(fileMd5) && fileMd5.length() == 32) {
                    config.setNeedFileMD5Check(true);
                }
                AppUpdateUtils.init(UpdateChecker.this.activity.getApplication(), config);

                DownloadInfo info = new DownloadInfo();
                info.setApkUrl(downUrl).setProdVersionCode(vercode).setProdVersionName(vername).setForceUpdateFlag(isUpdate).setUpdateLog(msg);
                if (!TextUtils.isEmpty(fileMd5) && fileMd5.length() == 32) {
                    info.setMd5Check(fileMd5);
                }
                // The size is set only when positive, so 0 or a negative value is not passed to
                // the library.
                if (fileSize > 0) {
                    info.setFileSize(fileSize);
                }
                AppUpdateUtils.getInstance().checkUpdate(info);
            }
        });
    }

    /**
     * Static, so shared by all instances; set to true after any reply that parses without an
     * exception, and back to false on a network failure.
     */
    private static boolean checking = false;

    public void checkUpdate(final UpdateCallback callback) {
        // Only silent checks are skipped: once checking is true, a call without a callback returns
        // at once, while a call with a callback always sends the request.
        if (callback == null) {
            if (checking) {
                return;
            }
        }

        JSONObject reqBody = new JSONObject();
        try {
            // With the current AppVersion, the body is {"vercode":9}.
            reqBody.put("vercode", AppVersion.getVersionCode());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        AppVersionRequest request = new AppVersionRequest(new StringResponseListener() {

            @Override
            public void onSuccess(BaseNetTask task, String data, long costMillis) {
                // The callback fires before parsing, so it hears of completion even when the reply
                // later fails to parse.
                if (callback != null) {
                    callback.onComplete();
                }
                try {
                    JSONObject reply = new JSONObject(data);
                    int result = reply.optInt("code");
                    String msg = reply.optString("msg");
                    // Codes 200 and 202 are both treated as carrying an encrypted update in data;
                    // other codes besides 201 are ignored but still set checking.
                    if (result == 200 || result == 202) {
                        String update = reply.optString("data");
                        // data is Base64 text; its bytes go to decryptPkcs7, which Base64-decodes
                        // them and decrypts with the key and IV from BaseNetTask.
                        String decrypted = AesUtils.decryptPkcs7(BaseNetTask.AES_KEY, BaseNetTask.AES_IV, update.getBytes());
                        JSONObject json = new JSONObject(decrypted);
                        // getInt, getString and getLong throw JSONException if a field is missing,
                        // which lands in the catch and, for a user-driven check, shows the
                        // no-update dialog.
                        int vercode = json.getInt("vercode");
                        int isUpdate = json.getInt("is_update");
                        String downUrl = json.getString("download_url");
                        String vername = json.getString("vername");
                        long fileSize = json.getLong("size");
                        String fileMd5 = json.getString("file_md");
                        downloadUpdate(msg, downUrl, isUpdate, vercode, vername, fileSize, fileMd5);

                    } else if (result == 201) {
                        // 当前没有更新版本
                        if (callback != null) {
                            showNoUpdate();
                        }
                    }
                    checking = true;
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (callback != null) {
                        showNoUpdate();
                    }
                }
            }

            @Override
            public void onFailure(BaseNetTask task, Exception e) {
                // Clears the flag so that a later silent check sends its request again.
                checking = false;
                e.toString();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, reqBody.toString());
        TaskDispatcher.getInstance().execute(request);
    }

    /**
     * Posts to the UI thread before building the dialog, so it can be called from any thread,
     * including the network listener.
     */
    public void showNoUpdate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageDialog.Builder builder = new MessageDialog.Builder(activity);
                builder.setMessage("     暂无可更新版本     ");
                builder.show();
            }
        });
    }
}
