package com.telrera.anywhere.bean.move;

/**
 * Plain mutable holder of display settings, whose fields default to zero or false.
 */
public class DisplayOptions {
    public boolean enabled;
    public int width;
    public int color;
    public int alpha;
    public int fillColor;
}
