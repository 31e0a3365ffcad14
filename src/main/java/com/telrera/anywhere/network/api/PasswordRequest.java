/*
 * POSTs the caller's body to the my/password endpoint via NetTask, reporting gzip as off.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

/**
 * Has no getBasicHeader override, so header handling stays with NetTask, as in RegisterRequest and
 * RetPasswordRequest.
 */
public class PasswordRequest extends NetTask {

    private String body;
    public PasswordRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/my/password";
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
