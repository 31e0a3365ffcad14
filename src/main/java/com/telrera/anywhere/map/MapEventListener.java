/*
 * Callback contract through which MapContainer reports that old maps are cleared and a new map is
 * ready.
 */
package com.telrera.anywhere.map;

public interface MapEventListener {
    void onCleared();

    void onError();

    void onMapReady(MapHost mapView, BaseMap controller, MapProvider mapProvider);

}
