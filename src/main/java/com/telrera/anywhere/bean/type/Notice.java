package com.telrera.anywhere.bean.type;

/**
 * Tells the move list about a plan (its key): 10 removed, 11 looping started, 12 looping stopped. The
 * constructor checks neither argument.
 */
public class Notice {

    public static final int LEVEL_LOW = 10;
    public static final int LEVEL_MEDIUM = 11;
    public static final int LEVEL_HIGH = 12;

    public String key;
    public int type;

    public Notice(String key, int type) {
        this.key = key;
        this.type = type;
    }
}
