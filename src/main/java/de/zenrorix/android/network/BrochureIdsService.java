/*
 * Fetches a JSON array of integer brochure IDs from the URL given at construction and returns them
 * as a list of Integers. getBrochureIds makes a blocking HTTP request and reads the whole body
 * through readStream only on status 200. It then parses the body with readIds. Every failure
 * yields null instead of an exception, and every failure except a malformed URL also sends an
 * analytics event through the stored context. A null result therefore means the fetch failed,
 * while a body of "[]" gives an empty list.
 */
package de.zenrorix.android.network;

import android.content.Context;

import de.zenrorix.android.utils.AnalyticsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BrochureIdsService {

    private static final String TAG = BrochureIdsService.class.getSimpleName();

    /**
     * Applied only to establishing the connection, in milliseconds.
     */
    private static int TIMEOUT = 5000; //5 seconds

    private Context mContext;

    private String mUrl;

    public BrochureIdsService(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    public List<Integer> getBrochureIds() {
        List<Integer> result = null;

        try {
            URL uri = new URL(mUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) uri.openConnection();

            urlConnection.setConnectTimeout(TIMEOUT);

            // getResponseCode sends the request. Any status other than 200, such as 404 or 500, is
            // reported as an error and leaves result null.
            switch (urlConnection.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    result = readIds(readStream(urlConnection.getInputStream()));
                    break;
                default:
                    trackError();
                    break;
            }
        } catch (MalformedURLException e) {
            // MalformedURLException extends IOException, so this catch must stay above the
            // IOException one. It prints the error but sends no analytics event.
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException also extends IOException and must be caught before it, or
            // timeouts would be reported as generic errors.
            trackTimeout();
            e.printStackTrace();
        } catch (IOException e) {
            trackError();
            e.printStackTrace();
        } catch (JSONException e) {
            trackJsonError();
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Rebuilds the body line by line, appending "\n" after each line, so a body without a trailing
     * newline gains one. Closing the reader also closes the connection's stream.
     */
    private String readStream(InputStream in) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        StringBuilder b = new StringBuilder();
        String line = null;
        while ((line = br.readLine()) != null) {
            b.append(line + "\n");
        }
        br.close();

        return b.toString();
    }
    
    /**
     * Each element must be an integer. For example, "[3,7]" gives [3, 7], while a non-numeric
     * element or a non-array body throws JSONException.
     */
    private List<Integer> readIds(String json) throws JSONException {
        List<Integer> result = new ArrayList<Integer>();
        JSONArray array = new JSONArray(json);

        for(int i = 0; i < array.length(); i++) {
            result.add(array.getInt(i));
        }
        
        return result;
    }

    private void trackError() {
        AnalyticsManager.trackEvent(mContext, "Error", "Amazon-S3", "Response-Failed", null);
    }

    private void trackJsonError() {
        AnalyticsManager.trackEvent(mContext, "Error", "Amazon-S3", "JSON-Invalid", null);
    }

    private void trackTimeout() {
        AnalyticsManager.trackEvent(mContext, "Error", "Amazon-S3", "Timeout", null);
    }
}
