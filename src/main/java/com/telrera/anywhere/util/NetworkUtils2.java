package com.telrera.anywhere.util;

import com.telrera.anywhere.App;

public final class NetworkUtils2 {

    private NetworkUtils2() {
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(App.getInstance());
    }
}
