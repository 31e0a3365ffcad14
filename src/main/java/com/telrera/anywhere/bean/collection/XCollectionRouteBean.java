/*
 * Converts a saved route between CollectionRoute and a flat bean: s holds the id, a the labels, e
 * the title, and l a list of T points, each with type c, latitude t and longitude n. c2x walks the
 * model's points into new T objects, and x2c walks them back into new TxyAutoLatLng values,
 * keeping list order. The labels list is passed by reference both ways, so the bean and the model
 * share it.
 */
package com.telrera.anywhere.bean.collection;

import androidx.annotation.Keep;

import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@Keep
public class XCollectionRouteBean {
    public long s;
    public List<String> a = new ArrayList<>();
    public String e;
    public List<T> l = new ArrayList<>();

    public XCollectionRouteBean() {
    }

    public static XCollectionRouteBean c2x(CollectionRoute model) {
        XCollectionRouteBean bean = new XCollectionRouteBean();
        bean.s = model.id;
        bean.a = model.labels;
        bean.e = model.title;
        // l is always a new list, and it stays empty when the model has no points list.
        bean.l = new ArrayList<>();
        if (model.points != null) {
            Iterator iterator = model.points.iterator();

            while (iterator.hasNext()) {
                TxyLatLng latLng = (TxyAutoLatLng) iterator.next();
                T point = new T();
                point.c = latLng.type;
                point.t = latLng.latitude;
                point.n = latLng.longitude;
                bean.l.add(point);
            }
        }

        return bean;
    }

    public static CollectionRoute x2c(XCollectionRouteBean bean) {
        CollectionRoute model = new CollectionRoute();
        model.title = bean.e;
        model.id = bean.s;
        model.labels = bean.a;
        // points is always a new list, empty when l is null, so the model never gets a null points
        // list.
        model.points = new ArrayList<>();
        if (bean.l != null) {
            Iterator iterator = bean.l.iterator();

            while (iterator.hasNext()) {
                T point = (T) iterator.next();
                TxyAutoLatLng latLng = new TxyAutoLatLng(point.t, point.n, point.c);
                model.points.add(latLng);
            }
        }

        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            XCollectionRouteBean bean = (XCollectionRouteBean) o;
            if (this.s != bean.s) {
                return false;
            } else if (this.a != null) {
                if (!this.a.equals(bean.a)) {
                    return false;
                }
            } else if (bean.a != null) {
                return false;
            }

            if (this.l != null) {
                if (!this.l.equals(bean.l)) {
                    return false;
                }
            } else if (bean.l != null) {
                return false;
            }

            if (this.e != null) {
                return this.e.equals(bean.e);
            } else {
                return bean.e == null;
            }
        } else {
            return false;
        }

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, then multiplies in each field by 31. Example: s=1 and
        // every other field null gives ((1*31+0)*31+0)*31+0 = 29791.
        int result = ((int) (this.s ^ this.s >>> 32) * 31 + (this.a != null ? this.a.hashCode() : 0)) * 31;
        result = (result + (this.l != null ? this.l.hashCode() : 0)) * 31;
        result += this.e != null ? this.e.hashCode() : 0;
        return result;
    }

    /**
     * Holds one route point. It is private, so only this class creates or reads it.
     */
    @Keep
    private static class T {
        public int c;
        public double t;
        public double n;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                T point = (T) o;
                return this.c == point.c && Double.compare(this.t, point.t) == 0 && Double.compare(this.n, point.n) == 0;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(c, t, n);
        }
    }
}
