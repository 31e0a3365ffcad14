/*
 * Holds a place's name, address and coordinates as plain public fields.
 */
package com.telrera.anywhere.bean;

public class PlaceInfo {
    public String name;
    public String address;
    public double latitude;
    public double longitude;
}
