/*
 * Callbacks for a BaseNetTask whose body is handed over as an InputStream with its length, or for its
 * failure.
 */
package com.telrera.anywhere.net.http;

import java.io.InputStream;

public interface StreamResponseListener {

    void onSuccess(BaseNetTask netTask, InputStream in, long content_length);

    void onFailure(BaseNetTask netTask, Exception e);
}
