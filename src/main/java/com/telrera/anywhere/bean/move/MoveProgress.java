package com.telrera.anywhere.bean.move;

/**
 * Plain mutable holder of display settings, whose fields default to zero or false.
 */
public class DisplayOptions {
    public boolean autoNavi;
    public int width;
    public int iterator;
    public int alpha;
    public int fillColor;
}
