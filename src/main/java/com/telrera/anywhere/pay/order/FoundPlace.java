/*
 * One found place: its name, StdLatLng coordinates and address.
 */
package com.telrera.anywhere.pay.order;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

public class FoundPlace {
    public String name;
    public StdLatLng location;
    public String address;

}
