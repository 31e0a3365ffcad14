package com.telrera.anywhere.abs.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UiUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TaskRunner RUNNER = new TaskRunner();

    private UiUtils() {
    }

    public static TaskRunner defer() {
        return RUNNER;
    }

    public static TaskRunner getSharedTaskRunner() {
        return RUNNER;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Runs work off the main thread and settles its promise on the main thread. */
    public static final class TaskRunner {

        public Promise<Void, Throwable, Void> when(Runnable task) {
            return submit(() -> {
                task.run();
                return null;
            });
        }

        public <T> Promise<T, Throwable, Void> submit(Callable<T> task) {
            DeferredObject<T, Throwable, Void> deferred = new DeferredObject<>();
            EXECUTOR.execute(() -> {
                try {
                    T result = task.call();
                    MAIN.post(() -> deferred.resolve(result));
                } catch (Throwable e) {
                    MAIN.post(() -> deferred.reject(e));
                }
            });
            return deferred.promise();
        }
    }
}
