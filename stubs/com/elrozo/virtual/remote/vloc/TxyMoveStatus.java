/*
 * Stand-in for the app-virtualization engine's report on a clone moving along a route.
 */
package com.elrozo.virtual.remote.vloc;

public class TxyMoveStatus {

    private final String key;
    private final float movedDistance;
    private final int movedSeconds;
    private final int mode;
    private final int pointIndex;
    private final int remainingWait;
    private final int secondsToNext;
    private final int finishMode;

    public TxyMoveStatus(String key, float movedDistance, int movedSeconds, int mode, int pointIndex,
                         int remainingWait, int secondsToNext, int finishMode) {
        this.key = key;
        this.movedDistance = movedDistance;
        this.movedSeconds = movedSeconds;
        this.mode = mode;
        this.pointIndex = pointIndex;
        this.remainingWait = remainingWait;
        this.secondsToNext = secondsToNext;
        this.finishMode = finishMode;
    }

    /** "userId-package" of the clone. */
    public String B() {
        return key;
    }

    /** Metres moved. */
    public float v() {
        return movedDistance;
    }

    /** Seconds moved. */
    public int x() {
        return movedSeconds;
    }

    /** The move state: 2 staying at a point, 3 arrived, 4 moving a plan that loops. */
    public int F() {
        return mode;
    }

    /** Index of the point last reached. */
    public int A() {
        return pointIndex;
    }

    /** Seconds still to stay at the point. */
    public int D() {
        return remainingWait;
    }

    /** Seconds to the next point. */
    public int C() {
        return secondsToNext;
    }

    /** The plan's finish mode: 0 stops at the end. */
    public int s() {
        return finishMode;
    }

    @Override
    public String toString() {
        return key + " " + movedDistance + "m " + movedSeconds + "s mode " + mode + " point " + pointIndex;
    }
}
