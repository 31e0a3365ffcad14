/*
 * Stand-in for the core of the app-virtualization engine, which no registry serves and which is
 * not rebuilt here. It keeps only what the app's own code calls and reads back.
 */
package com.elrozo.virtual.client.e;

public class h {

    private static final h INSTANCE = new h();
    private volatile boolean launched;

    public static h h() {
        return INSTANCE;
    }

    /** Whether the engine has been started in this process. */
    public boolean X() {
        return launched;
    }

    /** Starts the engine; nothing runs inside a virtual space on this host. */
    public void H0() {
        launched = true;
    }
}
