package com.telrera.anywhere.common;

/**
 * 辅助容器
 */
public class Holder<T> {

    public T value;
}
