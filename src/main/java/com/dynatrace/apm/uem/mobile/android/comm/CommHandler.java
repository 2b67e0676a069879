package com.dynatrace.apm.uem.mobile.android.comm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.Core;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Talks to the monitor: beacon requests, event data and crash files. Requests run on the calling
 * thread; the answers of beacon and data requests go to the event loop's handler as RESPONSE,
 * RESPONSE_SUCCESS and RESPONSE_ID.
 */
public final class CommHandler {
    private static final String TAG = Global.LOG_PREFIX + CommHandler.class.getSimpleName();
    private static final CommHandler instance = new CommHandler();

    private CommHandler() {
    }

    public static CommHandler getInstance() {
        return instance;
    }

    /**
     * Sends event data (params already URL-encoded) to the monitor, as a POST form when the
     * settings say so, else as query parameters.
     */
    public void sendData(Handler handler, Long id, AdkSettings adk, Map<String, String> params, String extra) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(param.getKey()).append('=').append(param.getValue());
        }
        if (extra != null && extra.length() > 0) {
            form.append(form.length() > 0 ? "&" : "").append(extra);
        }
        String url = adk.getmUrl() + adk.getBeacon(false) + suffix(adk);
        Response response;
        if (adk.isRuxit || adk.usePostData.get()) {
            response = request("POST", url, "application/x-www-form-urlencoded", form.toString().getBytes());
        } else {
            response = request("GET", url + (url.contains("?") ? "&" : "?") + form, null, null);
        }
        deliver(handler, id, response);
    }

    /**
     * Asks the monitor whether the agent should capture, with the edition's status parameter.
     */
    public void sendBeacon(Handler handler, long id, AdkSettings adk) {
        String beacon = adk.getBeacon(true);
        String url = adk.getmUrl() + beacon;
        String status = adk.getUpdateRequestParams().get("status");
        if (beacon.endsWith("=")) {
            url += encode(status == null ? "" : status);
        } else {
            url += suffix(adk);
        }
        deliver(handler, id, request("GET", url, null, null));
    }

    /**
     * POSTs the zipped crash log with the crash event in the query. Returns the HTTP status, 500
     * when the request failed.
     */
    public int sendCrashFile(AdkSettings adk, String zipFileName, Map<String, String> params) {
        StringBuilder url = new StringBuilder(adk.getmUrl() + adk.getBeacon(false));
        url.append(url.indexOf("?") >= 0 ? "&" : "?").append("type=crash");
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append('&').append(param.getKey()).append('=').append(encode(param.getValue()));
        }
        try {
            byte[] zip = readFile(new File(zipFileName));
            return request("POST", url.toString(), "application/zip", zip).code;
        } catch (IOException e) {
            Utility.zlogE(TAG, "Unable to read " + zipFileName, e);
            return HttpURLConnection.HTTP_INTERNAL_ERROR;
        }
    }

    private static String suffix(AdkSettings adk) {
        return adk.getUrlSfx() == null ? "" : adk.getUrlSfx();
    }

    private static final class Response {
        final int code;
        final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private static void deliver(Handler handler, long id, Response response) {
        boolean success = response.code == HttpURLConnection.HTTP_OK;
        if (handler == null) {
            Core.parseResults(response.body, id, success);
            return;
        }
        Bundle data = new Bundle();
        data.putString("RESPONSE", response.body);
        data.putBoolean("RESPONSE_SUCCESS", success);
        data.putLong("RESPONSE_ID", id);
        Message message = handler.obtainMessage(0);
        message.setData(data);
        handler.sendMessage(message);
    }

    private Response request(String method, String url, String contentType, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection instanceof HttpsURLConnection) {
                configureTls((HttpsURLConnection) connection);
            }
            connection.setConnectTimeout(HttpConstants.CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(HttpConstants.READ_TIMEOUT_MS);
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(readAll(in), "UTF-8");
            if (Global.DEBUG) {
                Utility.zlogD(TAG, method + " " + url + " -> " + code);
            }
            return new Response(code, text);
        } catch (IOException e) {
            HttpConstants.bGCommIoErr = true;
            Utility.zlogE(TAG, method + " " + url + " failed: " + e);
            return new Response(-1, "");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void configureTls(HttpsURLConnection connection) {
        try {
            TrustManager[] trustManagers = null;
            // The server's certificate is always checked, also where the any-certificate setting
            // is on: against the given trust store, else the platform's.
            if (HttpConstants.mKeyStore != null) {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(HttpConstants.mKeyStore);
                trustManagers = factory.getTrustManagers();
            }
            if (trustManagers != null) {
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(null, trustManagers, new SecureRandom());
                connection.setSSLSocketFactory(ssl.getSocketFactory());
            }
        } catch (Exception e) {
            Utility.zlogE(TAG, "TLS setup failed, using the platform's", e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readFile(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
