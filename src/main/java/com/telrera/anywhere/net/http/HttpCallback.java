/*
 * OkHttp callback base that can report failures on the Android main thread. onFailure either posts
 * the IOException to a main-looper Handler, which passes it to the subclass's dispatchMessage, or
 * calls onException directly on the OkHttp thread. onResponse from Callback is left to subclasses.
 */
package com.telrera.anywhere.net.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class HttpCallback implements Callback {

    final static int MSG_FAILURE    = 0;
    final static int MSG_SUCCESS    = 1;
    final static int MSG_ERROR      = 2;

    /**
     * When false, onException runs on OkHttp's calling thread instead of the main thread.
     */
    boolean postToMainThread = true;

    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HttpCallback.this.dispatchMessage(msg);
        }
    };

    @Override
    public final void onFailure(Call call, IOException e) {
        if (postToMainThread) {
            // The exception travels as msg.obj with what set to MSG_FAILURE, for dispatchMessage
            // to unpack.
            mainHandler.obtainMessage(MSG_FAILURE, e).sendToTarget();
        }
        else {
            onException(e);
        }
    }

    abstract void dispatchMessage(Message msg);

    public abstract void onResult(int code, String content);

    public abstract void onException(Exception e);
}
