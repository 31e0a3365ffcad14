/*
 * Holds a point in the Baidu coordinate system. Building one from any other point runs
 * convertFrom, which picks a CoordinateTransform call based on the source's type field. Every
 * conversion returns a new object, so an instance only changes through its public fields. A Baidu
 * point becomes earth, Mars or auto form by passing this to the target class's copy constructor.
 */
package com.telrera.anywhere.maps.model.latlng;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrera.anywhere.map.coord.CoordinateTransform;

public class TxyBaiDuLatLng extends TxyLatLng {

    /**
     * Equals TxyLatLng.TYPE_BAIDU. Every object built here ends up with this type, except one read
     * from a parcel, which keeps the stored type.
     */
    private static final int TYPE = 12;

    public static final Parcelable.Creator<TxyLatLng> CREATOR = new Parcelable.Creator<TxyLatLng>() {
        @Override
        public TxyLatLng createFromParcel(Parcel source) {
            return new TxyBaiDuLatLng(source);
        }

        @Override
        public TxyLatLng[] newArray(int size) {
            return new TxyLatLng[size];
        }
    };

    public TxyBaiDuLatLng(double latitude, double longitude) {
        super(latitude, longitude, TYPE);
    }

    private TxyBaiDuLatLng(Parcel in) {
        super(in);
    }

    public TxyBaiDuLatLng(TxyLatLng latLng) {
        super(latLng);
    }

    @Override
    public TxyAutoLatLng toAutoLatLng() {
        return new TxyAutoLatLng(this);
    }

    @Override
    public TxyLatLng toBaiduLatLng() {
        return new TxyBaiDuLatLng(latitude, longitude);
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
     * Mars and earth input are transformed; a Baidu source or any unknown type is copied
     * unchanged. The type is set after the switch, so it applies whichever branch ran.
     */
    @Override
    protected void convertFrom(TxyLatLng latLng) {
        TxyLatLng t;
        switch (latLng.type) {
            case TYPE_MARS:
                t = CoordinateTransform.marsToBaidu(latLng.latitude, latLng.longitude);
                this.latitude = t.latitude;
                this.longitude = t.longitude;
                break;
            case TYPE_EARTH:
                t = CoordinateTransform.earthToBaidu(latLng.latitude, latLng.longitude);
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
