/*
 * Callbacks for a NetTask2 whose body is handed over as an InputStream with its length, or for its
 * failure.
 */
package com.telrera.anywhere.net.http;

import java.io.InputStream;

public interface StreamResponseListener {

    void onSuccess(NetTask2 netTask, InputStream in, long content_length);

    void onFailure(NetTask2 netTask, Exception e);
}
