/*
 * Keeps one base OkHttpClient with a 20 s connect timeout and a 25 s read timeout, and derives new
 * clients from it. Every derived client shares those timeouts and, through newBuilder, the base
 * client's connection pool and dispatcher.
 */
package com.telrera.anywhere.net.http;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpClients {

    private static final int CONNECT_TIMEOUT_MS = 20000;

    private static final int READ_TIMEOUT_MS = 25000;

    private static OkHttpClient client;

    static {
        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkHttpClient.Builder newClientBuilder() {
        return client.newBuilder();
    }

    /**
     * Application interceptors are added before network ones, each list in its own order, and a
     * null list is skipped. A new client is built on every call.
     */
    public static OkHttpClient createClient(List<Interceptor> interceptors,
                                            List<Interceptor> networkInterceptors) {
        OkHttpClient.Builder b = client.newBuilder();
        if (interceptors != null) {
            for (Interceptor i : interceptors) {
                b.addInterceptor(i);
            }
        }
        if (networkInterceptors != null) {
            for (Interceptor i : networkInterceptors) {
                b.addNetworkInterceptor(i);
            }
        }
        return b.build();
    }
}
