/*
 * Manages the lifecycle of a map view inside a parent ViewGroup. MapFactory calls onCreate, then
 * start, then attachTo, in that order.
 */
package com.telrera.anywhere.map.base;

import android.os.Bundle;
import android.view.ViewGroup;

public interface MapDelegate {
    void attachTo(ViewGroup parent);

    /**
     * MapFactory always passes null here, so no saved state is restored on that path.
     */
    void onCreate(Bundle savedInstanceState);

    BaseMap getMap();

    void start();

    void onLowMemory();

    void onDestroy();

    void pause();

    void resume();

    void stop();
}
