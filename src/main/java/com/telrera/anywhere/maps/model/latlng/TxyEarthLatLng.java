/*
 * Holds a point in the earth (WGS-84) system. Built from another point, convertFrom reads the
 * source's type and converts Mars or Baidu values through CoordinateTransform. The to* methods
 * hand this to the target class's copy constructor and return a new object, never changing this
 * one.
 */
package com.telrera.anywhere.maps.model.latlng;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrera.anywhere.map.coord.CoordinateTransform;

public class TxyEarthLatLng extends TxyLatLng {

    /**
     * Equals TxyLatLng.TYPE_EARTH. Every object built here gets this type, except one read from a
     * parcel, which keeps the stored type.
     */
    private static final int TYPE = 11;

    public static final Parcelable.Creator<TxyLatLng> CREATOR = new Parcelable.Creator<TxyLatLng>() {
        @Override
        public TxyLatLng createFromParcel(Parcel source) {
            return new TxyEarthLatLng(source);
        }

        @Override
        public TxyLatLng[] newArray(int size) {
            return new TxyLatLng[size];
        }
    };

    public TxyEarthLatLng(double latitude, double longitude) {
        super(latitude, longitude, TYPE);
    }

    private TxyEarthLatLng(Parcel in) {
        super(in);
    }

    public TxyEarthLatLng(TxyLatLng latLng) {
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
        return new TxyEarthLatLng(latitude, longitude);
    }

    @Override
    public TxyLatLng toMarsLatLng() {
        return new TxyMarsLatLng(this);
    }

    /**
     * Mars and Baidu input are transformed; an earth source or an unknown type is copied as is.
     * The type is set last so it holds for every branch.
     */
    @Override
    protected void convertFrom(TxyLatLng latLng) {
        TxyLatLng t;
        switch (latLng.type) {
            case TYPE_MARS:
                t = CoordinateTransform.marsToEarth(latLng.latitude, latLng.longitude);
                this.latitude = t.latitude;
                this.longitude = t.longitude;
                break;
            case TYPE_BAIDU:
                t = CoordinateTransform.baiduToEarth(latLng.latitude, latLng.longitude);
                this.latitude = t.latitude;
                this.longitude = t.longitude;
                break;
            default:
                this.latitude = latLng.latitude;
                this.longitude = latLng.longitude;
                break;
        }
        this.type = TYPE;
    }
}
