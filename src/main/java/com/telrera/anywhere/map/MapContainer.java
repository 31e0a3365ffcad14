/*
 * Owns the map view inside a ViewGroup and the objects attached to it. A Builder collects the
 * container, the MapEventListener and optional listeners; createMapView attaches a MapHost, getMap
 * fetches its BaseMap, and applyAll registers the stored listeners and overlays on that map.
 * switchProvider puts a new host in place, tears down the old overlays and views, reapplies
 * everything and reports through MapEventListener. createMapView must run before getMap or
 * switchProvider, and a map must be fetched before applyAll.
 */
package com.telrera.anywhere.map;

import android.content.Context;
import android.view.ViewGroup;

import com.telrera.anywhere.maps.impl.BaiduMap.BaiduMapProvider;

public class MapContainer {
    private ViewGroup container;
    private MapLifecycle mapHolder;
    private BaseMap mapController;
    // 用于处理信息窗 等
    private InfoWindowListener options;
    // 用于处理Marker 等
    private MapController.MarkerClickListener overlayOptions;
    private MapHost mapView;
    private MapEventListener listener;
    private BaseMap.MapStatusListener clickListener;
    // 用于处理Map点击事件
    private BaseMap.OnMapClickListener loadedListener;
    private BaseMap.OnMapLoadedListener changeListener;
    private MapController overlay;
    private final Context context;
    private boolean fullScreen;

    private MapContainer(Context context) {
        this.context = context;
    }

    /**
     * Every provider value, including the default branch, yields a BaiduMapProvider.
     */
    private MapHost createMap(MapProvider mapProvider) {
        switch (mapProvider) {
            case GoogleChina:
            case GoogleAbroad:
            case GaoDe:
            case BaiDu:
            default:
                return new BaiduMapProvider(context);
        }
    }

    /**
     * Removes all children except the last: with [A, B, C], i = 2 removes B, then i = 1 removes A,
     * leaving C.
     */
    private void removeExtraViews() {
        final int childCount = container.getChildCount();
        for (int i = childCount - 1; i > 0; i--) {
            container.removeViewAt(i - 1);
        }
    }

    /**
     * Disables buildings on the old map and stops then destroys the overlay holder; both fields
     * may be null before the first applyAll.
     */
    private void releaseMaps() {
        if (mapController != null) {
            mapController.setBuildingsEnabled(false);
        }
        if (mapHolder != null) {
            mapHolder.onStop();
            mapHolder.onDestroy();
        }
    }

    /**
     * Creates and attaches the new host first, so removeExtraViews keeps only the last child. Old
     * overlays are released while mapController still points at the old map, then the fields
     * switch to the new host, applyAll rebinds listeners and overlays, and the old host is
     * destroyed last.
     */
    public void switchProvider(MapProvider mapProvider) {
        final MapHost mapHost = createMap(mapProvider);
        mapHost.attachTo(container);
        mapHost.onCreate(context, null);
        listener.onCleared();
        mapView.onPause();
        //region 删除之前添加的View
        releaseMaps();
        removeExtraViews();
        //endregion
        final MapHost current = mapView;
        // 将新的View赋值
        mapView = mapHost;
        mapController = mapHost.getMap();
        applyAll();
        listener.onMapReady(mapHost, mapController, mapProvider);
        mapView.onResume();
        current.onDestroy();
    }

    /**
     * Drops every reference including container and listener, so this instance can't attach or
     * switch maps afterwards.
     */
    public void reset() {
        mapController = null;
        mapView = null;
        overlay = null;
        container = null;
        mapHolder = null;
        listener = null;
    }

    public MapController getOverlay() {
        return overlay;
    }

    public MapLifecycle getMapHolder() {
        return mapHolder;
    }

    /**
     * Refreshes mapController from the current host on every call; mapView must be set by
     * createMapView or switchProvider.
     */
    public BaseMap getMap() {
        mapController = mapView.getMap();
        return mapController;
    }

    /**
     * Each optional piece is registered only when the builder supplied it; mapController must
     * already be set. The overlay holder is created and started only when options is set.
     */
    public void applyAll() {
        if (options != null) {
            // Marker信息处理
            mapHolder = mapController.createMapOverlay(context);
            // Marker监听处理
            mapHolder.setListener(options);
            mapHolder.onCreate();
            mapHolder.onStart();
        }

        if (clickListener != null) {
            mapController.setOnMapStatusChangeListener(clickListener);
        }

        if (loadedListener != null) {
            mapController.setOnMapClickListener(loadedListener);
        }

        if (changeListener != null) {
            mapController.setOnMapLoadedListener(changeListener);
        }

        if (overlayOptions != null) {
            overlay = mapController.createController(context);
            overlay.setOnMarkerListener(overlayOptions);
        }
        // The builder's fullScreen flag decides whether buildings are enabled.
        mapController.setBuildingsEnabled(fullScreen);
    }

    public MapHost createMapView(MapProvider mapProvider) {
        mapView = createMap(mapProvider);
        mapView.attachTo(container);
        return mapView;
    }

    /**
     * Gathers settings, then hands them to a new MapContainer in build. The event listener is
     * required in the constructor, and setContainer must be called before createMapView is used.
     */
    public static class Builder {
        private final Context context;
        private InfoWindowListener options;
        private MapController.MarkerClickListener overlayOptions;
        private ViewGroup container;
        private final MapEventListener listener;
        private BaseMap.MapStatusListener clickListener;
        private BaseMap.OnMapClickListener loadedListener;
        private BaseMap.OnMapLoadedListener changeListener;
        private boolean fullScreen;

        public Builder(Context context, MapEventListener lifecycle) {
            this.context = context;
            listener = lifecycle;
        }

        public MapContainer build() {
            MapContainer mapContainer = new MapContainer(context);
            mapContainer.options = options;
            mapContainer.overlayOptions = overlayOptions;
            mapContainer.container = container;
            mapContainer.listener = listener;
            mapContainer.clickListener = clickListener;
            mapContainer.loadedListener = loadedListener;
            mapContainer.changeListener = changeListener;
            mapContainer.fullScreen = fullScreen;
            return mapContainer;
        }

        public Builder enableFullScreen() {
            this.fullScreen = true;
            return this;
        }

        // 设置用于处理Marker信息展示
        public Builder setOptions(InfoWindowListener options) {
            this.options = options;
            return this;
        }

        public Builder setContainer(ViewGroup group) {
            container = group;
            return this;
        }


        public Builder setOverlayOptions(MapController.MarkerClickListener overlayOptions) {
            this.overlayOptions = overlayOptions;
            return this;
        }

        public Builder setLoadedListener(BaseMap.OnMapClickListener loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public Builder setChangeListener(BaseMap.OnMapLoadedListener changeListener) {
            this.changeListener = changeListener;
            return this;
        }

        public Builder setClickListener(BaseMap.MapStatusListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }
    }
}
