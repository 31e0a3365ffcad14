/*
 * POSTs the caller's body to the app-version endpoint via NetTask, encoding it through encReqBody,
 * and hands the reply to the listener given at construction.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

import java.util.HashMap;

public class AppVersionRequest extends NetTask {

    /**
     * Held unchanged from construction until getRequestContent reads it.
     */
    private String body;
    public AppVersionRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/app/version";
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
