/*
 * Fluent builder for a named address: each setter stores its value and returns this so calls can
 * be chained.
 */
package com.telrera.anywhere.maps.model.poi;

public class PoiAddressBuilder extends PoiBase {

    public String address;

    public PoiAddressBuilder setAddress(String address) {
        this.address = address;
        return this;
    }

    public PoiAddressBuilder setName(String name) {
        this.name = name;
        return this;
    }
}
