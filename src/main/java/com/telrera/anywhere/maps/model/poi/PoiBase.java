/*
 * Base for the POI builders, holding the name they share.
 */
package com.telrera.anywhere.maps.model.poi;

public class PoiBase {

    public String name;

}
