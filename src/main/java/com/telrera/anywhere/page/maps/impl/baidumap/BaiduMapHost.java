/*
 * Creates and configures a Baidu MapView (clickable, scale shown, zoom buttons hidden), adds it to
 * a parent and forwards lifecycle calls to it. start maps to onResume, pause to onPause and
 * onDestroy to onDestroy, while resume, stop and onLowMemory do nothing. onCreate passes
 * App.instance as the context.
 */
package com.telrera.anywhere.page.maps.impl.baidumap;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.telrera.anywhere.App;
import com.telrera.anywhere.map.base.BaseMap;
import com.telrera.anywhere.map.base.MapDelegate;

/**
 * Desc: Wrap baidu sdk in single provider style
 */
public final class BaiduMapHost implements MapDelegate {

    private MapView mapView;

    public BaiduMapHost(Context context) {

        try {
            mapView = new MapView(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapView.setClickable(true);
        mapView.showScaleControl(true);
        mapView.showZoomControls(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        mapView.onCreate(App.instance, savedInstanceState);
    }

    @Override
    public void onDestroy() {

        mapView.onDestroy();
    }

    @Override
    public void pause() {

        mapView.onPause();
    }

    @Override
    public void attachTo(ViewGroup parent) {

        parent.addView(mapView);
    }

    @Override
    public void resume() {

    }

    @Override
    public BaseMap getMap() {
        // Each call builds a new provider over the same MapView, so all providers share one
        // BaiduMap and its overlays.
        return new BaiduMapProvider(mapView);
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void start() {
        mapView.onResume();
    }

    @Override
    public void stop() {

    }
}
