/*
 * Carries a single username string as an event payload.
 */
package com.telrera.anywhere.model.event;

public class UsernameEvent {

    public String username;

    public UsernameEvent(String username) {
        this.username = username;
    }
}
