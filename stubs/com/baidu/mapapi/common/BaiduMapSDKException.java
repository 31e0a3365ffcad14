/*
 * Stand-in for the Baidu map SDK, which no registry serves: its start-up error.
 */
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {

    public BaiduMapSDKException(String message) {
        super(message);
    }
}
