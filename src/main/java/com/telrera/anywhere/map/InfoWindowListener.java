/*
 * Callback that receives the MarkerInfo of an info window when it is shown.
 */
package com.telrera.anywhere.map;

import com.telrera.anywhere.map.option.MarkerInfo;

public interface InfoWindowListener {
    /**
     * InfoWindow显示时回调
     *
     * @param markerInfo markerInfo
     */
    void onInfoWindowShow(MarkerInfo markerInfo);
}
