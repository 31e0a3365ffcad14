/*
 * Handle for a map overlay that can be removed and checked for visibility.
 */
package com.telrera.anywhere.page.models;

public interface MapOverlay {
    void remove();
    boolean isVisible();
}
