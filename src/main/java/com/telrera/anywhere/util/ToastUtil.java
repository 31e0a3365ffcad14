/*
 * Every toast overload ends in show(CharSequence), which runs the toast directly on the main
 * thread or posts it there. openUrl starts an ACTION_VIEW intent from the application context.
 */
package com.telrera.anywhere.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.telrera.anywhere.App;

/** Toasts from any thread, shown on the main thread with the application's context. */
public final class ToastUtil {

    /**
     * Bound to the main looper once, so calls from any thread can post to it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        Runnable toast = () -> Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
        // A background thread with a looper of its own still posts, because only the main looper
        // counts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN.post(toast);
        }
    }

    public static void show(@StringRes int resId) {
        // The text is resolved on the calling thread before any hop to the main thread.
        show(App.getInstance().getText(resId));
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showTextRes(@StringRes int resId) {
        show(resId);
    }

    public static void openUrl(String url) {
        // NEW_TASK is needed because the application context is not an activity. If no app handles
        // the URI, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }
}
