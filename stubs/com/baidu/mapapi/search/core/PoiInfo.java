/*
 * Stand-in for the Baidu search SDK, which no registry serves: its search answers come from the small table of places in Places.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public LatLng location;
}
