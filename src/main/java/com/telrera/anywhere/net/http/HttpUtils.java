/*
 * Synchronous HTTP helpers on top of OkHttp. request builds a client with the caller's
 * interceptors, buildRequest turns the arguments into a Request, and executeOrThrow runs it and
 * rejects any status other than 200. GET parameters go into the URL query and POST parameters into
 * a form body, optionally wrapped in a caller-supplied DelegatingRequestBody. Responses come back
 * open, so the caller must close them.
 */
package com.telrera.anywhere.net.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    public static final String METHOD_POST = "POST";

    public static final String METHOD_GET = "GET";

    public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";

    public static final String HEADER_CONTENT_TYPE = "Content-Type";

    /** The server the requests name, and the system property that points them at another one. */
    public static final String SERVER = "https://api.service.example/api/";
    public static final String SERVER_PROPERTY = "anywhere.server";

    /**
     * Only GET appends the query and only POST sets a body. Any other method string gets neither,
     * and Request.Builder then defaults to GET.
     */
    private static Request buildRequest(@NonNull String url, String uncodedParams, @NonNull String method, HashMap<String,
            String> headers, String postParams, RequestBody postDelegateRequestBody) throws Exception {

        Request.Builder requestBuilder = new Request.Builder();

        if (METHOD_GET.equals(method) && !TextUtils.isEmpty(uncodedParams)) {
            requestBuilder.url(appendQuery(url, uncodedParams));
        }
        else {
            requestBuilder.url(url);
        }

        // The tag is the URL before any query was appended.
        requestBuilder.tag(url);

        if (headers != null && headers.size() > 0) {
            // Headers.of copies the map into a new header set that replaces any headers already on
            // the builder.
            requestBuilder.headers(Headers.of(headers));
        }

        if (METHOD_POST.equals(method)) {
            // buildFormBody fills the form from its second argument, which here is uncodedParams.
            RequestBody body = buildFormBody(postParams, uncodedParams, false);
            // A DelegatingRequestBody wrapper is kept and posted with the form as its delegate.
            // Any other body, including null, is replaced by the form.
            if (postDelegateRequestBody instanceof DelegatingRequestBody) {
                DelegatingRequestBody delegate = (DelegatingRequestBody) postDelegateRequestBody;
                delegate.delegate = body;
            }
            else {
                postDelegateRequestBody = body;
            }
            requestBuilder.post(postDelegateRequestBody);
        }

        return requestBuilder.build();
    }

    /**
     * 用于gzip压缩数据流
     *
     * @param data 需要压缩的字节数组
     * @return 产生的压缩字节数组。
     * @throws IOException 如果压缩过程出错
     */
    public static byte[] gzip(byte[] data) throws IOException {
        // Null or empty input returns an empty array, not a gzip stream with a header and trailer.
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        gzip.write(data);
        // close finishes the deflater and writes the trailer; reading bos before it would give
        // truncated output.
        gzip.close();
        return bos.toByteArray();
    }

    private static Response executeWithClient(@NonNull OkHttpClient client, @NonNull String url, String uncodedParams, @NonNull String method,
            HashMap<String, String> headers, String postParams, RequestBody postDelegateRequestBody) throws Exception {
        return executeOrThrow(client, buildRequest(
                url, uncodedParams, method, headers, postParams, postDelegateRequestBody));
    }

    /**
     * Wrapper body whose inner body is set by buildRequest before the request is built.
     */
    public abstract static class DelegatingRequestBody extends RequestBody {
        public RequestBody delegate;
    }

    /**
     * Runs an already built request on a client with only the base settings and no interceptors.
     */
    public static Response execute(Request request) throws Exception {
        OkHttpClient client = OkHttpClients.newClientBuilder().build();
        return executeOrThrow(client, request);
    }

    public static Response request(@NonNull String url, String uncodedParams, @NonNull String method,
                               HashMap<String, String> headers, String postParams,
                               List<Interceptor> interceptors,
                               List<Interceptor> networkInterceptors,
                               RequestBody postDelegateRequestBody) throws Exception {
        OkHttpClient client = OkHttpClients.createClient(interceptors, networkInterceptors);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            url = url.replace(SERVER, server);
        }
        return executeWithClient(client, url, uncodedParams, method, headers, postParams, postDelegateRequestBody);
    }

    /**
     * A null query leaves the url unchanged. For example, url U and query a=1 give U?a=1. The
     * query is appended as given, with no encoding.
     */
    private static String appendQuery(@NonNull String url, @NonNull String query) {
        StringBuffer sb = new StringBuffer(url);

        if (query != null) {
            sb.append("?");
            sb.append(query);
        }
        return sb.toString();
    }

    /**
     * Non-empty params give the fields body=params and flag=1; empty or null params give only body
     * with an empty value.
     */
    private static RequestBody buildFormBody(@NonNull String subCmd, @NonNull String postParams, boolean signCmd) throws Exception {
        FormBody.Builder builder;

        if (!TextUtils.isEmpty(postParams)) {
            builder = new FormBody.Builder().add("body", postParams).add("flag", "1");
        }
        else {
            builder = new FormBody.Builder().add("body", "");
        }
        return builder.build();
    }

    /**
     * Blocks on call.execute, so it must run off the main thread. Any code other than 200, such as
     * 201 or 304, raises HttpStatusException, and an IOException from the call propagates.
     */
    private static Response executeOrThrow(@NonNull OkHttpClient client, @NonNull Request request) throws Exception {
        Call call = client.newCall(request);
        Response response = call.execute();
        final int state = response.code();
        if (state != 200) {
            response.close();
            throw new HttpStatusException(state);
        }
        return response;
    }
}
