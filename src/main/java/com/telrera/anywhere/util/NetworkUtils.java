/*
 * A connectivity check through ConnectivityManager, plus a nested helper that reads a whole stream
 * as UTF-8 text.
 */
package com.telrera.anywhere.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telrera.anywhere.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        // Uses the application instance as the context.
        return isNetworkAvailable(App.getInstance());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both lead to false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected also counts as unavailable.
        return info != null && info.isConnected();
    }

    public static final class StreamReaders {

        private StreamReaders() {
        }

        /**
         * Reads to end of stream but does not close in; the caller keeps ownership.
         */
        public static String readToString(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decodes only after all bytes are collected, so a multibyte character split across
            // two 8192-byte reads stays whole. Malformed bytes become the replacement character.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
