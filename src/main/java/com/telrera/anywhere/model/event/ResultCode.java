/*
 * Holds an int result code, with RESULT_OK as 0 and RESULT_FAILED as -1.
 */
package com.telrera.anywhere.model.event;

public class ResultCode {

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = -1;
    public int code;
}
