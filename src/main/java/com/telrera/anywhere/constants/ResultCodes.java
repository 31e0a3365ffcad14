/*
 * Result codes: zero for none, and 1001 to 1003 for three further outcomes.
 */
package com.telrera.anywhere.constants;

public class ResultCodes {

    public static final int CODE_NONE = 0;
    public static final int CODE_FIRST = 1001;
    public static final int CODE_SECOND = 1002;
    public static final int CODE_THIRD = 1003;
}
