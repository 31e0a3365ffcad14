/*
 * Posts the caller's body to the logout endpoint via NetTask, with headers from the inherited
 * mHeaders and gzip reported as off.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

import java.util.HashMap;

public class LogoutRequest extends NetTask {
    private String body;
    public LogoutRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        // mUrl is assigned after super(listener), so the target is fixed per class and no
        // constructor argument can change it.
        mUrl = "https://api.service.example/api/user/logout";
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
    @Override
    public boolean isRequestGzip() {
        return false;
    }
}
