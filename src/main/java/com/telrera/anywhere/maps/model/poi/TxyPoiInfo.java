/*
 * Parcelable carrier for a point of interest: a name, a coordinate and an address string. Fields
 * are written and read in the same order: name, latLng, address. The coordinate goes through
 * writeParcelable so its concrete subclass's CREATOR rebuilds it.
 */
package com.telrera.anywhere.maps.model.poi;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

public class TxyPoiInfo implements Parcelable {

    public String name;

    public TxyLatLng latLng;

    public String address;

    public TxyPoiInfo() {
    }

    protected TxyPoiInfo(Parcel in) {
        this.name = in.readString();
        // readParcelable looks up the class name stored by writeParcelable, so a null latLng comes
        // back null and each subclass is restored as itself.
        this.latLng = in.readParcelable(TxyLatLng.class.getClassLoader());
        this.address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.latLng, flags);
        dest.writeString(this.address);
    }

    public static final Parcelable.Creator<TxyPoiInfo> CREATOR = new Parcelable.Creator<TxyPoiInfo>() {
        @Override
        public TxyPoiInfo createFromParcel(Parcel source) {
            return new TxyPoiInfo(source);
        }

        @Override
        public TxyPoiInfo[] newArray(int size) {
            return new TxyPoiInfo[size];
        }
    };
}
