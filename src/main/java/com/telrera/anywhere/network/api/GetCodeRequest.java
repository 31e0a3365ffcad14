/*
 * POSTs the caller's body to the getCode endpoint through NetTask, answering the listener given at
 * construction.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

import java.util.HashMap;

/**
 * Does not override isRequestGzip, so it keeps NetTask's default where sibling classes report
 * false.
 */
public class GetCodeRequest extends NetTask {
    private String body;
    public GetCodeRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/user/getCode";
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
