/*
 * Names the two queue orders, first-in-first-out and last-in-first-out.
 */
package com.telrera.anywhere.net.http;

public enum TaskQueueMode {

    FIFO,
    LIFO
}
