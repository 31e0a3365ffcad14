package com.telrera.anywhere.pay.order;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

public class PayOrder {
    public String orderNo;
    public StdLatLng location;
    public String address;

}
