/*
 * Holds one waypoint of a movement route: name, coordinates, stay time, plus index and mode. It
 * can be parceled, cloned and compared by value. Shallow cloning suffices because every field is a
 * primitive or an immutable String.
 */
package com.telrera.anywhere.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MovePositionBean implements Parcelable, Cloneable {
    public String name;
    public double latitude;
    public double longitude;
    public int stayTime;

    public int index;
    public int mode;

    public MovePositionBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. index and mode are not carried,
     * so a copy read from a parcel has both at 0.
     */
    protected MovePositionBean(Parcel in) {
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        stayTime = in.readInt();
    }

    public static final Creator<MovePositionBean> CREATOR = new Creator<MovePositionBean>() {
        @Override
        public MovePositionBean createFromParcel(Parcel in) {
            return new MovePositionBean(in);
        }

        @Override
        public MovePositionBean[] newArray(int size) {
            return new MovePositionBean[size];
        }
    };

    @Override
    public MovePositionBean clone() throws CloneNotSupportedException {
        return (MovePositionBean) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MovePositionBean positionBean = (MovePositionBean) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the doubleToLongBits values that hashCode mixes in, so equal objects always share a
        // hash.
        if (Double.compare(positionBean.latitude, latitude) != 0) return false;
        if (Double.compare(positionBean.longitude, longitude) != 0) return false;
        if (stayTime != positionBean.stayTime) return false;
        if (index != positionBean.index) return false;
        if (mode != positionBean.mode) return false;
        return name != null ? name.equals(positionBean.name) : positionBean.name == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = name != null ? name.hashCode() : 0;
        // Each double's 64 bits are folded to 32 by XOR of the high and low halves; for 1.0 the
        // bits are 0x3FF0000000000000, giving 0x3FF00000.
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + stayTime;
        result = 31 * result + index;
        result = 31 * result + mode;
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(stayTime);
    }
}
