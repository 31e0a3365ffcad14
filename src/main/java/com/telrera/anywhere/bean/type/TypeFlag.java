/*
 * Wraps one int type that is fixed at construction. TYPE_POSITIONS_CHANGED and
 * TYPE_ROUTES_CHANGED are predefined, but any int is accepted.
 */
package com.telrera.anywhere.bean.type;

public class TypeFlag {

    public static final int TYPE_POSITIONS_CHANGED = 100;
    public static final int TYPE_ROUTES_CHANGED = 101;

    private int type;

    public TypeFlag(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

}
