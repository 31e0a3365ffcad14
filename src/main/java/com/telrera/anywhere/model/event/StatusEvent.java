/*
 * Immutable status carrier. The constructor accepts any int; STATUS_SUCCESS (100) and
 * STATUS_FAILED (101) are the named values.
 */
package com.telrera.anywhere.model.event;

public class StatusEvent {

    public static final int STATUS_SUCCESS = 100;
    public static final int STATUS_FAILED = 101;

    private int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
