package com.telrera.anywhere.bean.type;

/**
 * Pairs a message with an int level. LEVEL_LOW through LEVEL_HIGH are predefined, but the
 * constructor checks neither argument.
 */
public class Notice {

    public static final int LEVEL_LOW = 10;
    public static final int LEVEL_MEDIUM = 11;
    public static final int LEVEL_HIGH = 12;

    public String message;
    public int level;

    public Notice(String message, int level) {
        this.message = message;
        this.level = level;
    }
}
