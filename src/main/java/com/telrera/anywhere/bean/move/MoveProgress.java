package com.telrera.anywhere.bean.move;

/**
 * Plain mutable holder of a move's progress as its point list shows it, whose fields default
 * to zero or false.
 */
public class MoveProgress {
    public boolean moving;
    public int status;
    public int currentIndex;
    public int alpha;
    public int itemId;
}
