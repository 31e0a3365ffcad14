/*
 * A labelled route point whose kind is one of the TYPE_ codes, fixed at construction; title,
 * subtitle and position are set afterwards through plain setters.
 */
package com.telrera.anywhere.bean;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

public class LocationItem {
    /**
     * The type codes run from 11 to 18, one per kind of point.
     */
    public static final int TYPE_START = 11;
    public static final int TYPE_MIDDLE = 12;
    public static final int TYPE_END = 13;
    public static final int TYPE_PASS = 14;
    public static final int TYPE_STOP = 15;
    public static final int TYPE_WAIT = 16;
    public static final int TYPE_TRANSFER = 17;
    public static final int TYPE_OTHER = 18;
    public String title;
    public String subtitle;
    public TxyLatLng position;
    public int type;

    public LocationItem(int type) {
        this.type = type;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPosition(TxyLatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
