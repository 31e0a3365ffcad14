package com.telrera.anywhere.util;

import com.douuokai.cc.R;
import com.telrera.anywhere.App;

public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** Whole minutes as hours and minutes, the hour part left out when it is zero. */
    public static String formatDuration(int minutes) {
        StringBuilder text = new StringBuilder();
        if (minutes >= 60) {
            text.append(minutes / 60).append(App.getInstance().getText(R.string.hour));
        }
        return text.append(minutes % 60).append(App.getInstance().getText(R.string.min)).toString();
    }
}
