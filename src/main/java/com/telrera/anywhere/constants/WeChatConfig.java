/*
 * Holds a WeChat app id string along with three request codes, 100 to 102, and two type codes, 1
 * and 2.
 */
package com.telrera.anywhere.constants;

/**
 * Some constants
 */
public class WeChatConfig {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final int REQUEST_ONE = 100;
    public static final int REQUEST_TWO = 101;
    public static final int REQUEST_THREE = 102;

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
}
