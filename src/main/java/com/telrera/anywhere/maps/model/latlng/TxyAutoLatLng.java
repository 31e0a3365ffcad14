/*
 * Holds a point whose coordinate system is chosen by location. Points outside China are tagged as
 * the earth system (WGS-84). Points inside China are kept as Mars (GCJ-02) coordinates. A point
 * built from another one goes through convertFrom, which first makes an earth copy to test the
 * location and then stores either that copy or a Mars conversion. The to* methods always return
 * new objects of the target class and leave this one unchanged.
 */
package com.telrera.anywhere.maps.model.latlng;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrera.anywhere.map.coord.CoordinateTransform;

public class TxyAutoLatLng extends TxyLatLng {

    public static final Parcelable.Creator<TxyLatLng> CREATOR = new Parcelable.Creator<TxyLatLng>() {
        @Override
        public TxyLatLng createFromParcel(Parcel source) {
            return new TxyAutoLatLng(source);
        }

        @Override
        public TxyLatLng[] newArray(int size) {
            return new TxyLatLng[size];
        }
    };

    /**
     * Treats the given values as Mars. If CoordinateTransform reports them outside China, only the
     * type is relabelled to earth; the numbers stay the same.
     */
    public TxyAutoLatLng(double latitude, double longitude) {
        super(latitude, longitude, TxyLatLng.TYPE_MARS);
        if (CoordinateTransform.isOutOfChina(latitude, longitude)) {
            type = TxyLatLng.TYPE_EARTH;
        }
    }

    /**
     * Keeps the given type as is, with no location check, so it can copy a point exactly.
     */
    public TxyAutoLatLng(double latitude, double longitude, int type) {
        super(latitude, longitude, type);
    }

    private TxyAutoLatLng(Parcel in) {
        super(in);
    }

    public TxyAutoLatLng(TxyLatLng latLng) {
        super(latLng);
    }

    /**
     * Copies the numbers and type instead of reconverting, so an earth-tagged point keeps its tag.
     */
    @Override
    public TxyAutoLatLng toAutoLatLng() {
        return new TxyAutoLatLng(latitude, longitude, type);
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
     * The outside-China test uses earth coordinates, so Baidu or Mars input is judged by its true
     * position. The source's type field picks the conversion inside TxyEarthLatLng and
     * TxyMarsLatLng.
     */
    @Override
    protected void convertFrom(TxyLatLng latLng) {
        TxyLatLng earthLatLng = new TxyEarthLatLng(latLng);
        if (CoordinateTransform.isOutOfChina(earthLatLng.latitude, earthLatLng.longitude)) {
            this.type = TYPE_EARTH;
            this.latitude = earthLatLng.latitude;
            this.longitude = earthLatLng.longitude;
        }
        else {
            this.type = TYPE_MARS;
            TxyLatLng marsLatLng = new TxyMarsLatLng(latLng);
            this.latitude = marsLatLng.latitude;
            this.longitude = marsLatLng.longitude;
        }
    }
}
