/*
 * Holds one saved route: an id, a list of labels, a title and an ordered list of coordinates, and
 * both lists start empty. equals and hashCode rely on List.equals and List.hashCode, so element
 * order and every element count toward equality.
 */
package com.telrera.anywhere.bean.collection;

import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;

import java.util.ArrayList;
import java.util.List;

public class CollectionRoute {
    public long id;
    public List<String> labels = new ArrayList<>();
    public String title;
    public List<TxyAutoLatLng> points = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            CollectionRoute that = (CollectionRoute) o;
            if (this.id != that.id) return false;
            // Equal only when both lists are null, or both hold equal elements in the same order.
            if (this.labels != null ? !this.labels.equals(that.labels) :
                    that.labels != null) {
                return false;
            } else {
                if (this.points != null ? !this.points.equals(that.points) :
                        that.points != null) {
                    return false;
                }

                if (this.title != null) {
                    return this.title.equals(that.title);
                } else {
                    return that.title == null;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits as Long.hashCode does. Example: id=1 and every other
        // field null give 1*31^3 = 29791.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (labels != null ? labels.hashCode() : 0);
        result = 31 * result + (points != null ? points.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
