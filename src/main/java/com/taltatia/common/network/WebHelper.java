/*
 * Static helpers that each run one blocking OkHttp request and turn the body into a JSON object or
 * array. Every method builds a fresh client through TaltatiaHttpClientBuilder with the caller's
 * HeadersInterceptor. executeHttp is the shared path: any status other than 200 becomes an
 * IOException, and a 200 body comes back as text. The parsing methods differ in how they report a
 * malformed body, while sendRequest checks only the status and leaves the body unread.
 */
package com.taltatia.common.network;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class WebHelper {
	
	private static final String JSON_ERROR = "Empty JSON file";
	private static final String JSON_PARSING_ERROR = "There was a JSON parsing error";

	/**
	 * executeHttp returns a string or throws, so the null branch is never skipped. A body that
	 * fails to parse, empty text included, is logged and then surfaces as an IOException.
	 */
	public static JSONObject getHttpJson(String httpUrl, HeadersInterceptor headersInterceptor) throws IOException {
		JSONObject json = null;
		Request request = new Request.Builder()
							.url(httpUrl)
							.build();

		String result = executeHttp(request, headersInterceptor);

		if (result != null) {
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				Timber.e(e, JSON_PARSING_ERROR);
			}

			// json is still null only when parsing failed, so the logged JSONException reaches the
			// caller as an IOException without its cause.
			if (json == null) {
				throw new IOException(JSON_ERROR);
			}
		}

		return json;
	}

	/**
	 * The URL is trimmed before use, so surrounding whitespace never reaches Request.Builder.
	 */
	public static JSONArray deleteHttpJsonArray(String httpUrl, HeadersInterceptor headersInterceptor) throws IOException {
		JSONArray json = null;
		Request request = new Request.Builder()
				.url(httpUrl.trim())
				.delete()
				.build();

		String result = executeHttp(request, headersInterceptor);

		if (result != null) {
			try {
				json = new JSONArray(result);
			} catch (JSONException e) {
				Timber.e(e, JSON_PARSING_ERROR);
			}

			if (json == null) {
				throw new IOException(JSON_ERROR);
			}
		}

		return json;
	}

	public static JSONArray getHttpJsonArray(String httpUrl, HeadersInterceptor headersInterceptor) throws IOException {
		Request request = new Request.Builder()
				.url(httpUrl)
				.build();

		String result = executeHttp(request, headersInterceptor);
		JSONArray json;

		try {
			json = new JSONArray(result);
		} catch (JSONException e) {
			// Here a malformed body is not logged; it is thrown as an IOException with the
			// JSONException attached as its cause.
			throw new IOException(JSON_PARSING_ERROR, e);
		}

		return json;
	}

	public static JSONArray postHttpJsonArray(String httpUrl, HeadersInterceptor headersInterceptor) throws IOException {
		// OkHttp requires a body for POST, so an empty body with no media type is sent.
		Request request = new Request.Builder()
				.url(httpUrl)
				.post(RequestBody.create(null, ""))
				.build();

		String result = executeHttp(request, headersInterceptor);
		JSONArray json;

		try {
			json = new JSONArray(result);
		} catch (JSONException e) {
			throw new IOException(JSON_PARSING_ERROR, e);
		}

		return json;
	}



    /**
     * PUT needs a body in OkHttp as well, so the same empty body is sent, and the URL is trimmed
     * as in the DELETE case.
     */
    public static JSONArray putHttpJsonArray(String httpUrl, HeadersInterceptor headersInterceptor) throws IOException {
        Request request = new Request.Builder()
                .url(httpUrl.trim())
                .put(RequestBody.create(null, ""))
                .build();

        String result = executeHttp(request, headersInterceptor);
        JSONArray json;

        try {
            json = new JSONArray(result);
        } catch (JSONException e) {
            throw new IOException(JSON_PARSING_ERROR, e);
        }

        return json;
    }

	/**
	 * Returns true for 200 or 201 and false for any other status, 204 included. Failing to reach
	 * the server still throws IOException.
	 */
	public static boolean sendRequest(String httpUrl, HeadersInterceptor headersInterceptor) throws IOException {
		boolean success = false;

		Timber.d("Request: %s", httpUrl);

		Request request = new Request.Builder()
				.url(httpUrl.trim())
				.build();

		OkHttpClient httpClient = new TaltatiaHttpClientBuilder(headersInterceptor).build();

		Response response;
		int status;

		try {
			response = httpClient.newCall(request).execute();
		} catch (IllegalStateException ex) {
			// An IllegalStateException from the call is rethrown as an IOException carrying only
			// its message, so callers catch one exception type.
			throw new IOException(ex.getMessage());
		}

		status = response.code();
		// The body is closed unread so the connection can be released.
		response.body().close();

		if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_CREATED) {
			success = true;
		}

		return success;
	}

	private static String executeHttp(Request request, HeadersInterceptor headersInterceptor) throws IOException {
		String result = "";

		OkHttpClient httpClient = new TaltatiaHttpClientBuilder(headersInterceptor).build();

		Response response;
		int status;

		try {
			response = httpClient.newCall(request).execute();
		} catch (IllegalStateException ex) {
			throw new IOException(ex.getMessage());
		}

		status = response.code();

		if (status == HttpURLConnection.HTTP_OK) {
			Timber.d("Response code " + response.code() + " for: " + request.url());

			try {
				// A body read that throws ArrayIndexOutOfBoundsException is treated as empty text.
				// The finally block closes the body either way.
				result = response.body().string();
			} catch (ArrayIndexOutOfBoundsException ex) {
				result = "";
			}
			finally {
				response.body().close();
			}

		} else {
			response.body().close();
			// The body is closed before throwing. The message carries the status and URL, for
			// example "Status code: 404 for: " followed by the request URL.
			throw new IOException("Status code: " + status + " for: " + request.url());
		}

		return result;
	}
}
