/*
 * POSTs the caller's body to the register endpoint via NetTask, with gzip reported as off.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

/**
 * Keeps NetTask's own getBasicHeader, unlike the request classes here that override it to return
 * mHeaders directly.
 */
public class RegisterRequest extends NetTask {
    private String body;
    public RegisterRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/user/register";
    }
    @Override
    protected String getRequestContent() {
        return super.encReqBody(body, 1);
    }
    @Override
    public String getRequestMethod() {
        return "POST";
    }
    @Override
    public boolean isRequestGzip() {
        return false;
    }
}
