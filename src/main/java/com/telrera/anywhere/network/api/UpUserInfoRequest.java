/*
 * POSTs the caller's body to the upUserInfo endpoint via NetTask, with headers from mHeaders and
 * the reply sent to the given listener.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

import java.util.HashMap;

/**
 * Omits isRequestGzip, so NetTask's default applies rather than the false most siblings return.
 */
public class UpUserInfoRequest extends NetTask {

    private String body;
    public UpUserInfoRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/my/upUserInfo";
    }
    @Override
    public HashMap<String, String> getBasicHeader() {
        return mHeaders;
    }
    @Override
    protected String getRequestContent() {
        return super.encReqBody(body, 1);
    }
    @Override
    public String getRequestMethod() {
        return "POST";
    }
}
