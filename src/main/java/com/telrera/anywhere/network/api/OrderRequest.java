/*
 * POSTs the caller's body to the order endpoint via NetTask and delivers the reply to the
 * StringResponseListener given at construction.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

import java.util.HashMap;

/**
 * Has no isRequestGzip override, so NetTask's default applies here.
 */
public class OrderRequest extends NetTask {

    private String body;
    public OrderRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/my/order";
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
