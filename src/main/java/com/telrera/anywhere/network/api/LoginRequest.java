/*
 * POSTs the caller's body to the login endpoint via NetTask, taking headers straight from mHeaders
 * and reporting gzip as off.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

import java.util.HashMap;

public class LoginRequest extends NetTask {

    private String body;

    public LoginRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/user/login";
    }
    @Override
    public HashMap<String, String> getBasicHeader() {
        return mHeaders;
    }
    @Override
    protected String getRequestContent() {
        // The body is built by the caller; this class only passes it to encReqBody with argument
        // 1.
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
