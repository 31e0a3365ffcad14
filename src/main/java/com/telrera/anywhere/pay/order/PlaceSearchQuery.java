/*
 * A search request holding a city and a keyword. Each setter returns this, so calls chain, as in
 * new PlaceSearchQuery().setCity(c).setKeyword(k).
 */
package com.telrera.anywhere.pay.order;

public class PlaceSearchQuery {
    public String city;
    public String keyword;

    public PlaceSearchQuery setCity(String city) {
        this.city = city;
        return this;
    }

    public PlaceSearchQuery setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
