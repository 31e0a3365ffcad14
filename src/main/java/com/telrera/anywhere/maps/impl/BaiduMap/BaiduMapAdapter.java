/*
 * Adapts the Baidu SDK's BaiduMap to the app's BaseMap interface: each call converts app
 * coordinates into SDK LatLng values, forwards the work to the BaiduMap taken from the MapView,
 * and wraps returned SDK objects and callbacks in app-side types. Every coordinate that crosses
 * the boundary is checked against SDKInitializer's global coordinate type. Under GCJ02 values pass
 * through unchanged; otherwise they go through BaiDuLatLng or toBaiduLatLng on the way in, and
 * toAutoLatLng on the way out. Camera state read back from the SDK becomes the app's
 * CameraPosition through toTxyStatus, which the status-change listener also uses.
 */
package com.telrera.anywhere.maps.impl.BaiduMap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.telrera.anywhere.map.BaseMap;
import com.telrera.anywhere.map.MapController;
import com.telrera.anywhere.map.MapLifecycle;
import com.telrera.anywhere.map.MapProvider;
import com.telrera.anywhere.map.TxyMarker;
import com.telrera.anywhere.map.TxyOverlay;
import com.telrera.anywhere.map.option.TxyLatLngBounds;
import com.telrera.anywhere.map.option.MarkerBuilder;
import com.telrera.anywhere.map.option.MarkerInfo;
import com.telrera.anywhere.map.option.PathOptions;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BaiduMapAdapter extends BaseMap
{
    /**
     * Read once in the constructor. BaiduMapProvider.getMap builds a new adapter on every call, so
     * several adapters can wrap this same BaiduMap.
     */
    private final BaiduMap map;

    BaiduMapAdapter(MapView mapView)
    {
        map = mapView.getMap();
        // Only the tilt (overlook) and rotate gestures are turned off. Pan and zoom gestures keep
        // the SDK's settings, and rotate and overlook can still change through MapStatus updates.
        UiSettings settings = map.getUiSettings();
        settings.setOverlookingGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
    }

    /**
     * Rebuilds an SDK MapStatus as the app's CameraPosition. The target and both corners of the
     * visible bound become TxyAutoLatLng: they are read directly under GCJ02, and otherwise
     * wrapped as BaiDuLatLng and converted with toAutoLatLng. Zoom is truncated by the int cast,
     * so 15.7 becomes 15. Rotate and overlook are copied as they are.
     */
    private com.telrera.anywhere.map.option.CameraPosition toTxyStatus(MapStatus status)
    {
        TxyAutoLatLng target;
        TxyAutoLatLng northeast;
        TxyAutoLatLng southwest;
        if (SDKInitializer.getCoordType() == CoordType.GCJ02)
        {
            target = new TxyAutoLatLng(status.target.latitude, status.target.longitude);

            northeast = new TxyAutoLatLng(status.bound.northeast.latitude, status.bound.northeast.longitude);
            southwest = new TxyAutoLatLng(status.bound.southwest.latitude, status.bound.southwest.longitude);
        } else
        {
            target = new BaiDuLatLng(status.target.latitude, status.target.longitude).toAutoLatLng();

            northeast = new BaiDuLatLng(status.bound.northeast.latitude, status.bound.northeast.longitude).toAutoLatLng();
            southwest = new BaiDuLatLng(status.bound.southwest.latitude, status.bound.southwest.longitude).toAutoLatLng();
        }

        TxyLatLngBounds latLngBounds = new TxyLatLngBounds(northeast, southwest);

        return new com.telrera.anywhere.map.option.CameraPosition(status.rotate, target, status.overlook, (int) status.zoom, latLngBounds);
    }

    @Override
    public void clear()
    {
        map.clear();
    }

    @Override
    public TxyMarker addMarker(MarkerBuilder builder)
    {
        // The builder's position goes to the SDK unchanged under GCJ02, and through toBaiduLatLng
        // otherwise.
        TxyLatLng position;
        if (SDKInitializer.getCoordType() == CoordType.GCJ02)
        {
            position = builder.getPosition();
        } else
        {
            position = builder.getPosition().toBaiduLatLng();
        }
        MarkerOptions options = new MarkerOptions().position(new LatLng(position.latitude, position.longitude));

        BitmapDescriptor descriptor;

        View view = builder.getView();

        // A custom view takes precedence; the icon resource is read only when getView returns
        // null.
        if (view != null)
        {
            // Any layout params the view had are replaced with 0 by 0 ViewGroup.LayoutParams
            // before fromView renders it into a bitmap.
            view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            descriptor = BitmapDescriptorFactory.fromView(view);
        } else
        {
            descriptor = BitmapDescriptorFactory.fromResource(builder.getIconRes());
        }
        options.icon(descriptor);

        float anchorX = builder.getAnchorX();
        float anchorY = builder.getAnchorY();

        // An anchor of exactly (0, 0) counts as unset and leaves the SDK default in place, so that
        // exact anchor cannot be requested through the builder. Any other pair, for example (0.5,
        // 1.0), is passed through.
        if (anchorX != 0.0f || anchorY != 0.0f)
        {
            options.anchor(anchorX, anchorY);
        }
        // addOverlay is declared to return the general Overlay type. The cast relies on
        // MarkerOptions producing a Marker.
        return new BaiduMarker((Marker) map.addOverlay(options));
    }

    @Override
    public TxyOverlay addPolyline(PathOptions pathOptions)
    {
        List<TxyLatLng> source = pathOptions.getPoints();
        // The list is presized to the source count. Points keep their order, and each one is
        // converted by the same GCJ02 check used for marker positions.
        List<LatLng> result = new ArrayList<>(source.size());

        for (TxyLatLng latLng : source)
        {
            TxyLatLng latLng2;
            if (SDKInitializer.getCoordType() == CoordType.GCJ02)
            {
                latLng2 = latLng;
            } else
            {
                latLng2 = latLng.toBaiduLatLng();
            }
            LatLng polyLatLng = new LatLng(latLng2.latitude, latLng2.longitude);
            result.add(polyLatLng);
        }

        com.baidu.mapapi.map.Overlay p = map.addOverlay(new PolylineOptions()
                .color(pathOptions.getColor())
                .width(pathOptions.getWidth())
                .points(result));
        return new BaiduOverlay(p);
    }

    @Override
    public void setMapType(int type)
    {
        map.setMapType(type == MAP_TYPE_NORMAL ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
    }

    @Override
    public void animateToBounds(TxyLatLngBounds bounds)
    {
        TxyLatLng northeast;
        TxyLatLng southwest;
        if (SDKInitializer.getCoordType() == CoordType.GCJ02)
        {
            northeast = bounds.northeast;
            southwest = bounds.southwest;
        } else
        {
            northeast = bounds.northeast.toBaiduLatLng();
            southwest = bounds.southwest.toBaiduLatLng();
        }
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                .include(new LatLng(northeast.latitude, northeast.longitude))
                .include(new LatLng(southwest.latitude, southwest.longitude))
                .build(), 100, 100, 100, 100));
    }

    @Override
    public void animateTo(TxyLatLng latLng)
    {
        if (latLng == null)
        {
            return;
        }
        TxyLatLng latLng2;
        if (SDKInitializer.getCoordType() == CoordType.GCJ02)
        {
            latLng2 = latLng;
        } else
        {
            latLng2 = new BaiDuLatLng(latLng);
        }
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latLng2.latitude, latLng2.longitude)));
    }

    @Override
    public void animateToWithMode(TxyLatLng latLng, int zoom)
    {
        if (latLng == null)
        {
            return;
        }
        TxyLatLng latLng2;
        if (SDKInitializer.getCoordType() == CoordType.GCJ02)
        {
            latLng2 = latLng;
        } else
        {
            latLng2 = new BaiDuLatLng(latLng);
        }
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(latLng2.latitude, latLng2.longitude), zoom));
    }

    @Override
    public MapController createController(Context context)
    {
        return new BaiduGeoCoder();
    }

    @Override
    public com.telrera.anywhere.map.option.CameraPosition getCameraPosition()
    {
        return toTxyStatus(map.getMapStatus());
    }

    @Override
    public MapProvider getMapType()
    {
        return MapProvider.BaiDu;
    }

    @Override
    public MapLifecycle createMapOverlay(Context context)
    {
        try
        {
            return new BaiduLocator(context);
        } catch (Throwable e)
        {
            return null;
        }
    }

    @Override
    public List<Integer> getZoomLevels()
    {
        return Collections.emptyList();
    }

    @Override
    public void setTrafficEnabled(boolean enabled)
    {
        map.setTrafficEnabled(enabled);
    }

    @Override
    public void addMarkerInfo(MarkerInfo marker)
    {
        TxyLatLng position = SDKInitializer.getCoordType() == CoordType.GCJ02 ? marker.position : marker.position.toBaiduLatLng();
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(marker.offsetX)
                .direction(marker.offsetY)
                .latitude(position.latitude)
                .longitude(position.longitude)
                .build();
        map.setMyLocationData(locationData);
    }

    @Override
    public void setBuildingsEnabled(boolean enabled)
    {
        map.setBuildingsEnabled(enabled);
    }

    @Override
    public void setCenter(TxyLatLng latLng)
    {
        if (latLng == null)
        {
            return;
        }
        TxyLatLng latLng2;
        if (SDKInitializer.getCoordType() == CoordType.GCJ02)
        {
            latLng2 = latLng;
        } else
        {
            latLng2 = new BaiDuLatLng(latLng);
        }
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latLng2.latitude, latLng2.longitude)));
    }

    @Override
    public void zoomIn()
    {
        map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    @Override
    public void zoomOut()
    {
        map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    @Override
    public void setOnMapClickListener(final OnMapClickListener listener)
    {
        map.setOnMapClickListener(new MapClickListener(listener));
    }

    @Override
    public void setOnMapLoadedListener(OnMapLoadedListener listener)
    {
        map.setOnMapLoadedCallback(new MapLoadedListener(listener));
    }

    @Override
    public void setOnMapStatusChangeListener(MapStatusListener listener)
    {
        map.setOnMapStatusChangeListener(new StatusChangeListener(listener));
    }

    @Override
    public void setCompassEnabled(boolean enabled)
    {
        map.getUiSettings().setCompassEnabled(enabled);
    }

    @Override
    public void recycle()
    {
        map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    /**
     * Both start overloads report onStatusStart, so the reason code is dropped. Intermediate
     * frames are ignored, and only the final status is converted through toTxyStatus and
     * delivered.
     */
    private class StatusChangeListener implements BaiduMap.OnMapStatusChangeListener
    {
        private final MapStatusListener listener;

        private StatusChangeListener(MapStatusListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus)
        {
            listener.onStatusStart();
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason)
        {
            listener.onStatusStart();
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus)
        {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus)
        {
            listener.onStatusChange(toTxyStatus(mapStatus));
        }
    }

    private class MapLoadedListener implements BaiduMap.OnMapLoadedCallback
    {
        private final OnMapLoadedListener listener;

        private MapLoadedListener(OnMapLoadedListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onMapLoaded()
        {
            listener.onMapLoaded();
        }
    }

    private class MapClickListener implements BaiduMap.OnMapClickListener
    {
        private final OnMapClickListener listener;

        private MapClickListener(OnMapClickListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onMapClick(LatLng latLng)
        {
            if (SDKInitializer.getCoordType() == CoordType.GCJ02)
            {
                listener.onMapClick(new TxyAutoLatLng(latLng.latitude, latLng.longitude));
            } else
            {
                listener.onMapClick(new BaiDuLatLng(latLng.latitude, latLng.longitude));
            }
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi)
        {
            onMapClick(mapPoi.getPosition());
        }
    }
}
