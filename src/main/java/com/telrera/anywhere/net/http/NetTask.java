/*
 * Network task that reads the whole response as text and reports it to a StringResponseListener.
 * BaseNetTask drives the request and calls onFinish or onError. This class decompresses gzip bodies
 * when isResponseGzip says so, and both callbacks return silently if the thread was interrupted.
 * refreshHeader adds a multipart form content type after the inherited headers.
 */
package com.telrera.anywhere.net.http;

import com.telrera.anywhere.util.NetworkUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import okhttp3.Response;

public class NetTask extends BaseNetTask{

    private int mRefreshLoginTicketTimes = 0;

    /**
     * transient keeps the listener out of Java serialization.
     */
    protected transient StringResponseListener mListener;

    public NetTask() {
        super(null);
    }

    public NetTask(StringResponseListener listener) {
        super(null);
        this.mListener = listener;
    }

    @Override
    protected void onError(Exception e) {
        // Thread.interrupted also clears the flag, so an interrupted task reports nothing and the
        // thread is no longer marked.
        if (Thread.interrupted()) {
            return;
        }
        if (this.mListener != null) {
            this.mListener.onFailure(this, e);
        }
    }

    @Override
    protected void onFinish(Response response) {
        if (Thread.interrupted()) {
            return;
        }
        try {
            InputStream in;
            if (isResponseGzip()) {
                in = new GZIPInputStream(response.body().byteStream());
            } else {
                in = response.body().byteStream();
            }
            // contentLength is -1 when the server sends no length, and it counts the bytes before
            // gzip decoding.
            long content_length = response.body().contentLength();
            String content = NetworkUtils.StreamReaders.readToString(in);
            if (this.mListener != null) {
                this.mListener.onSuccess(this, content, content_length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }

    }

    @Override
    protected void refreshHeader(HashMap<String, String> http_header) {
        super.refreshHeader(http_header);
        // Set after super so this value overrides any content type the parent added.
        http_header.put(HttpUtils.HEADER_CONTENT_TYPE, "multipart/form-data;boundary=----zs");
    }

    /**
     * 注册请求结果回调接口
     *
     * @param listener 事件监听器
     */
    public void registerNetTaskListener(StringResponseListener listener) {
        this.mListener = listener;
    }
}
