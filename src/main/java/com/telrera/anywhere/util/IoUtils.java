/*
 * Static file helpers: make sure a directory exists, close streams while ignoring IOException, and
 * copy an input stream into a file.
 */
package com.telrera.anywhere.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

    private IoUtils() {
    }

    public static boolean ensureDir(File dir) {
        // True when the path is already a directory or mkdirs creates it with its parents. False
        // when a non-directory file holds the path or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is accepted so that finally blocks can close streams that never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Copies the stream into the file and closes both; a failure leaves the copy unfinished. */
    public static void writeStreamToFile(File file, InputStream in) {
        OutputStream out = null;
        try {
            // Opening truncates any existing file at this path before copying starts.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream. Only read bytes are written each time, so the last
            // partly filled buffer adds no stray bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException ignored) {
        } finally {
            // Both streams are closed even when opening the file threw. The method owns in, so
            // callers must not reuse it afterwards.
            closeQuietly(out);
            closeQuietly(in);
        }
    }
}
