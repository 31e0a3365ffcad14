/*
 * Wraps an SDK Marker as TxyMarker. Rotation and removal go straight to the SDK, and new positions
 * pass the same GCJ02 check the adapter uses.
 */
package com.telrera.anywhere.maps.impl.BaiduMap;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.telrera.anywhere.map.TxyMarker;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

class BaiduMarker implements TxyMarker
{
    
    private final Marker marker;

    BaiduMarker(Marker marker)
    {
        this.marker = marker;
    }

    @Override
    public void setRotation(float rotation)
    {
        marker.setRotate(rotation);
    }

    @Override
    public void setPosition(TxyAutoLatLng position)
    {
        TxyLatLng position2;
        if (SDKInitializer.getCoordType() == CoordType.GCJ02)
        {
            position2 = position;
        } else
        {
            position2 = position.toBaiduLatLng();
        }
        marker.setPosition(new LatLng(position2.latitude, position2.longitude));
    }

    @Override
    public void remove()
    {
        marker.remove();
    }
}
