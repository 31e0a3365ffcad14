package com.telrera.anywhere.common;

/**
 * Single-method callback that receives one value of type T.
 */
public interface Listener<T> {

    void accept(T value);
}
