/*
 * Holds a title, snippet, code and Baidu map LatLng position as public fields.
 */
package com.telrera.anywhere.bean;

import com.baidu.mapapi.model.LatLng;

public class MarkerInfo {
    public String title;
    public String snippet;
    public String code;
    public LatLng position;
}
