/*
 * Holds one saved position: an id, a name, a coordinate, a time and a remark, all public and
 * mutable. equals and hashCode cover all five fields with null-aware checks, so separately built
 * instances with the same values are equal and hash alike, as long as TxyAutoLatLng does the same.
 */
package com.telrera.anywhere.bean.collection;

import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;

public class CollectionPosition {

    public int id;
    public String name;
    public TxyAutoLatLng latLng;
    public long time;
    public String remark;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            CollectionPosition that = (CollectionPosition) o;
            // The primitive fields are compared first, as they are the cheapest checks.
            if (this.id != that.id) return false;
            if (this.time != that.time) return false;
            if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
                return false;
            } else {
                if (this.latLng != null ? !this.latLng.equals(that.latLng) : that.latLng != null) {
                    return false;
                }

                if (this.remark != null) {
                    return this.remark.equals(that.remark);
                } else {
                    return that.remark == null;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // A null field adds 0 before the next multiply by 31. Example: id=2, time=0 and every
        // other field null give 2*31^4 = 1847042.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (latLng != null ? latLng.hashCode() : 0);
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        return result;
    }
}
