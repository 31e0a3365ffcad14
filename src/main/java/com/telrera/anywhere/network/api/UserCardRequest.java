/*
 * Posts a caller-supplied body to the fixed user-card endpoint through NetTask, reporting the
 * reply to the given StringResponseListener.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

import java.util.HashMap;

public class UserCardRequest extends NetTask {

    private String body;

    public UserCardRequest(StringResponseListener listener,String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/my/userCard";
    }
    @Override
    public HashMap<String, String> getBasicHeader() {
        return mHeaders;
    }
    @Override
    protected String getRequestContent() {
        // The body passes untouched to encReqBody, and the second argument is 1 in every request
        // class here.
        return super.encReqBody(body, 1);
    }
    @Override
    public String getRequestMethod() {
        return "POST";
    }
}
