/*
 * Mutable holder of client-update progress flags and an integer ratio, filled in field by field by
 * whoever posts it.
 */
package com.telrera.anywhere.model.event;

public class ClientUpdateProgressEvent {

    public boolean isCompleted;
    public boolean isMD5Correct;
    public int ratio;
    public boolean hasException;
    public boolean isUpdating = false;
    public boolean isFinished = false;

    /**
     * isUpdating and isFinished are not included in the printed text.
     */
    @Override
    public String toString() {
        return "ClientUpdateProgressEvent{" +
                "isCompleted=" + isCompleted +
                ", isMD5Correct=" + isMD5Correct +
                ", ratio=" + ratio +
                ", hasException=" + hasException +
                '}';
    }
}
