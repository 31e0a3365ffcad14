/*
 * Callbacks for a BaseNetTask whose body is delivered as one string, or for its failure.
 */
package com.telrera.anywhere.net.http;

public interface StringResponseListener {

    void onSuccess(BaseNetTask netTask, String content, long content_length);

    void onFailure(BaseNetTask netTask, Exception e);
}
