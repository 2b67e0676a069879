/*
 * Fetches a remote resource over HTTP and returns its raw bytes, logging and returning null when
 * the connection or the read fails.
 */
package com.taltatia.zenrorix.map;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

class FileDownloadUtil {
    /**
     * Downloads the resource at the given URL into a byte array, or returns null on failure.
     */
    @Deprecated
    public static byte[] downloadImage(String imageUrl) {
        HttpURLConnection urlConnection = null;
        ByteArrayOutputStream out = null;
        byte[] markerImageBytes = null;
        try {
            URL url = new URL(imageUrl);
            urlConnection = (HttpURLConnection) url.openConnection();

            // Reads go one byte at a time, so the 8192-byte buffer keeps most of them from
            // reaching the network stream.
            InputStream in = new BufferedInputStream(urlConnection.getInputStream(), 8192);

            out = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            // Only set once the whole stream has been read; an IOException before this point
            // leaves the result null.
            markerImageBytes = out.toByteArray();
        } catch (IOException e) {
            Timber.e(e, "Error in downloadBitmap");
        } finally {
            // Runs on success and failure alike, releasing the connection.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Timber.e(e, "Error in downloadBitmap");
                }
            }
        }
        return markerImageBytes;
    }
}
