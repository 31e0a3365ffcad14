/*
 * Stand-in for the app-virtualization engine's location manager under its other name: the same
 * object as client.ipc.VirtualLocationManager.
 */
package com.elrozo.virtual.client.j;

import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.remote.vloc.TxyMoveStatus;
import com.elrozo.virtual.remote.vloc.VLocation;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import location.move.callback.MoveStatusCallback;

public class m extends VirtualLocationManager {

    private final List<MoveStatusCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, TxyMoveStatus> statuses = new ConcurrentHashMap<>();

    public static m b() {
        return (m) get();
    }

    public int i(int userId, String pkg) {
        return getMode(userId, pkg);
    }

    public VLocation g(int userId, String pkg) {
        return getLocation(userId, pkg);
    }

    /** The clone's last move report, or null when it is not moving along a route. */
    public TxyMoveStatus k(int userId, String pkg) {
        return statuses.get(key(userId, pkg));
    }

    public void a(MoveStatusCallback callback) {
        callbacks.add(callback);
    }

    public void q(MoveStatusCallback callback) {
        callbacks.remove(callback);
    }
}
