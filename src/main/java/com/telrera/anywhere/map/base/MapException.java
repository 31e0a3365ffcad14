/*
 * A checked exception with no message or cause, declared by map operations that can fail.
 */
package com.telrera.anywhere.map.base;

public class MapException extends Exception {
    public MapException(){
        super();
    }
}
