/*
 * Stand-in for the Baidu search SDK, which no registry serves: reverse geocoding gives the address and city of the nearest place in its table.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
        public String street;
        public String streetNumber;
    }

    final AddressComponent detail = new AddressComponent();
    String address;
    String description;

    public AddressComponent getAddressDetail() {
        return detail;
    }

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return description;
    }
}
