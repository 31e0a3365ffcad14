/*
 * Lets callers receive address lookups and move a map to a coordinate. Results arrive through the
 * nested AddressListener callback.
 */
package com.telrera.anywhere.map.base;

import com.telrera.anywhere.map.base.model.AddressInfo;
import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

public interface MapController {

    void init();
    void setAddressListener(AddressListener listener);
    void moveTo(StdLatLng latLng);

    interface AddressListener {
        void onAddressInfo(AddressInfo addressInfo);
    }
}
