/*
 * Stand-in for the Baidu map SDK, which no registry serves: a view of one colour that holds the map and turns a tap into a point.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onCreate(Context context, Bundle state) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** The map loads once its view is attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.load();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.tap(event.getX(), event.getY(), getWidth(), getHeight());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
