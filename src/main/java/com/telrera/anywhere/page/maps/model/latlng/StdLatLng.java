/*
 * Holds a latitude/longitude pair tagged with the coordinate system it is expressed in, plus an
 * optional label and AddressInfo. Points move between processes as a Parcel and are stored as JSON
 * through the static fromJson and toJson pair, which use the keys lat, lon, cs and address.
 * create() picks a map-specific subclass from a MapType, and subclasses set coordSystem to one of
 * the CS_ constants.
 */
package com.telrera.anywhere.page.maps.model.latlng;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrera.anywhere.map.base.MapType;
import com.telrera.anywhere.map.base.model.AddressInfo;
import com.telrera.anywhere.page.maps.impl.baidumap.BaiDuLatLng;
import com.telrera.anywhere.util.CoordinateTransform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对地图中经纬度概念的抽象，支持具体的地图的具体的坐标系经纬度的描述
 */
public class StdLatLng implements Parcelable {
    /**
     * These values are stored in coordSystem and in the cs JSON key, and WGS84LatLng branches on
     * them, so the existing numbers must not change.
     */
    public static final int CS_WGS84 = 1;
    public static final int CS_GCJ02 = 2;
    public static final int CS_BD09 = 3;

    public double latitude;
    public double longitude;
    public int coordSystem;
    public String label;
    public AddressInfo address;

    /**
     * Leaves every field at its default so that subclasses such as WGS84LatLng can fill them in
     * themselves.
     */
    protected StdLatLng() {
    }

    public StdLatLng(double latitude, double longitude, int cs) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordSystem = cs;
    }


    protected StdLatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        coordSystem = in.readInt();
    }

    /**
     * A missing or mistyped lat, lon or cs key throws JSONException and yields null, never a
     * partial point; address is parsed only when the key is present.
     */
    public static StdLatLng fromJson(String jsonString) {
        try {
            JSONObject jo = new JSONObject(jsonString);
            StdLatLng result = new StdLatLng(jo.getDouble("lat"), jo.getDouble("lon"), jo.getInt("cs"));
            if (jo.has("address"))
                result.address = AddressInfo.fromJson(jo.getString("address"));
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 地图相关
     *
     * @param lat 纬度
     * @param lng 经度
     * @param map 地图的类型
     * @return StdLatLng：地图相关的经纬度
     */
    public static StdLatLng create(double lat, double lng, MapType map) {
        StdLatLng result = null;
        // Only MapType.BaiDu has a case, so every other map type returns null.
        switch (map) {
            case BaiDu:
                result = new BaiDuLatLng(lat, lng);
                break;
        }
        return result;
    }

    public static String toJson(StdLatLng point) {
        try {
            JSONObject jo = new JSONObject();
            // Coordinates pass through CoordinateTransform.roundTo6 before they are stored;
            // coordSystem is written unchanged so fromJson can restore the tag.
            jo.put("lat", CoordinateTransform.roundTo6(point.latitude));
            jo.put("lon", CoordinateTransform.roundTo6(point.longitude));
            jo.put("cs", point.coordSystem);
            if (point.address != null)
                jo.put("address", AddressInfo.toJson(point.address));
            return jo.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 地图相关 转换到标准的坐标系比如：
     * baidu -> WGS84 或者 gcj02 or ...
     *
     * @return StdLatLng：标准坐标系的StdLatLng
     */
    public StdLatLng convert() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them; label and
        // address are not written, so a point read back from a Parcel has both null.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(coordSystem);
    }

    public static final Creator<StdLatLng> CREATOR = new Creator<StdLatLng>() {
        @Override
        public StdLatLng createFromParcel(Parcel in) {
            return new StdLatLng(in);
        }

        @Override
        public StdLatLng[] newArray(int size) {
            return new StdLatLng[size];
        }
    };

    @Override
    public String toString() {
        return "StdLatLng{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", cs=" + coordSystem +
                '}';
    }
}
