/*
 * Carries a place name and a coordinate between Android components through a Parcel. writeToParcel
 * writes the name and then latLng, and the package-private constructor reads them back in that
 * same order. CREATOR is what the framework calls to rebuild single instances and arrays.
 */
package com.telrera.anywhere.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

public class PlaceBean implements Parcelable {

    public String name;
    public TxyLatLng latLng;

    public PlaceBean() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, or values land in the
     * wrong fields.
     */
    PlaceBean(Parcel in) {
        this.name = in.readString();
        // Passes TxyLatLng's class loader so the coordinate's class can be found when it is
        // unparcelled.
        this.latLng = (TxyLatLng) in.readParcelable(TxyLatLng.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.latLng, flags);
    }

    public static final Parcelable.Creator<PlaceBean> CREATOR =
            new Parcelable.Creator<PlaceBean>() {
                @Override
                public PlaceBean createFromParcel(Parcel source) {
                    return new PlaceBean(source);
                }

                @Override
                public PlaceBean[] newArray(int size) {
                    return new PlaceBean[size];
                }
            };
}
