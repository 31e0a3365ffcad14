/*
 * Base for a latitude/longitude pair tagged with the coordinate system it belongs to. Subclasses
 * fix the system and convert by reading a source point's type field. The copy constructor
 * delegates to the subclass's convertFrom. Parcel reading and writing share one field order:
 * latitude, longitude, then type. equals and hashCode compare the concrete class as well as the
 * numbers and type.
 */
package com.telrera.anywhere.maps.model.latlng;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class TxyLatLng implements Parcelable {

    /**
     * Values of the type field. The subclasses repeat them in private TYPE constants, so the two
     * sets must stay equal.
     */
    public static final int TYPE_MARS   = 10;
    public static final int TYPE_EARTH  = 11;
    public static final int TYPE_BAIDU  = 12;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CoordType {}

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 经度
     */
    public double longitude;

    /**
     * Public and mutable; TxyAutoLatLng changes it after construction to switch between Mars and
     * earth.
     */
    @CoordType
    public int type;

    public TxyLatLng(double latitude, double longitude, @CoordType int type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    public TxyLatLng(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.type = in.readInt();
    }

    /**
     * convertFrom runs before any subclass constructor body, so an override may use only the
     * argument and the inherited fields.
     */
    public TxyLatLng(TxyLatLng latLng) {
        this.convertFrom(latLng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract TxyAutoLatLng toAutoLatLng();

    public abstract TxyLatLng toBaiduLatLng();

    public abstract TxyLatLng toEarthLatLng();

    public abstract TxyLatLng toMarsLatLng();

    protected abstract void convertFrom(TxyLatLng latLng);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a TxyAutoLatLng and a TxyMarsLatLng with the same numbers
        // and type are not equal.
        if (o == null || getClass() != o.getClass()) return false;

        TxyLatLng latLng = (TxyLatLng) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the bit-based hashCode below.
        if (Double.compare(latLng.latitude, latitude) != 0) return false;
        if (Double.compare(latLng.longitude, longitude) != 0) return false;
        return type == latLng.type;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "TxyLatLng:" + latitude + "," + longitude + "," + type;
    }

    /**
     * The order must match the Parcel constructor. The concrete class is not written here, so the
     * reader must pick the matching CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.type);
    }

    /**
     * 200 lies outside both the latitude and longitude ranges, so the result can never be a real
     * point. The three-argument constructor is used so no location check relabels it.
     */
    public static TxyAutoLatLng createInvalid() {
        return new TxyAutoLatLng(200, 200, TYPE_MARS);
    }
}
