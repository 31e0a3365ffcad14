/*
 * Runs compute on one static single-thread executor shared by all tasks, so tasks run one at a
 * time in submission order. The result is then posted to the main looper for onResult.
 */
package com.telrera.anywhere.database2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundTask<T> {

    public abstract T compute();

    protected void onResult(T result) {
    }

    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void execute() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // An exception from compute is printed and onResult is skipped.
                try {
                    T result = compute();
                    postResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void postResult(final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        });
    }

}
