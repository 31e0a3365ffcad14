/*
 * Stand-in for the status-bar helper library that no registry serves: it colours the status bar.
 */
package lib.ui.statusbar;

import android.app.Activity;
import android.view.WindowManager;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
