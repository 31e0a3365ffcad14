package com.telrera.anywhere.common;

/**
 * Single-method contract for any object that can be told to start.
 */
public interface Startable {

    void start();
}
