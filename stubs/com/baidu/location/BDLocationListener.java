/*
 * Stand-in for the Baidu location SDK, which no registry serves: it reports the device's location from Android's LocationManager.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
