/*
 * A callback that receives each LocationState update from a map.
 */
package com.telrera.anywhere.map.base;

import com.telrera.anywhere.map.base.model.LocationState;

public interface MapErrorListener {
    void onLocationUpdate(LocationState locationState);
}
