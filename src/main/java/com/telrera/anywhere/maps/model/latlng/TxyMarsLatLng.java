/*
 * Holds a point in the Mars (GCJ-02) system. Built from another point, convertFrom converts earth
 * input with wgsToGcj and Baidu input with baiduToMars, chosen by the source's type field. The to*
 * methods pass this to the target class's copy constructor and return a new object.
 */
package com.telrera.anywhere.maps.model.latlng;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrera.anywhere.map.coord.CoordinateTransform;

public class TxyMarsLatLng extends TxyLatLng {

    /**
     * Equals TxyLatLng.TYPE_MARS. Every object built here gets this type, except one read from a
     * parcel, which keeps the stored type.
     */
    private static final int TYPE = 10;

    public static final Parcelable.Creator<TxyLatLng> CREATOR = new Parcelable.Creator<TxyLatLng>() {
        @Override
        public TxyLatLng createFromParcel(Parcel source) {
            return new TxyMarsLatLng(source);
        }

        @Override
        public TxyLatLng[] newArray(int size) {
            return new TxyLatLng[size];
        }
    };

    public TxyMarsLatLng(double latitude, double longitude) {
        super(latitude, longitude, TYPE);
    }

    protected TxyMarsLatLng(Parcel in) {
        super(in);
    }

    public TxyMarsLatLng(TxyLatLng latLng) {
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
        return new TxyMarsLatLng(latitude, longitude);
    }

    /**
     * Earth and Baidu input are transformed; a Mars source or an unknown type is copied unchanged.
     * The type is set after the switch for every branch.
     */
    @Override
    protected void convertFrom(TxyLatLng latLng) {
        TxyLatLng t;
        switch (latLng.type) {
            case TYPE_EARTH:
                t = CoordinateTransform.wgsToGcj(latLng.latitude, latLng.longitude);
                this.latitude = t.latitude;
                this.longitude = t.longitude;
                break;
            case TYPE_BAIDU:
                t = CoordinateTransform.baiduToMars(latLng.latitude, latLng.longitude);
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
