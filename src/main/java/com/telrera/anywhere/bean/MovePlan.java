/*
 * A named movement plan: a list of MovePositionBean waypoints plus its speed, route, finish,
 * vehicle, traffic-light, sound and map settings, with value equality and a deep clone. New plans
 * start with speed 5, a 5-second traffic-light wait, finish mode 2 and modes 0.
 */
package com.telrera.anywhere.bean;

import android.location.Location;

import java.util.ArrayList;

public class MovePlan implements Cloneable {
    public String name;
    public int speed = 5;
    public int planMode = 0;
    public int finishMode = 2;
    public int vehicleMode = 0;
    public int trafficTime = 5;
    public int soundFlag = 0;
    public int mapType;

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
        MovePlan copy = (MovePlan) super.clone();
        ArrayList<MovePositionBean> newMoves = new ArrayList<>(moves.size());
        for (MovePositionBean point : moves) {
            newMoves.add(point.clone());
        }
        copy.moves = newMoves;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MovePlan plan = (MovePlan) o;

        if (speed != plan.speed) return false;
        if (planMode != plan.planMode) return false;
        if (finishMode != plan.finishMode) return false;
        if (vehicleMode != plan.vehicleMode) return false;
        if (trafficTime != plan.trafficTime) return false;
        if (soundFlag != plan.soundFlag) return false;
        if (mapType != plan.mapType) return false;
        if (name != null ? !name.equals(plan.name) : plan.name != null)
            return false;
        // List equality compares points pairwise in order with MovePositionBean.equals, so the
        // same points in another order make two plans unequal.
        return moves != null ? moves.equals(plan.moves) : plan.moves == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + speed;
        result = 31 * result + planMode;
        result = 31 * result + finishMode;
        result = 31 * result + vehicleMode;
        result = 31 * result + trafficTime;
        result = 31 * result + soundFlag;
        result = 31 * result + mapType;
        // ArrayList.hashCode is order-sensitive like equals, which keeps the two consistent.
        result = 31 * result + (moves != null ? moves.hashCode() : 0);
        return result;
    }
}
