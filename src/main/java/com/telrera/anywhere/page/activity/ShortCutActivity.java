/*
 * Briefly handles a launch that names a package, user id and display name. About 10 ms after
 * creation it reads these extras, calls f_2.j().M with the user id and package, and finishes. A
 * repeat launch delivered to onNewIntent makes the same call but does not finish, and back presses
 * are ignored.
 */
package com.telrera.anywhere.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.elrozo.virtual.client.j.f_2;
import com.telrera.anywhere.abs.ui.TXBaseActivity;

public class ShortCutActivity extends TXBaseActivity {

    public static final String EXTRA_PKG_NAME = "pkgName";
    public static final String EXTRA_USER_ID  = "userId";
    public static final String EXTRA_SHOW_NAME= "showName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                String pkg      = "";
                int    userId   = 0;
                String showName= "";
                if (getIntent() != null) {
                    // getExtras() is dereferenced directly, so the intent must carry a bundle. A
                    // missing userId becomes 0.
                    pkg = getIntent().getExtras().getString(EXTRA_PKG_NAME);
                    userId = getIntent().getExtras().getInt(EXTRA_USER_ID, 0);
                    showName= getIntent().getExtras().getString(EXTRA_SHOW_NAME);
                    f_2.j().M(userId, pkg);
                }
                finish();
            }
        }, 10);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String pkg = intent.getExtras().getString(EXTRA_PKG_NAME);
            int userId = intent.getExtras().getInt(EXTRA_USER_ID, 0);
            String showName = intent.getExtras().getString(EXTRA_SHOW_NAME);
            f_2.j().M(userId, pkg);
        }
    }

    /**
     * The empty body means back does nothing; the screen only closes through the delayed finish.
     */
    @Override
    public void onBackPressed() {
    }
}
