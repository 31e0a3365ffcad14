/*
 * Exception carrying the HTTP status code of a request that did not return 200.
 */
package com.telrera.anywhere.net.http;

public class HttpStatusException extends Exception {

    private static final long serialVersionUID = 1L;

    private int stateCode = 200;

    public HttpStatusException(int stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * 返回成功与失败状态码
     */
    public int getStateCode() {
        return stateCode;
    }

    @Override
    public String toString() {
        // Appends the code, so a 404 prints as the usual exception text followed by [404].
        return super.toString() + "[" + stateCode + "]";
    }
}
