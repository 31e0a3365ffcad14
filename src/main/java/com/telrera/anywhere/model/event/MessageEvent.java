/*
 * Pairs a message string with an int code. TYPE_ONE to TYPE_THREE (10 to 12) are named code
 * values, but the constructor does not check the code.
 */
package com.telrera.anywhere.model.event;

public class MessageEvent {

    public String message;
    public static final int TYPE_ONE = 10;
    public static final int TYPE_TWO = 11;
    public static final int TYPE_THREE = 12;
    public int code;

    public MessageEvent(String message, int code) {
        this.message = message;
        this.code = code;
    }

}
