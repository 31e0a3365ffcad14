/*
 * A map list entry carrying display, position, state and route data plus MovePositionBean points;
 * items sort by sortKey.
 */
package com.telrera.anywhere.bean;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class MapItem implements Comparable<MapItem> {
    public String name;
    public String sortKey;
    public Drawable icon;

    public int sortOrder;

    public String remark;
    public double latitude;
    public double longitude;
    public int status;
    public int colorIndex;

    public int count;
    public int stepCount;
    public boolean isSelected, isLocked, isVisible;

    public int routeType;

    /**
     * Starts as an empty list rather than null, so callers can add points right away.
     */
    public ArrayList<MovePositionBean> points = new ArrayList<>(0);


    @Override
    public int compareTo(@NonNull MapItem specificBean) {
        return sortKey.compareTo(specificBean.sortKey);
    }
}
