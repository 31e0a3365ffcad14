package com.telrera.anywhere.bean.type;

/**
 * Tells the move list about a plan (its key): 10 removed, 11 looping started, 12 looping stopped. The
 * constructor checks neither argument.
 */
public class Notice {

    public static final int TYPE_REMOVED = 10;
    public static final int TYPE_LOOP_STARTED = 11;
    public static final int TYPE_LOOP_STOPPED = 12;

    public String key;
    public int type;

    public Notice(String key, int type) {
        this.key = key;
        this.type = type;
    }
}
