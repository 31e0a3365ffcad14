/*
 * POSTs the caller's body to the userInfo endpoint via NetTask, with headers from mHeaders and
 * gzip reported as off; the reply goes to the given listener.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

import java.util.HashMap;

public class UserInfoRequest extends NetTask {
    private String body;

    public UserInfoRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/my/userInfo";
    }
    @Override
    public HashMap<String, String> getBasicHeader() {
        // Returns the inherited map itself rather than building a new one.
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
    @Override
    public boolean isRequestGzip() {
        return false;
    }
}
