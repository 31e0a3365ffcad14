/*
 * POSTs the caller's body to the retPassword endpoint via NetTask; unlike most request classes
 * here, it keeps NetTask's getBasicHeader instead of returning mHeaders.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

public class RetPasswordRequest extends NetTask {

    private String body;

    public RetPasswordRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/user/retPassword";
    }
    @Override
    protected String getRequestContent() {
        // The body passes through encReqBody with argument 1, unchanged.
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
