/*
 * Mutable holder for a single text string.
 */
package com.telrera.anywhere.map.option;

public class TextItem {
    public String text;

    public TextItem(String text) {
        this.text = text;
    }
}
