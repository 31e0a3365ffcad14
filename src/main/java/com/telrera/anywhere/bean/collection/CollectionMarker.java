/*
 * Records a titled coordinate and a time, with no id field. Two markers are equal exactly when
 * their time, title and coordinate all match, and hashCode mixes the same three fields.
 */
package com.telrera.anywhere.bean.collection;

import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;

/**
 * 坐标记录
 */
public class CollectionMarker {

    public String title;
    public TxyAutoLatLng latLng;
    public long time;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            CollectionMarker that = (CollectionMarker) o;
            // time is checked first because it is the cheapest comparison.
            if (time != that.time) return false;
            if (title != null ? !title.equals(that.title) : that.title != null) {
                return false;
            } else {
                if (latLng != null ? !latLng.equals(that.latLng) : that.latLng != null) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // A null title starts the hash at 0.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (latLng != null ? latLng.hashCode() : 0);
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }
}
