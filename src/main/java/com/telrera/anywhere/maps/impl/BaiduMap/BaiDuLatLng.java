/*
 * Holds a coordinate in the Baidu map's system and picks its type code from whether the point lies
 * outside China. It converts to the other coordinate kinds by handing itself to their
 * constructors, and rebuilds itself from any other kind through convertFrom; CREATOR lets it pass
 * through a Parcel.
 */
package com.telrera.anywhere.maps.impl.BaiduMap;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrera.anywhere.map.coord.CoordinateTransform;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyBaiDuLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyEarthLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyMarsLatLng;

public class BaiDuLatLng extends TxyLatLng  {

    public static final Parcelable.Creator<TxyLatLng> CREATOR = new Parcelable.Creator<TxyLatLng>() {

        @Override
        public TxyLatLng createFromParcel(Parcel source) {
            return new BaiDuLatLng(source);
        }

        @Override
        public TxyLatLng[] newArray(int size) {
            return new TxyLatLng[size];
        }
    };

    /**
     * Starts with type 12 and drops to 11 when isOutOfChina reports the given lat/lon as outside
     * China.
     */
    public BaiDuLatLng(double lat,double lon) {
        super(lat,lon, 12);
        if (CoordinateTransform.isOutOfChina(lat, lon)) {
            type = 11;
        }
    }

    BaiDuLatLng(Parcel source) {
        super(source);
    }

    public BaiDuLatLng(TxyLatLng latLng) {
        super(latLng);
    }

    @Override
    public TxyAutoLatLng toAutoLatLng() {
        return new TxyAutoLatLng(this);
    }

    @Override
    public TxyLatLng toBaiduLatLng() {
        return new TxyBaiDuLatLng(this);
    }

    @Override
    public TxyLatLng toEarthLatLng() {
        return new TxyEarthLatLng(this);
    }

    @Override
    public TxyLatLng toMarsLatLng() {
        return new TxyMarsLatLng(this);
    }

    /**
     * Tests the earth form of the input: outside China it keeps those earth values with type 11,
     * otherwise it takes the TxyBaiDuLatLng form with type 12.
     */
    @Override
    protected void convertFrom(TxyLatLng latLng) {
        TxyLatLng t = new TxyEarthLatLng(latLng);
        if (CoordinateTransform.isOutOfChina(t.latitude, t.longitude)) {
            type = 11;
        } else {
            type = 12;
            t = new TxyBaiDuLatLng(latLng);
        }
        latitude = t.latitude;
        longitude = t.longitude;
    }
}
