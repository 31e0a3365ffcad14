/*
 * Defines the operations that every map provider implementation offers. These cover the camera
 * (center, zoom, animated moves), location and traffic layers, markers, routes and overlays.
 * Listeners and callbacks are registered through setters, and the map state is read back as a
 * StdMapStatus. Several setters declare MapException for providers that can refuse the change.
 */
package com.telrera.anywhere.map.base;

import android.content.Context;

import com.telrera.anywhere.map.base.model.LocationState;
import com.telrera.anywhere.map.base.model.MapOverlay;
import com.telrera.anywhere.map.base.model.StdMapStatus;
import com.telrera.anywhere.map.base.model.StdMarkerOptions;
import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;
import com.telrera.anywhere.page.models.PathBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface BaseMap {

    /**
     * Default values for the rotation and overlook fields that StdMapStatus carries.
     */
    int DEFAULT_ROTATION = 0;
    int DEFAULT_OVERLOOK = -45;

    /**
     * Has source retention only, so it is removed at compile time and cannot be checked at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MapFlag {
    }

    void stopLocation();

    void recycle();

    void onResume() throws MapException;

    StdLatLng getCenter();

    void setCenter(StdLatLng latLng);

    void setZoom(int zoom) throws MapException;


    MapType getMapType();

    void setScrollEnabled(boolean enable) throws MapException;

    void updateLocation(LocationState locationState);

    /**
     * Creates a MapController for this map, bound to the Context it is given.
     */
    MapController createMapController(Context context);

    void setLocationEnabled(boolean enable) throws MapException;

    void setTrafficEnabled(boolean enable);

    void animateToSmoothly(StdLatLng latLng, int zoom);

    void moveToPoint(StdLatLng latLng);

    void animateTo(StdLatLng newCenter, int zoomLevel);

    /**
     * Returns a handle that can later remove the marker, move it, or change its alpha.
     */
    MapOverlay addMarker(StdMarkerOptions markerOptions);

    void setReadyCallback(BaseMap.ReadyCallback callback);

    void setStatusListener(StatusListener statusListener);

    void setMapLoadedListener(MapLoadedListener mapLoadedListener);

    void setLocationListener(LocationListener locationListener);

    void clearOverlays();

    void setResultCallback(ResultCallback callback);

    com.telrera.anywhere.page.models.MapOverlay addRoute(PathBuilder pathBuilder);

    boolean containsItem(Object object);

    StdMapStatus getMapStatus();

    /**
     * Returns an untyped object, so callers must cast it to the type they expect.
     */
    Object getOverlayById(int id);

    interface ReadyCallback {
        void onReady();
    }

    interface MapLoadedListener{
        void onMapLoaded();
    }

    interface LocationListener{
        void onLocation(StdLatLng latLng);
    }

    interface StatusListener{
        void onStart();
        void onStatusChanged(StdMapStatus mapStatus);
    }

    interface ResultCallback{
        void onResult(Object object);
    }

    LocationProvider getMapFlag();
}
