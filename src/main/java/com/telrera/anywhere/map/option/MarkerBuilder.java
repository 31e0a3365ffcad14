/*
 * Fluent builder of marker settings. Each setter returns the same instance so calls can be
 * chained, and an implementation reads the values back through the getters.
 */
package com.telrera.anywhere.map.option;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

public class MarkerBuilder {
    /**
     * Unset fields keep Java defaults: position and view stay null, and iconRes and both anchors
     * stay 0.
     */
    private TxyLatLng position;
    private int iconRes;
    private View view;
    private float anchorX;
    private float anchorY;

    /**
     * Sets both anchor coordinates together; nothing limits them to a range.
     */
    public MarkerBuilder setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public int getIconRes() {
        return iconRes;
    }

    public TxyLatLng getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public MarkerBuilder setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public MarkerBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public MarkerBuilder setPosition(TxyLatLng position) {
        this.position = position;
        return this;
    }
}
