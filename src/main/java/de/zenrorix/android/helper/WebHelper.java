/*
 * Static helpers for HTTP calls with Apache HttpClient. Each public request method trims the URL,
 * builds a GET, PUT, POST or DELETE, and hands it to executeHttp, which returns the body of a 200
 * response as text. The JSON variants then parse that text into a JSONObject or JSONArray and
 * report failures as HttpException. executeHttp and sendRequest build a fresh client on each call
 * through createHttpClient, which sets the user agent that getUserAgent builds once and caches.
 * sendRequest checks only the status code, and WebRequestRunnable runs it on another thread.
 */
package de.zenrorix.android.helper;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebHelper {

	/**
	 * Null until the first getUserAgent call, then reused for every later client.
	 */
	private static String sUserAgent;
	public static final String TAG = "WebHelper";
	private static final String ZENRORIX_HTTP_USER_AGENT = 
			"zenroRix Navigator/Android";

	/**
	 * Performs a http PUT
	 * and builds the JSonObject based on the response from server.
	 * 
	 * @param url of JSONfile to be read
	 * @return {@link JSONObject}
	 * @throws HttpException - If something went wrong while http call is running
	 */
	public static JSONObject putHttpJson(String url) throws HttpException {
		url = url.trim();
		JSONObject json = null;
		HttpPut httpPut = new HttpPut(url);
		String data = executeHttp(httpPut);

		// executeHttp returns an empty string when a 200 response has no entity, and that string
		// fails JSONObject parsing, so the caller gets HttpException rather than an empty object.
		if (data != null) {
			try {
				json = new JSONObject(data);
			} catch (JSONException e) {
				Log.e(TAG, "There was a JSON parsing error", e);
			}

			// A parse failure leaves json null, so a malformed body is reported with the same
			// "Empty JSON file" message as an empty one.
			if (json == null) {
				throw new HttpException("Empty JSON file");
			}
		}

		return json;
	}

	/**
	 * Performs a http GET
	 * and builds the JSonObject based on the response from server.
	 * 
	 * @param url of JSONfile to be read
	 * @return {@link JSONObject}
	 * @throws HttpException - If something went wrong while http call is running
	 */
	public static JSONObject getHttpJson(String url) throws HttpException {
		url = url.trim();
		JSONObject json = null;
		HttpGet httpGet = new HttpGet(url);
		String data = executeHttp(httpGet);

		// Same handling as putHttpJson: an empty or malformed body ends in HttpException.
		if (data != null) {
			try {
				json = new JSONObject(data);
			} catch (JSONException e) {
				Log.e(TAG, "There was a JSON parsing error", e);
			}

			if (json == null) {
				throw new HttpException("Empty JSON file");
			}
		}

		return json;
	}

	
	/**
	 * Returns the raw body of a 200 GET with each line ending in a newline, or an empty string
	 * when the response has no entity.
	 */
	public static String getHttp(String url) throws HttpException {
		url = url.trim();
		HttpGet httpGet = new HttpGet(url);
		String data = executeHttp(httpGet);


		return data;
	}
	
	/**
	 * Performs a http DELETE.
	 * 
	 * @param url of JSONfile to be read
	 * @throws HttpException - If something went wrong while http call is running
	 */
	public static JSONArray deleteHttpJsonArrayRequest(String url) throws HttpException {
		url = url.trim();
		JSONArray json = null;
		HttpDelete httpDelete = new HttpDelete(url);
		String data = executeHttp(httpDelete);

		// The DELETE response is parsed as a JSON array, and an empty or malformed body becomes
		// HttpException.
		if (data != null) {
			try {
				json = new JSONArray(data);
			} catch (JSONException e) {
				Log.e(TAG, "There was a JSON parsing error", e);
			}
			if (json == null) {
				throw new HttpException("Empty JSON file");
			}
		}

		return json;
	}

	/**
	 * Performs a http POST.
	 * 
	 * @param url
	 * @throws HttpException
	 */
	public static JSONObject postHttpJsonObjectRequest(String url) throws HttpException {
		url = url.trim();
		JSONObject json = null;
		HttpPost httpPost = new HttpPost(url);
		String data = executeHttp(httpPost);

		// An empty or malformed POST response body becomes HttpException, as in putHttpJson.
		if (data != null) {
			try {
				json = new JSONObject(data);
			} catch (JSONException e) {
				Log.e(TAG, "There was a JSON parsing error", e);
			}
			if (json == null) {
				throw new HttpException("Empty JSON file");
			}
		}

		return json;
	}

	/**
	 * Returns the raw body of a 200 POST without any JSON parsing.
	 */
	public static String postHttp(String url) throws HttpException{
		url = url.trim();
		HttpPost httpPost = new HttpPost(url);
		return WebHelper.executeHttp(httpPost);

	}
	
	/**
	 * Sends the request and returns the 200 response body as text. Any other status, a protocol or
	 * I/O error, or an invalid URI becomes HttpException.
	 */
	public static String executeHttp(HttpUriRequest request) throws HttpException {
		String data = "";
		InputStream is = null;

		try {
			// Gzip is requested, but the body is unwrapped only when the server answers with a
			// Content-Encoding of gzip, compared ignoring case; any other body is read as is.
			request.addHeader("Accept-Encoding", "gzip");
			HttpClient httpclient = createHttpClient();
			HttpResponse response = httpclient.execute(request);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					Header contentEncoding = response.getFirstHeader("Content-Encoding");
					is = entity.getContent();
					if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
						is = new GZIPInputStream(is);
					}


					// An InputStreamReader given no charset decodes with the platform default
					// charset.
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));
					StringBuilder sb = new StringBuilder();		
					try {
						String line = null;

						while ((line = reader.readLine()) != null) {
							// readLine drops the original terminators, so every line, the last
							// included, gets a single \n; a body "a\r\nb" becomes "a\nb\n".
							sb.append(line).append("\n");
						}
					} catch (IOException e) {
						// Rethrown so that the outer catch reports it as "IO Stream related error"
						// after the inner finally has closed the stream.
						throw e;
					} finally {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					data = sb.toString();
				}

			} else {
				if (response.getEntity() != null) {
					// The entity of a rejected response is consumed so that its resources are
					// released before the exception is thrown.
					response.getEntity().consumeContent();
				}
				// Any status other than 200, 201 and 204 included, counts as failure, and the
				// message carries the status line and URI.
				throw new HttpException("Unexpected server response " + response.getStatusLine() + " for " + request.getURI());
			}

		} catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException, so it has to be caught before
			// the IOException clause to keep its own message.
			throw new HttpException("Protocol based error", e);
		} catch (IOException e) {
			throw new HttpException("IO Stream related error", e);
		} catch (IllegalArgumentException e) {
			throw new HttpException("URI is invalid", e);
		} finally {
			// Closes the stream on every exit path, which also covers a failure between getContent
			// and the inner try, such as GZIPInputStream failing to read the gzip header.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return data;
	}

	/**
	 * Performs a http GET
	 * and builds the JSonArray based on the response from server.
	 * 
	 * @param url
	 * @return
	 * @throws HttpException
	 */
	public static JSONArray getHttpJsonArray(String url) throws HttpException {
		url = url.trim();
		HttpGet httpGet = new HttpGet(url);
		String data = executeHttp(httpGet);

		// Unlike the JSONObject methods, a parse error is wrapped as the cause of the
		// HttpException, and an empty body fails too because JSONArray rejects an empty string.
		try {
			JSONArray json = new JSONArray(data);
			return json;
		} catch (JSONException e) {
			throw new HttpException("There was a JSON parsing error", e);
		}
	}

	/**
	 * Performs a http POST
	 * and builds the JSonArray based on the response from server.
	 * 
	 * @param url
	 * @return
	 * @throws HttpException
	 */
	public static JSONArray postHttpJsonArray(String url) throws HttpException {
		url = url.trim();
		HttpPost httpPost = new HttpPost(url);
		String data = executeHttp(httpPost);

		// An empty or malformed POST body becomes HttpException with the JSONException as its
		// cause.
		try {
			JSONArray json = new JSONArray(data);
			return json;
		} catch (JSONException e) {
			throw new HttpException("There was a JSON parsing error", e);
		}
	}

	/**
	 * Performs a http PUT
	 * and builds the JSonArray based on the response from server.
	 * 
	 * @param url
	 * @return
	 * @throws HttpException
	 */
	public static JSONArray putHttpJsonArray(String url) throws HttpException {
		url = url.trim();
		HttpPut httpPut = new HttpPut(url);
		String data = executeHttp(httpPut);

		// An empty or malformed PUT body becomes HttpException with the JSONException as its
		// cause.
		try {
			JSONArray json = new JSONArray(data);
			return json;
		} catch (JSONException e) {
			throw new HttpException("There was a JSON parsing error", e);
		}
	}

	/**
	 * Performs a http GET call,
	 * returns true on http RC 200 or 201.
	 * 
	 * @param url
	 * @return boolean
	 * @throws HttpException
	 */
	public static boolean sendRequest(String url) throws HttpException {
		// The request is built inside the try, so a malformed URL, which URI.create rejects with
		// IllegalArgumentException, is reported as "URI is invalid".
		try {
			url = url.trim();
			HttpGet httpGet = new HttpGet(url);
			HttpClient httpclient = createHttpClient();
			HttpResponse response = httpclient.execute(httpGet);

			int status =response.getStatusLine().getStatusCode();
			// Only 200 and 201 count as success, and the response body is not read.
			return (status == HttpStatus.SC_OK || status == HttpStatus.SC_CREATED);

		} catch (ClientProtocolException e) {
			throw new HttpException("Protocol based error", e);
		} catch (IOException e) {
			throw new HttpException("IO Stream related error", e);
		} catch (IllegalArgumentException e) {
			throw new HttpException("URI is invalid", e);
		}
	}

	/**
	 * URL-encodes a query parameter as UTF-8, so "a b&c" becomes "a+b%26c", and returns an empty
	 * string if that encoding is unavailable.
	 */
	public static String encode(String string) {
		String queryParam = "";

		try {
			queryParam = URLEncoder.encode(string, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "Unsupported encoding for url param");
		}
		return queryParam;
	}

	/**
	 * Builds a client on a caller-supplied connection manager and parameters. Unlike the
	 * no-argument variant, it does not set the user agent.
	 */
	public static HttpClient createHttpClient(ClientConnectionManager conMgr, HttpParams params) {
		DefaultHttpClient defaultHttpClient = new DefaultHttpClient(conMgr, params);
		return defaultHttpClient;
	}

	public static HttpClient createHttpClient() {
		DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
		HttpParams params = defaultHttpClient.getParams();
		params.setParameter(CoreProtocolPNames.USER_AGENT, getUserAgent());
		return defaultHttpClient;
	}

	/**
	 * Builds the agent once, for example "zenroRix
	 * Navigator/Android(;model/M;sdk/19;lang/English)". The model and SDK parts are skipped when
	 * null, and the language is the display name of the default locale at the first call, so later
	 * locale changes are not picked up.
	 */
	public static String getUserAgent() {
		if (sUserAgent != null) {
			return sUserAgent;
		}

		StringBuilder sb = new StringBuilder(ZENRORIX_HTTP_USER_AGENT);
		sb.append("(");

		if (Build.MODEL != null){
			sb.append(";model/" + Build.MODEL);
		}
		if (Build.VERSION.SDK != null) {
			sb.append(";sdk/" + Build.VERSION.SDK);
		}

		// Append system language
		sb.append(";lang/" + Locale.getDefault().getDisplayLanguage());
		sb.append(")");
		sUserAgent = sb.toString();
		return sUserAgent;
	}

	/**
	 * Wraps sendRequest for running on another thread. Its success flag is discarded and failures
	 * are only printed.
	 */
	public static class WebRequestRunnable implements Runnable {
		private String mUrl;

		/**
		 * Factory that stores the URL that run sends.
		 */
		public static WebRequestRunnable getWebRequestRunnable(String url) {
			WebRequestRunnable mrr = new WebRequestRunnable();
			mrr.mUrl = url;
			return mrr;
		}

		@Override
		public void run() {
			try {
				WebHelper.sendRequest(this.mUrl);
			} catch (HttpException e) {
				e.printStackTrace();
			}
		}
	}

}
