/*
 * Converts a saved position between CollectionPosition and a flat bean whose one-letter public
 * fields hold id (i), name (a), latitude (t), longitude (n), coordinate type (c), time (s) and
 * remark (e). c2x flattens the model's coordinate into t, n and c, and x2c rebuilds a new
 * TxyAutoLatLng from those three values. equals and hashCode both use all seven fields, so equal
 * beans always hash alike.
 */
package com.telrera.anywhere.bean.collection;

import androidx.annotation.Keep;

import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.util.Objects;

@Keep
public class XCollectionPositionBean {
    public int i;
    public String a;
    public double t;
    public double n;
    public int c;
    public long s;
    public String e;

    public XCollectionPositionBean() {
    }

    /**
     * Reads model.latLng with no null check, so the model must carry a coordinate. The name and
     * remark strings are shared by reference, not copied.
     */
    public static XCollectionPositionBean c2x(CollectionPosition model) {
        XCollectionPositionBean bean = new XCollectionPositionBean();
        bean.i = model.id;
        bean.a = model.name;
        TxyLatLng latLng = model.latLng;
        bean.t = latLng.latitude;
        bean.n = latLng.longitude;
        bean.c = latLng.type;
        bean.s = model.time;
        bean.e = model.remark;
        return bean;
    }

    /**
     * Hashes each double's bit pattern the way Double.hashCode does, then folds in the type with
     * 31. Example: t=0.0, n=0.0, c=1 gives (0*31+0)*31+1 = 1.
     */
    private int coordinateHash() {
        long latBits = Double.doubleToLongBits(this.t);
        int latHash = (int) (latBits ^ latBits >>> 32);
        long lngBits = Double.doubleToLongBits(this.n);
        return (latHash * 31 + (int) (lngBits ^ lngBits >>> 32)) * 31 + this.c;
    }

    public static CollectionPosition x2c(XCollectionPositionBean bean) {
        CollectionPosition model = new CollectionPosition();
        model.id = bean.i;
        model.name = bean.a;
        // Builds a fresh coordinate on each call, so no two returned models share one.
        model.latLng = new TxyAutoLatLng(bean.t, bean.n, bean.c);
        model.time = bean.s;
        model.remark = bean.e;
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            XCollectionPositionBean bean = (XCollectionPositionBean) o;
            if (this.i != bean.i) {
                return false;
            } else if (this.s != bean.s) {
                return false;
            } else if (!Objects.equals(this.a, bean.a)) {
                return false;
            } else if (Double.compare(this.t, bean.t) != 0) {
                return false;
            } else if (Double.compare(this.n, bean.n) != 0) {
                return false;
            } else if (this.c != bean.c) {
                return false;
            } else {
                return Objects.equals(this.e, bean.e);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.i;
        result = 31 * result + (this.a != null ? this.a.hashCode() : 0);
        // The coordinate's three fields enter the hash as one combined value from coordinateHash().
        result = 31 * result + this.coordinateHash();
        result = 31 * result + (int) (this.s ^ this.s >>> 32);
        result = 31 * result + (this.e != null ? this.e.hashCode() : 0);
        return result;
    }
}
