/*
 * Stand-in for the Baidu map SDK, which no registry serves: a plain map that keeps its status, overlays and listeners and fires their callbacks.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    /** The change was asked for through the API. */
    private static final int REASON_API = 2;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus.Builder().build();
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean loaded;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** The map is loaded once its view exists: the callback fires once, on the main thread. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        main.post(callback::onMapLoaded);
    }

    /** Like a loaded map, it reports its status once when it loads. */
    void load() {
        if (!loaded && statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
        loaded = true;
    }

    public void setMapStatus(MapStatusUpdate update) {
        animateMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update.change.apply(status);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, REASON_API);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setBaiduHeatMapEnabled(boolean enabled) {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    /** Removes every overlay added to the map. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /** A tap at (x, y) on a view of the given size: the point under it, from the current status. */
    void tap(float x, float y, int width, int height) {
        if (clickListener == null || width == 0 || height == 0) {
            return;
        }
        double dLng = (status.bound.northeast.longitude - status.bound.southwest.longitude) * (x / width - 0.5);
        double dLat = (status.bound.northeast.latitude - status.bound.southwest.latitude) * (0.5 - y / height);
        clickListener.onMapClick(new LatLng(status.target.latitude + dLat, status.target.longitude + dLng));
    }
}
