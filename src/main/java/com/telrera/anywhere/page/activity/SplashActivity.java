/*
 * Shows the splash layout while UiUtils.defer runs the startup work, then opens the main screen
 * when that work is done. runStartupTasks pads the work so the splash lasts at least 3 seconds:
 * setup taking 1200 ms is followed by a 1800 ms sleep, and setup taking 3500 ms gets no sleep.
 */
package com.telrera.anywhere.page.activity;

import android.os.Bundle;

import com.douuokai.cc.R;
import com.elrozo.virtual.client.e.h;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.abs.ui.UiUtils;

public class SplashActivity extends TXBaseActivity {

    private static final long SPLASH_DELAY_MS = 3000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        UiUtils.defer().when(() -> runStartupTasks()).done(this::navigateToMain);
    }

    private void runStartupTasks() {
        long startMs = System.currentTimeMillis();
        initVirtualEngine();
        long elapsed = System.currentTimeMillis() - startMs;
        long remaining = SPLASH_DELAY_MS - elapsed;
        if (remaining > 0) {
            UiUtils.sleep(remaining);
        }
    }

    private void navigateToMain(Void unused) {
        MainActivity.launch(this);
        finish();
        // Passing zero for both animations switches to the main screen with no transition.
        overridePendingTransition(0, 0);
    }

    private void initVirtualEngine() {
        if (!h.h().X()) {
            h.h().H0();
        }
    }

    @Override public void onBackPressed() {
    }
}
