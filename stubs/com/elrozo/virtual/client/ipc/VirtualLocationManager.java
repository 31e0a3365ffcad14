/*
 * Stand-in for the app-virtualization engine's location manager: it keeps each clone's location
 * mode (0 off, 2 a fixed point, 3 a route) and location. The engine knows the same object as
 * client.j.m.
 */
package com.elrozo.virtual.client.ipc;

import com.elrozo.virtual.client.j.m;
import com.elrozo.virtual.remote.vloc.VLocation;

import java.util.HashMap;
import java.util.Map;

public class VirtualLocationManager {

    private static final VirtualLocationManager INSTANCE = new m();
    private final Map<String, Integer> modes = new HashMap<>();
    private final Map<String, VLocation> locations = new HashMap<>();

    protected VirtualLocationManager() {
    }

    public static VirtualLocationManager get() {
        return INSTANCE;
    }

    protected static String key(int userId, String pkg) {
        return userId + "-" + pkg;
    }

    public synchronized int getMode(int userId, String pkg) {
        Integer mode = modes.get(key(userId, pkg));
        return mode == null ? 0 : mode;
    }

    public synchronized void setMode(int userId, String pkg, int mode) {
        modes.put(key(userId, pkg), mode);
    }

    public synchronized VLocation getLocation(int userId, String pkg) {
        return locations.get(key(userId, pkg));
    }

    public synchronized void setLocation(int userId, String pkg, VLocation location) {
        locations.put(key(userId, pkg), location);
    }
}
