/*
 * Pairs a name with a latitude and longitude held as plain doubles.
 */
package com.telrera.anywhere.bean;

/**
 * 保存名称以及点的经纬度
 */
public class NamedPoint {
    public String name;
    public double latitude;
    public double longitude;

}
