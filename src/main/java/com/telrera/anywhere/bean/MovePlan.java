/*
 * A named movement plan: a list of MovePositionBean waypoints plus pause, index range, repeat,
 * interval and offset settings, with value equality and a deep clone. New plans start with a
 * 5-second pause and interval, 2 repeats and both indices at 0.
 */
package com.telrera.anywhere.bean;

import android.location.Location;

import java.util.ArrayList;

public class MovePlan implements Cloneable {
    public String name;
    public int pauseSeconds = 5;
    public int startIndex = 0;
    public int repeatCount = 2;
    public int endIndex = 0;
    public int intervalSeconds = 5;
    public int offset = 0;
    public int loopCount;

    public ArrayList<MovePositionBean> moves = new ArrayList<>();

    /** Metres along the points, one straight leg after another. */
    public double totalDistance() {
        double total = 0;
        float[] leg = new float[1];
        for (int i = 1; i < moves.size(); i++) {
            Location.distanceBetween(moves.get(i - 1).latitude, moves.get(i - 1).longitude,
                    moves.get(i).latitude, moves.get(i).longitude, leg);
            total += leg[0];
        }
        return total;
    }

    @Override
    public MovePlan clone() throws CloneNotSupportedException {
        // super.clone copies the fields but shares the moves list. A fresh list of cloned points
        // replaces it, so editing a copy's waypoints leaves the original untouched.
        MovePlan mpb = (MovePlan) super.clone();
        ArrayList<MovePositionBean> newMoves = new ArrayList<>(moves.size());
        for (MovePositionBean point : moves) {
            newMoves.add(point.clone());
        }
        mpb.moves = newMoves;
        return mpb;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MovePlan movePlanBean = (MovePlan) o;

        if (pauseSeconds != movePlanBean.pauseSeconds) return false;
        if (startIndex != movePlanBean.startIndex) return false;
        if (repeatCount != movePlanBean.repeatCount) return false;
        if (endIndex != movePlanBean.endIndex) return false;
        if (intervalSeconds != movePlanBean.intervalSeconds) return false;
        if (offset != movePlanBean.offset) return false;
        if (loopCount != movePlanBean.loopCount) return false;
        if (name != null ? !name.equals(movePlanBean.name) : movePlanBean.name != null)
            return false;
        // List equality compares points pairwise in order with MovePositionBean.equals, so the
        // same points in another order make two plans unequal.
        return moves != null ? moves.equals(movePlanBean.moves) : movePlanBean.moves == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + pauseSeconds;
        result = 31 * result + startIndex;
        result = 31 * result + repeatCount;
        result = 31 * result + endIndex;
        result = 31 * result + intervalSeconds;
        result = 31 * result + offset;
        result = 31 * result + loopCount;
        // ArrayList.hashCode is order-sensitive like equals, which keeps the two consistent.
        result = 31 * result + (moves != null ? moves.hashCode() : 0);
        return result;
    }
}
