/*
 * Wraps an Android Handler so runnables can be posted, delayed or removed. Every call does nothing
 * while no handler is set, and post and postDelayed report that case by returning false instead of
 * throwing.
 */
package com.telrera.anywhere.net.http;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class MainHandler {
    Handler handler;
    CallbackThread thread;

    class CallbackThread extends HandlerThread implements Handler.Callback {
        public CallbackThread(String name) {
            super(name);

        }

        public CallbackThread(String name, int priority) {
            this(name);
            this.setPriority(priority);
        }

        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    }

    public boolean post(Runnable r) {
        if (handler == null) {
            return false;
        }

        handler.post(r);
        return true;
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        if (handler == null) {
            return false;
        }
        handler.postDelayed(r, delayMillis);
        return true;
    }

    public void removeCallback(Runnable r) {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(r);
    }

}
