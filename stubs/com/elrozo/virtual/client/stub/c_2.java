/*
 * Stand-in for the app-virtualization engine's stub manifest: it knows the host's own package.
 */
package com.elrozo.virtual.client.stub;

import com.elrozo.virtual.client.e.h;

public final class c_2 {

    private c_2() {
    }

    public static boolean i(String pkg) {
        return h.host().getPackageName().equals(pkg);
    }
}
