/*
 * Stand-in for the Baidu map SDK, which no registry serves: the coordinate systems the SDK speaks.
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
