/*
 * Stand-in for the Baidu search SDK, which no registry serves: its search answers come from the small table of places in Places.
 */
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
}
