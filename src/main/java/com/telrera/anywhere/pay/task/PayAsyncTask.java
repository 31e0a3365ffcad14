/*
 * Starts a WeChat or Alipay payment for an order token. doInBackground builds a JSON body with the
 * token and pay type and sends it as an OrderRequest through TaskDispatcher. The success handler
 * parses the server reply, decrypts its data field with AesUtils, and either fills a WeChat PayReq
 * or passes the decrypted string to the Alipay PayTask. Outcomes are posted as PayEvent on the
 * default EventBus, while PayCallback only brackets the task with onPayStart and onPayFinish.
 */
package com.telrera.anywhere.pay.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telrera.anywhere.model.event.PayEvent;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.network.api.OrderRequest;
import com.telrera.anywhere.util.AesUtils;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayAsyncTask extends AsyncTask<PayParams, Void, Void> {
    /**
     * Must be an Activity for the Alipay path, which casts it; onCancelled sets it to null.
     */
    private Context context;
    private PayCallback callback;

    public PayAsyncTask(Context context, PayCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // WeChat API level required for payment
    private boolean canPayWithWeChat(IWXAPI api) {
        int wxSdkVersion = api.getWXAppSupportAPI();
        return wxSdkVersion >= 570425345;
    }

    /**
     * Checks run in order: WeChat installed (else PayEvent 6), supported API level (else 7), then
     * reply code 200 and parseable JSON (else 8). Only after all three pass are the decrypted
     * fields copied into PayReq and sent.
     */
    private void payWithWeChat(String body) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            EventBus.getDefault().post(new PayEvent(6));
            return;
        }
        if (canPayWithWeChat(api)) {
            PayReq req = new PayReq();
            try {
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.optInt("code") == 200) {//成功返回
                    String resBody = jsonObject.optString("data");
                    try {
                        // The decrypted data must be JSON holding appid, partnerid, prepayid,
                        // noncestr, timestamp, package and sign; a missing key or a decryption
                        // error is only printed, and no PayEvent is posted.
                        String data = AesUtils.decryptPkcs7(BaseNetTask.AES_KEY, BaseNetTask.AES_IV, resBody.getBytes());
                        JSONObject btjs = new JSONObject(data);
                        req.appId = btjs.getString("appid");
                        req.partnerId = btjs.getString("partnerid");
                        req.prepayId = btjs.getString("prepayid");
                        req.nonceStr = btjs.getString("noncestr");
                        req.timeStamp = btjs.getString("timestamp");
                        req.packageValue = btjs.getString("package");
                        req.sign = btjs.getString("sign");
                        api.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    EventBus.getDefault().post(new PayEvent(8));
                }
            } catch (JSONException e) {
                EventBus.getDefault().post(new PayEvent(8));
            }
        } else {
            EventBus.getDefault().post(new PayEvent(7));
        }
    }


    /**
     * The reply body goes to payWithWeChat; onFailure does nothing, so a failed request posts no
     * PayEvent.
     */
    private void requestWeChatOrder(String reqBody) {
        OrderRequest task = new OrderRequest(new StringResponseListener() {
            @Override
            public void onFailure(BaseNetTask task, Exception error) {

            }

            @Override
            public void onSuccess(BaseNetTask task, String body, long durationMs) {
                payWithWeChat(body);
            }
        }, reqBody);
        TaskDispatcher.getInstance().execute(task);
    }

    //调用支付宝
    private void payWithAlipay(String body) {

        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optInt("code") == 200) {//成功返回
                String resBody = jsonObject.optString("data");
                try {
                    // The decrypted string goes unchanged to payV2 as the order info; the true
                    // argument asks the SDK to show its loading UI.
                    String data = AesUtils.decryptPkcs7(BaseNetTask.AES_KEY, BaseNetTask.AES_IV, resBody.getBytes());
                    PayTask alipay = new PayTask((Activity) context);
                    Map<String, String> result = alipay.payV2(data, true);
                    Iterator it = result.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        key = key + "=value:" + value;
                    }
                    // A missing resultStatus makes this switch throw, and the Throwable catch
                    // below swallows it, as it does any other error here, with no event posted.
                    switch (result.get("resultStatus")) {  //结果状态码：含义如下
                        case "9000":        //订单支付成功
                            EventBus.getDefault().post(new PayEvent(3));
                            break;
                        case "6001":         //用户中途取消
                            EventBus.getDefault().post(new PayEvent(4));
                            break;
                        default:       //其他
                            EventBus.getDefault().post(new PayEvent(5));
                            break;
                    }

                } catch (Throwable e) {

                }
            } else {
                EventBus.getDefault().post(new PayEvent(8));
            }
        } catch (JSONException e) {
            EventBus.getDefault().post(new PayEvent(8));
        }
    }

    /**
     * Same request flow as the WeChat path, but the reply body goes to payWithAlipay; onFailure
     * likewise posts nothing.
     */
    private void requestAlipayOrder(String reqBody) {
        OrderRequest task = new OrderRequest(new StringResponseListener() {
            @Override
            public void onFailure(BaseNetTask task, Exception error) {

            }

            @Override
            public void onSuccess(BaseNetTask task, String body, long durationMs) {
                payWithAlipay(body);
            }
        }, reqBody);
        TaskDispatcher.getInstance().execute(task);
    }

    @Override
    protected Void doInBackground(PayParams... params) {
        PayParams payParams = params[0];
        int payType = payParams.getPayType();
        final JSONObject json = new JSONObject();
        try {
            json.put("token", payParams.getOrder().token);
            json.put("paytype", payType);
        } catch (JSONException e) {

        }
        if (payType == 1) {
            requestWeChatOrder(json.toString());
        } else if (payType == 2) {
            requestAlipayOrder(json.toString());
        }
        // Payment results are reported through PayEvent posts, not through this return value, so
        // onPostExecute signals only that the task has ended.
        return null;
    }

    //支付结束
    @Override
    protected void onPostExecute(Void aVoid) {
        callback.onPayFinish();
    }

    @Override
    protected void onCancelled() {
        // AsyncTask skips onPostExecute after cancellation, so the callback is not used again once
        // these references are dropped.
        context = null;
        callback = null;
    }

    //预支付
    @Override
    protected void onPreExecute() {
        // callback must be non-null when the task is executed, since it is called here before
        // doInBackground.
        callback.onPayStart();
    }

    //回调
    public interface PayCallback {
        void onPayStart();

        void onPayFinish();
    }
}
