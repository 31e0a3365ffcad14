package com.elrozo.virtual.server.location.route;

import java.io.File;
import java.util.List;

/** A route as its files describe it: how many point files, where, its points, vehicle and speeds. */
public class RouteInfo {

    private final int repeatCount;
    private final File dataDir;
    private final List<PathSegment> pathSegments;
    private final List<Float> waypointDistances;
    private final int type;
    private final float speed;
    private final float stepLength;
    private final float minSpeed;
    private final float maxSpeed;

    public RouteInfo(int repeatCount, File dataDir, List<PathSegment> pathSegments, List<Float> waypointDistances,
                     int type, float speed, float stepLength, float minSpeed, float maxSpeed) {
        this.repeatCount = repeatCount;
        this.dataDir = dataDir;
        this.pathSegments = pathSegments;
        this.waypointDistances = waypointDistances;
        this.type = type;
        this.speed = speed;
        this.stepLength = stepLength;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    /** The number of point files, named 1, 2, and so on. */
    public int getRepeatCount() {
        return repeatCount;
    }

    public File getDataDir() {
        return dataDir;
    }

    @SuppressWarnings("rawtypes")
    public List getPathSegments() {
        return pathSegments;
    }

    /** Metres from the start of each turn a straight line makes between the plan's points. */
    public List<Float> getWaypointDistances() {
        return waypointDistances;
    }

    /** 0 walk, 1 car, 2 plane. */
    public int getType() {
        return type;
    }

    /** Metres per second. */
    public float getSpeed() {
        return speed;
    }

    public float getStepLength() {
        return stepLength;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }
}
