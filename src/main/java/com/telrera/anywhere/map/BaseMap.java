/*
 * Provider-neutral map abstraction. Subclasses supply markers, polylines, camera moves, listeners
 * and overlay factories, and this class adds only the move helpers that skip unchanged points.
 * Those helpers read the current target from getCameraPosition, so an implementation must return a
 * CameraPosition with a non-null target before moveTo or moveToWithMode is used.
 */
package com.telrera.anywhere.map;

import android.content.Context;

import com.telrera.anywhere.map.option.CameraPosition;
import com.telrera.anywhere.map.option.TxyLatLngBounds;
import com.telrera.anywhere.map.option.MarkerBuilder;
import com.telrera.anywhere.map.option.MarkerInfo;
import com.telrera.anywhere.map.option.PathOptions;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;
import com.telrera.anywhere.util.DistanceUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class BaseMap {
    public static final int MAP_TYPE_NORMAL = 0;

    public static final int DEFAULT_OVERLOOK = -45;

    /**
     * Camera modes passed as the mode argument of animateToWithMode and moveToWithMode. The values
     * are plain ints, so nothing checks that a caller passes one of them.
     */
    public static final class MapMode {
        /**
         * 普通模式
         */
        public static final int MODE_NORMAL = 10;

        /**
         * 跟随模式
         */
        public static final int MODE_FOLLOW = 20;

        /**
         * 跟随模式朝上
         */
        public static final int MODE_FOLLOW_HEADING = 21;

        /**
         * 跟车模式
         */
        public static final int MODE_TRACK = 30;
    }

    /**
     * Marker annotation with source retention and no members; it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    protected @interface MapAnnotation {

    }

    /**
     * 清除数据
     */
    public abstract void clear();

    public abstract TxyMarker addMarker(MarkerBuilder builder);

    public abstract TxyOverlay addPolyline(PathOptions pathOptions);

    public abstract void setMapType(int mapType);

    public abstract void animateToBounds(TxyLatLngBounds bounds);

    public abstract void animateTo(TxyLatLng latLng);

    public abstract void animateToWithMode(TxyLatLng latLng, int mode);

    public void moveTo(TxyLatLng latLng) {
        moveToChecked(latLng, false);
    }

    public void moveToWithMode(TxyLatLng latLng, int mode) {
        moveToWithCheck(latLng, mode, false);
    }

    /**
     * Returns without animating when DistanceUtils judges the current camera target and latLng to
     * be the same point, so repeated calls with the camera already there do not restart an
     * animation. A changed point goes to animateToWithMode with the given mode.
     */
    public void moveToWithCheck(TxyLatLng latLng, int mode, boolean floatPrecision) {
        if (DistanceUtils.isSamePointWithPrecision(getCameraPosition().target, latLng, floatPrecision)) {
            return;
        }
        animateToWithMode(latLng, mode);
    }

    /**
     * Works like moveToWithCheck but without a mode: an unchanged point is ignored and a changed
     * one goes to animateTo.
     */
    public void moveToChecked(TxyLatLng latLng, boolean floatPrecision) {
        if (DistanceUtils.isSamePointWithPrecision(getCameraPosition().target, latLng, floatPrecision)) {
            return;
        }
        animateTo(latLng);
    }

    public abstract CameraPosition getCameraPosition();

    public abstract MapProvider getMapType();

    public abstract void addMarkerInfo(MarkerInfo markerInfo);

    public abstract void setBuildingsEnabled(boolean enabled);

    public abstract void setCenter(TxyLatLng latLng);

    public abstract void zoomIn();

    public abstract void zoomOut();

    public abstract MapController createController(Context context);

    public abstract MapLifecycle createMapOverlay(Context context);

    public abstract void setOnMapClickListener(OnMapClickListener onMapClickListener);

    public abstract void setOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener);

    public abstract void setOnMapStatusChangeListener(MapStatusListener onMapStatusListener);

    public abstract List<Integer> getZoomLevels();

    public abstract void setTrafficEnabled(boolean b);

    public abstract void setCompassEnabled(boolean b);


    public interface MapStatusListener {
        void onStatusStart();

        void onStatusChange(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(TxyLatLng latLng);
    }

    public abstract void recycle();


}
