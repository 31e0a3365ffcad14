/*
 * One route plan in the move list: the clone, its speed, vehicle and points, and its move state;
 * items sort by key.
 */
package com.telrera.anywhere.bean;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class MapItem implements Comparable<MapItem> {
    public String appName;
    public String key;
    public Drawable icon;

    public int speed;

    public String packageName;
    public double totalDistance;
    public double movedDistance;
    public int state;
    public int mode;

    public int userId;
    public int movedTime;
    public boolean moving, looping, routeMatched;

    public int positionIndex;

    /**
     * Starts as an empty list rather than null, so callers can add points right away.
     */
    public ArrayList<MovePositionBean> positions = new ArrayList<>(0);


    @Override
    public int compareTo(@NonNull MapItem specificBean) {
        return key.compareTo(specificBean.key);
    }
}
