/*
 * Callbacks for a NetTask2 whose body is delivered as one string, or for its failure.
 */
package com.telrera.anywhere.net.http;

public interface StringResponseListener {

    void onSuccess(NetTask2 netTask, String content, long content_length);

    void onFailure(NetTask2 netTask, Exception e);
}
