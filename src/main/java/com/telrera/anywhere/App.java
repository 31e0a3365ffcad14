package com.telrera.anywhere;

import android.app.Application;

public class App extends Application {

    public static App instance;
    /** Set once the runtime permissions have been asked for in this process. */
    public static boolean initialized;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
