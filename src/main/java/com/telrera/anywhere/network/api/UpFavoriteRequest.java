/*
 * Posts the caller's body to the favorite-update endpoint through NetTask and delivers the reply
 * to the StringResponseListener given at construction.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

import java.util.HashMap;

public class UpFavoriteRequest extends NetTask {

    private String body;

    public UpFavoriteRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/my/upFavorite";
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
        // Answers false to NetTask's gzip hook; classes that skip this override keep the NetTask
        // default instead.
        return false;
    }
}
