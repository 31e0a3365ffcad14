/*
 * Stand-in for the app-virtualization engine's location manager under its other name: the same
 * object as client.ipc.VirtualLocationManager. It also does the engine's part of a route: when a
 * clone's mode becomes 3, it reads the route files the app wrote for it (files/move/<userId-pkg>),
 * drives RouteSimulator once a second, keeps the clone's location and move status, and reports to
 * every MoveStatusCallback registered.
 */
package com.elrozo.virtual.client.j;

import android.util.Log;

import com.elrozo.virtual.client.e.h;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.remote.vloc.TxyMoveStatus;
import com.elrozo.virtual.remote.vloc.VLocation;
import com.elrozo.virtual.server.location.route.GeoPoint;
import com.elrozo.virtual.server.location.route.PathSegment;
import com.elrozo.virtual.server.location.route.RouteInfo;
import com.elrozo.virtual.server.location.route.RouteSimulator;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import location.move.callback.MoveStatusCallback;

public class m extends VirtualLocationManager {

    private static final int MODE_ROUTE = 3;

    private final List<MoveStatusCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, TxyMoveStatus> statuses = new ConcurrentHashMap<>();
    private final Map<String, RouteMove> moves = new ConcurrentHashMap<>();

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

    /** Mode 3 starts the clone along its route; any other mode ends the route. */
    @Override
    public void setMode(int userId, String pkg, int mode) {
        super.setMode(userId, pkg, mode);
        RouteMove old = moves.remove(key(userId, pkg));
        if (old != null) {
            old.timer.shutdownNow();
            statuses.remove(key(userId, pkg));
        }
        if (mode == MODE_ROUTE) {
            try {
                RouteMove move = new RouteMove(userId, pkg);
                moves.put(key(userId, pkg), move);
                move.start();
            } catch (Exception e) {
                Log.w("m", "no route for " + key(userId, pkg), e);
            }
        }
    }

    /** One clone moving along its route. */
    private final class RouteMove implements Runnable {

        private final int userId;
        private final String pkg;
        private final RouteInfo route;
        private final int finishMode;
        private final int pointCount;
        private final RouteSimulator simulator = new RouteSimulator();
        private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

        RouteMove(int userId, String pkg) throws Exception {
            this.userId = userId;
            this.pkg = pkg;
            File dir = new File(h.host().getFilesDir(), "move" + File.separator + key(userId, pkg));
            JSONObject conf = new JSONObject(new String(Files.readAllBytes(new File(dir, "main.conf").toPath()),
                    StandardCharsets.UTF_8));
            List<PathSegment> points = new ArrayList<>();
            JSONArray list = conf.getJSONArray("positionList");
            for (int i = 0; i < list.length(); i++) {
                JSONObject point = list.getJSONObject(i);
                float distance = Float.parseFloat(point.getString("dtsp"));
                points.add(new PathSegment(point.getDouble("lat"), point.getDouble("lng"), distance, distance,
                        point.getInt("standTime") * 60));
            }
            List<Float> turns = new ArrayList<>();
            for (String turn : conf.optString("tmpStandPoints").split(",")) {
                if (!turn.isEmpty()) {
                    turns.add(Float.parseFloat(turn));
                }
            }
            float speed = conf.getInt("speed") / 3.6f;
            route = new RouteInfo(conf.getInt("filesNum"), dir, points, turns, conf.getInt("modeVehicle"),
                    speed, speed / 4, speed * 0.8f, speed * 1.2f);
            finishMode = conf.getInt("modeFinish");
            pointCount = points.size();
        }

        void start() {
            if (!simulator.start(route)) {
                throw new IllegalStateException("empty route");
            }
            setLocation(userId, pkg, new VLocation(simulator.getLatitude(), simulator.getLongitude()));
            timer.scheduleAtFixedRate(this, 1, 1, TimeUnit.SECONDS);
        }

        @Override
        public void run() {
            try {
                tick();
            } catch (Throwable e) {
                Log.w("m", "route move failed", e);
            }
        }

        private void tick() {
            float seconds = simulator.getRunSeconds();
            float distance = simulator.calcOffsetDistance(seconds);
            if (simulator.isWaiting()) {
                report(simulator.getLastDistance(), false);
                return;
            }
            simulator.update(route, distance, seconds);
            distance = simulator.calcOffsetDistance(seconds);
            if (simulator.tryStartStanding(route, distance, seconds)) {
                setLocation(userId, pkg, new VLocation(simulator.getLatitude(), simulator.getLongitude()));
                report(simulator.getLastDistance(), false);
                return;
            }
            int index = simulator.findPointIndex(distance, route);
            if (index == -1) {
                arrive();
                return;
            }
            simulator.setPointIndex(index);
            simulator.setMode(0);
            GeoPoint from = simulator.getCurrentPoint();
            GeoPoint to = simulator.getNextPoint();
            double part = to == null || to.distance <= from.distance ? 0 : (distance - from.distance) / (to.distance - from.distance);
            double lat = to == null ? from.latitude : from.latitude + (to.latitude - from.latitude) * part;
            double lng = to == null ? from.longitude : from.longitude + (to.longitude - from.longitude) * part;
            setLocation(userId, pkg, new VLocation(lat, lng));
            simulator.setLastDistance(distance);
            report(distance, false);
        }

        /** The end of the route: finish mode 1 starts over, 2 stays at the end, 0 ends the fake location. */
        private void arrive() {
            GeoPoint last = simulator.getLastPoint();
            setLocation(userId, pkg, new VLocation(last.latitude, last.longitude));
            simulator.setMode(3);
            report(last.distance, true);
            if (finishMode == 1) {
                simulator.start(route);
            } else {
                timer.shutdown();
                if (finishMode == 0) {
                    moves.remove(key(userId, pkg));
                    VirtualLocationManager.get().setLocation(userId, pkg, null);
                    m.super.setMode(userId, pkg, 0);
                }
            }
        }

        /**
         * During a stay the distance is the stay point's, which is the point reached, and the stay
         * still to come is not yet counted out of the moved time. A plan that loops reports 4.
         */
        private void report(float distance, boolean finished) {
            boolean staying = simulator.isWaiting();
            int wait = staying ? simulator.getRemainingWait() : 0;
            int index = finished ? pointCount - 1 : Math.max(0, Math.min(pointCount - 1, simulator.countPassed(distance) - (staying ? 0 : 1)));
            TxyMoveStatus status = new TxyMoveStatus(key(userId, pkg), distance, Math.max(0, simulator.getActiveSeconds() + wait),
                    finishMode == 1 ? 4 : simulator.getMode(), index, wait,
                    simulator.estimateRemainingTime(distance, Math.max(simulator.getSpeed(), 0.1f)), finishMode);
            statuses.put(key(userId, pkg), status);
            for (MoveStatusCallback callback : callbacks) {
                if (finished) {
                    callback.onMoveFinished(status);
                } else {
                    callback.onLocationChanged(status);
                }
            }
        }
    }
}
