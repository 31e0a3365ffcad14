/*
 * Wraps the free-text string of a search query.
 */
package com.telrera.anywhere.map.base.model;

public class TextQuery {
    public String text;

    public TextQuery(String text){
        this.text = text;
    }
}
