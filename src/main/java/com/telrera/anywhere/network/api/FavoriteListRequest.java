/*
 * Sends a POST with the caller's body to the favorites-list endpoint via NetTask, with headers
 * taken straight from mHeaders and gzip reported as off.
 */
package com.telrera.anywhere.network.api;

import com.telrera.anywhere.net.http.NetTask;
import com.telrera.anywhere.net.http.StringResponseListener;

import java.util.HashMap;

public class FavoriteListRequest extends NetTask {

    private String body;

    public FavoriteListRequest(StringResponseListener listener, String body) {
        super(listener);
        this.body = body;
        mUrl = "https://api.service.example/api/my/getFavorite";
    }

    @Override
    public HashMap<String, String> getBasicHeader() {
        return mHeaders;
    }

    @Override
    protected String getRequestContent() {
        // The body goes through encReqBody with argument 1, the same call every request class here
        // makes.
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
