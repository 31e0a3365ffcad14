/*
 * Adapts a Baidu MapView's BaiduMap to the app's BaseMap interface. It adds routes, markers and
 * circles as SDK overlays, moves the camera, and passes status changes, taps and the loaded event
 * to app listeners through small inner forwarder classes. Coordinates read from the map follow one
 * rule tied to SDKInitializer.getCoordType(): in GCJ02 mode they go through
 * StdLatLngConverter.fromGcj02, otherwise they are wrapped as BaiDuLatLng. Camera moves send
 * points unchanged in GCJ02 mode and through the BaiDuLatLng constructor otherwise, while routes
 * and markers always use the given coordinates as they are. The only state is the wrapped BaiduMap
 * and the stored status listener.
 */
package com.telrera.anywhere.page.maps.impl.baidumap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.telrera.anywhere.map.base.BaseMap;
import com.telrera.anywhere.map.base.MapController;
import com.telrera.anywhere.map.base.LocationProvider;
import com.telrera.anywhere.map.base.MapException;
import com.telrera.anywhere.map.base.MapType;
import com.telrera.anywhere.map.base.model.StdLatLngBounds;
import com.telrera.anywhere.map.base.model.LocationState;
import com.telrera.anywhere.map.base.model.StdMapStatus;
import com.telrera.anywhere.map.base.model.StdMarkerOptions;
import com.telrera.anywhere.util.StdLatLngConverter;
import com.telrera.anywhere.util.CoordinateTransform;
import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;
import com.telrera.anywhere.page.models.MapOverlay;
import com.telrera.anywhere.page.models.PathBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: This file implements baidu map function
 */
final class BaiduMapProvider implements BaseMap {

    /**
     * Taken from the MapView at construction, and every call on this provider acts on it. This
     * class never drives the MapView's lifecycle.
     */
    private final BaiduMap map;

    BaiduMapProvider(MapView view) {
        map = view.getMap();

        UiSettings settings = map.getUiSettings();
        // 不允许俯仰
        settings.setOverlookingGesturesEnabled(false);
        // 不允许旋转
        settings.setRotateGesturesEnabled(false);
    }

    /**
     * Read when each event fires rather than captured by the forwarder, so a later call swaps the
     * target. Passing null leaves the forwarder registered but silent.
     */
    private StatusListener statusListener;
    @Override
    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
        map.setOnMapStatusChangeListener(new StatusForwarder());
    }

    /**
     * Passes on only the one-argument start and the finish of a camera change. Frames in between
     * and the start overload that carries a reason are dropped.
     */
    private class StatusForwarder implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {}

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (statusListener != null) {
                statusListener.onStatusChanged(convertStatus(mapStatus));
            }
        }

        @Override
        public void onMapStatusChangeStart(MapStatus arg0) {
            if (statusListener != null) {
                statusListener.onStart();
            }
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {}
    }

    /**
     * Builds StdMapStatus from an SDK status. The target and the northeast and southwest corners of
     * the visible bound each follow the read rule, and rotate, overlook and zoom are copied
     * unchanged. For example, in GCJ02 mode a target of (39.9, 116.4) becomes
     * StdLatLngConverter.fromGcj02(39.9, 116.4).
     */
    private StdMapStatus convertStatus(MapStatus mapStatus) {

        StdLatLng target, northeast, southwest;
        if (SDKInitializer.getCoordType() == CoordType.GCJ02) {

            LatLng loc = mapStatus.target;
            target = StdLatLngConverter.fromGcj02(loc.latitude, loc.longitude);

            loc = mapStatus.bound.northeast;
            northeast = StdLatLngConverter.fromGcj02(loc.latitude, loc.longitude);
            loc = mapStatus.bound.southwest;
            southwest = StdLatLngConverter.fromGcj02(loc.latitude, loc.longitude);
        } else {

            LatLng loc = mapStatus.target;
            target = new BaiDuLatLng(loc.latitude, loc.longitude);

            loc = mapStatus.bound.northeast;
            northeast = new BaiDuLatLng(loc.latitude, loc.longitude);
            loc = mapStatus.bound.southwest;
            southwest = new BaiDuLatLng(loc.latitude, loc.longitude);
        }

        StdLatLngBounds bounds = new StdLatLngBounds(northeast, southwest);

        return new StdMapStatus(mapStatus.zoom, target, mapStatus.rotate, mapStatus.overlook,
                bounds);
    }

    /**
     * Copies each path point's latitude and longitude into SDK LatLngs with no coordinate
     * conversion, then adds one polyline whose color comes from getColor() and whose width comes
     * from getWidth(). The returned BaiduOverlay is the caller's handle for removing the line.
     */
    @Override
    public MapOverlay addRoute(PathBuilder primeRoute) {

        // 初始化线路

        List<StdLatLng> path = primeRoute.getPoints();
        List<LatLng> ignoreHeightOverlay = new ArrayList<>(path.size());

        for (StdLatLng elc : path) {

            ignoreHeightOverlay.add(new LatLng(elc.latitude, elc.longitude));
        }

        Overlay routeEntry = map.addOverlay(new PolylineOptions()
                .color(primeRoute.getColor()).width(primeRoute.getWidth())
                .points(ignoreHeightOverlay));

        return new BaiduOverlay(routeEntry);
    }

    @Override
    public MapController createMapController(Context context) {
        // The context argument is not used.
        return new BaiDuGeoCoder();
    }

    @Override
    public StdMapStatus getMapStatus() {

        // Reads the live status on each call, so the result reflects the camera at that moment.
        MapStatus mapStatus = map.getMapStatus();
        return convertStatus(mapStatus);
    }

    @Override
    public void onResume() {

        map.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
    }

    @Override
    public void setZoom(int zoom) {
        MapStatus mapStatus = new MapStatus.Builder(map.getMapStatus()).zoom(zoom).build();
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @Override
    public LocationProvider getMapFlag() {

        // Returns null instead of throwing when the locator cannot be built, so callers must check
        // for null.
        try {
            return new BaiDuLocator();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean containsItem(Object item) {

        ((Overlay) item).remove();
        return true;
    }

    @Override
    public void clearOverlays() {
        map.clear();
    }

    @Override
    public void setLocationListener(LocationListener listener) {

        // Replaces any earlier click listener on the map. Map clicks and POI taps both reach the
        // given listener.
        ClickForwarder clickForwarder = new ClickForwarder(listener);
        map.setOnMapClickListener(clickForwarder);
    }

    @Override
    public com.telrera.anywhere.map.base.model.MapOverlay addMarker(

            StdMarkerOptions markerOptions) {

        // Any exception while building the marker, such as a null position, ends in a null return,
        // so callers must handle null.
        try {

            MarkerOptions options = new MarkerOptions().position(new LatLng(
                    markerOptions.getPosition().latitude, markerOptions.getPosition().longitude));

            BitmapDescriptor icon;
            // A supplied view takes priority over getIconRes(). The view is drawn once into a
            // bitmap, so later changes to the view do not reach the marker.
            View view = markerOptions.getView();
            if (view != null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                icon = BitmapDescriptorFactory.fromView(view);
            } else {
                icon = BitmapDescriptorFactory.fromResource(markerOptions.getIconRes());
            }
            options.icon(icon);

            float anchorX = markerOptions.getAnchorX();
            float anchorY = markerOptions.getAnchorY();

            // (0, 0) counts as unset and keeps the SDK's default anchor, while any other pair such
            // as (0.5, 1) is applied. As a result a top-left anchor of exactly (0, 0) cannot be
            // requested.
            if (anchorX != 0 || anchorY != 0) {
                options.anchor(anchorX, anchorY);
            }

            // Adding MarkerOptions yields a Marker, hence the cast. BaiduMarker becomes the
            // caller's handle for moving or removing it.
            Marker marker = (Marker) map.addOverlay(options);
            return new BaiduMarker(marker);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void setScrollEnabled(boolean enabled) throws MapException {
        map.getUiSettings().setScrollGesturesEnabled(enabled);
    }

    @Override
    public void setMapLoadedListener(MapLoadedListener listener) {

        // Replaces any earlier loaded callback. The listener is later called without a null check,
        // so it must not be null.
        LoadedForwarder callback = new LoadedForwarder(listener);
        map.setOnMapLoadedCallback(callback);
    }

    @Override
    public Object getOverlayById(int radius) {

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(map.getMapStatus().target).radius(radius).fillColor(0x60FF0000)
                .stroke(new Stroke(5, 0x600FF000));

        return map.addOverlay(circleOptions);
    }

    @Override
    public StdLatLng getCenter() {
        // Applies the same read rule as convertStatus, to the current target only. moveToPoint and
        // animateToSmoothly compare against this value.
        LatLng target = map.getMapStatus().target;

        if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
            return StdLatLngConverter.fromGcj02(target.latitude, target.longitude);
        }

        return new BaiDuLatLng(target.latitude, target.longitude);
    }

    @Override
    public MapType getMapType() {
        return MapType.BaiDu;
    }

    @Override
    public void updateLocation(LocationState info) {

        StdLatLng position;
        if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
            position = info.position;
        } else {
            position = new BaiDuLatLng(info.position);
        }
        MyLocationData data = new MyLocationData.Builder().accuracy(info.radius)
                .direction(info.direction).latitude(position.latitude)
                .longitude(position.longitude).build();
        map.setMyLocationData(data);
    }

    @Override
    public void setLocationEnabled(boolean enabled) throws MapException {
        map.setMyLocationEnabled(enabled);
    }

    @Override
    public void setCenter(StdLatLng latLng) {

        // Null is ignored. The jump happens at once through setMapStatus and changes only the
        // center, so zoom stays as it is.
        if (latLng == null) {
            return;
        }

        if (SDKInitializer.getCoordType() != CoordType.GCJ02) {
            latLng = new BaiDuLatLng(latLng);
        }

        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latLng.latitude,
                latLng.longitude)));
    }

    @Override
    public void recycle() {
        map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    @Override
    public void moveToPoint(StdLatLng latlng) {

        if (latlng == null) {
            return;
        }

        if (SDKInitializer.getCoordType() != CoordType.GCJ02) {
            latlng = new BaiDuLatLng(latlng);
        }

        // The point is converted before the comparison. If CoordinateTransform.isSamePoint says
        // the map is already centered there, no new animation starts; otherwise only the center is
        // animated.
        StdLatLng center = getCenter();
        // 已经在该点，不再移动
        boolean sameThing = CoordinateTransform.isSamePoint(latlng.latitude, latlng.longitude,
                center.latitude, center.longitude);
        if (sameThing) {
            return;
        }

        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latlng.latitude, latlng.longitude)));
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        map.setTrafficEnabled(enabled);
    }

    @Override
    public void stopLocation() {
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void setResultCallback(ResultCallback callback) {

    }

    @Override
    public void setReadyCallback(ReadyCallback readyCallback) {

    }

    @Override
    public void animateTo(StdLatLng latLng, int zoom) {

        // There is no null guard here, so latLng must not be null. Center and zoom are set
        // together in a single setMapStatus call, which applies at once without animating.
        if (SDKInitializer.getCoordType() != CoordType.GCJ02) {
            latLng = new BaiDuLatLng(latLng);
        }
        LatLng center = new LatLng(latLng.latitude, latLng.longitude);
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, zoom));
    }

    @Override
    public void animateToSmoothly(StdLatLng latLng, int zoom) {

        if (latLng == null) {
            return;
        }

        if (SDKInitializer.getCoordType() != CoordType.GCJ02) {
            latLng = new BaiDuLatLng(latLng);
        }

        // A request for the current center returns early even when the zoom differs.
        StdLatLng center = getCenter();
        // 已经在该点，不再移动
        boolean sameThing = CoordinateTransform.isSamePoint(latLng.latitude, latLng.longitude,
                center.latitude, center.longitude);

        if (sameThing) {
            return;
        }

        // The builder starts empty and gets only a target and a zoom, which are then animated in
        // one step.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(latLng.latitude, latLng.longitude)).zoom(zoom);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Converts the tapped SDK coordinates by the read rule before calling the listener, which must
     * not be null.
     */
    private class ClickForwarder implements BaiduMap.OnMapClickListener {

        private final LocationListener listener;

        private ClickForwarder(LocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onMapClick(LatLng latLng) {

            StdLatLng target;
            if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
                target = StdLatLngConverter.fromGcj02(latLng.latitude, latLng.longitude);
            } else {
                target = new BaiDuLatLng(latLng.latitude, latLng.longitude);
            }
            listener.onLocation(target);
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            // POI taps are reported as plain map clicks at the POI's position, so listeners cannot
            // tell the two apart.
            onMapClick(mapPoi.getPosition());
        }
    }

    /**
     * Passes the SDK's map-loaded callback to the app listener unchanged.
     */
    private class LoadedForwarder implements BaiduMap.OnMapLoadedCallback {

        private final MapLoadedListener listener;

        private LoadedForwarder(MapLoadedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onMapLoaded() {
            listener.onMapLoaded();
        }
    }
}
