/*
 * Stand-in for the app-virtualization engine's core under its other name: the same object as
 * client.e.h.
 */
package com.elrozo.virtual.client.core;

import com.elrozo.virtual.client.e.h;

public class VirtualCore extends h {

    public static VirtualCore get() {
        return (VirtualCore) h();
    }
}
