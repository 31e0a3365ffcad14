/*
 * Controller contract: load the map, recenter it, and register a listener that receives a
 * GeocodeResult when a marker is clicked.
 */
package com.telrera.anywhere.map;

import androidx.annotation.MainThread;

import com.telrera.anywhere.map.option.GeocodeResult;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

public interface MapController {
    void load();

    void setOnMarkerListener( MarkerClickListener listener);
    void moveCenter(TxyLatLng target);
    interface MarkerClickListener {
        @MainThread
        void onMarkerClick(GeocodeResult info);
    }
}
