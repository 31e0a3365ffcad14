/*
 * A named, sortable entry with a location, remark, priority and MapProvider mode that can be
 * passed in a Parcel; lists of it sort by sortName through compareTo.
 */
package com.telrera.anywhere.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.telrera.anywhere.map.MapProvider;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;

public class SpecificBean implements Comparable<SpecificBean>, Parcelable {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_WALK = 1;
    public static final int TYPE_RIDE = 3;
    public static final int TYPE_DRIVE = 2;

    public String name;
    public String sortName;

    public Drawable icon;

    public String remark;
    public TxyAutoLatLng location;
    public int priority;
    public int index;

    public MapProvider mode;

    public SpecificBean() {
    }

    /**
     * Field order must mirror writeToParcel exactly. The icon Drawable is never written, so it is
     * null after unparceling, and mode is rebuilt from its integer id through MapProvider.fromId.
     */
    protected SpecificBean(Parcel in) {
        name = in.readString();
        sortName = in.readString();
        priority = in.readInt();
        index = in.readInt();
        remark = in.readString();
        location = in.readParcelable(TxyAutoLatLng.class.getClassLoader());
        mode = MapProvider.fromId(in.readInt());
    }


    @Override
    public int compareTo(@NonNull SpecificBean specificBean) {
        // Plain String ordering, so it is case-sensitive and throws NullPointerException if either
        // sortName is null.
        return sortName.compareTo(specificBean.sortName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sortName);
        dest.writeInt(priority);
        dest.writeInt(index);
        dest.writeString(remark);
        dest.writeParcelable(location, flags);
        // mode must be non-null here or getId throws.
        dest.writeInt(mode.getId());
    }

    public static final Creator<SpecificBean> CREATOR = new Creator<SpecificBean>() {
        @Override
        public SpecificBean createFromParcel(Parcel in) {
            return new SpecificBean(in);
        }

        @Override
        public SpecificBean[] newArray(int size) {
            return new SpecificBean[size];
        }
    };
}
