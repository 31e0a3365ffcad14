/*
 * Wraps one int type that is fixed at construction. TYPE_ONE and TYPE_TWO are predefined, but any
 * int is accepted.
 */
package com.telrera.anywhere.bean.type;

public class TypeFlag {

    public static final int TYPE_ONE = 100;
    public static final int TYPE_TWO = 101;

    private int type;

    public TypeFlag(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

}
