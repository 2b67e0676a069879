/*
 * Fetches a URL over HTTP through a Retrofit service and returns either a success flag or the body
 * parsed as a JSONObject or JSONArray. Every public method runs one request through the shared
 * SimpleNetworkService and hands the Response to getResponseAsString, which turns a missing or
 * empty body into an IOException; the text then goes to JSON parsing. GET requests go through
 * getResponseBody, which wraps any exception in IOException, while POST, PUT and DELETE call
 * execute() directly. Each failure path logs the URL together with the connection state read from
 * NetworkConfiguration before throwing.
 */
package com.taltatia.common.network;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.google.common.base.Strings;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * This class makes simple network requests contacting the server. It will parse the response to a JSONObject or JSONArray.
 */
@Deprecated
class SimpleNetworkConnector implements NetworkConnector {

    /**
     * Message for the IOException when getJsonArray receives no text, and also when getHttpJson
     * fails to parse an object.
     */
    private static final String JSON_ERROR = "Empty JSON file";
    private static final String JSON_PARSING_ERROR = "There was a JSON parsing error";

    /**
     * Read only by logConnectionState, so it shapes log output and never affects a request.
     */
    private final NetworkConfiguration networkConfiguration;
    private final SimpleNetworkService simpleNetworkService;

    @Inject
    SimpleNetworkConnector(HeadersInterceptor headersInterceptor, CacheManager cacheManager, NetworkConfiguration networkConfiguration) {
        this.networkConfiguration = networkConfiguration;
        // Retrofit needs a base URL to build, but every service method takes its target through
        // @Url, and an absolute URL given there replaces the base. The client comes from
        // TaltatiaHttpClientBuilder with the headers interceptor and cache manager, its second
        // argument left null.
        simpleNetworkService = new Retrofit.Builder()
                .baseUrl("http://will.be.ignored/")
                .addConverterFactory(GsonConverterFactory.create())
                .callFactory(new TaltatiaHttpClientBuilder(headersInterceptor, null, cacheManager).build())
                .build()
                .create(SimpleNetworkService.class);
    }

    @Override
    public boolean sendRequest(String urlAddress) throws IOException {
        // Success means exactly 200 or 201. A 204 or a 404 returns false rather than throwing,
        // because Retrofit's execute() returns a Response for any HTTP status; transport failures
        // still surface as IOException from getResponseBody.
        Response<ResponseBody> response = getResponseBody(urlAddress);
        int code = response != null ? response.code() : -1;
        return code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED;
    }

    @Override
    public JSONObject getHttpJson(String urlAddress) throws IOException {
        try {
            // For a non-2xx status Retrofit's body() is null, so getResponseAsString catches the
            // resulting exception and throws IOException. Only text that fails to parse as an
            // object reaches the catch below.
            return new JSONObject(getResponseAsString(getResponseBody(urlAddress), urlAddress));
        } catch (JSONException e) {
            log(e, urlAddress);
            throw new IOException(JSON_ERROR, e);
        }
    }

    @Override
    public JSONArray getHttpJsonArray(String urlAddress) throws IOException {
        return getJsonArray(getResponseAsString(getResponseBody(urlAddress), urlAddress), urlAddress);
    }

    @Override
    public JSONArray postHttp(String urlAddress) throws IOException {
        // The empty string is a placeholder body that the Gson converter factory turns into the
        // request body. Any exception from execute() reaches the caller as thrown, without the
        // logging and wrapping that getResponseBody gives GET.
        return getJsonArray(getResponseAsString(simpleNetworkService.post(urlAddress, "").execute(), urlAddress), urlAddress);
    }

    @Override
    public JSONArray putHttp(String urlAddress) throws IOException {
        return getJsonArray(getResponseAsString(simpleNetworkService.put(urlAddress, "").execute(), urlAddress), urlAddress);
    }

    @Override
    public JSONArray deleteHttp(String urlAddress) throws IOException {
        // DELETE sends no body and follows the same unwrapped execute() path as POST and PUT.
        return getJsonArray(getResponseAsString(simpleNetworkService.delete(urlAddress).execute(), urlAddress), urlAddress);
    }

    /**
     * Null or empty text is logged and then falls past the try to the final throw with JSON_ERROR.
     * Text that is present but is not a JSON array throws with JSON_PARSING_ERROR instead; for
     * example "{}" is an object, so new JSONArray fails and takes that branch.
     */
    private JSONArray getJsonArray(String responseAsString, String urlAddress) throws IOException {
        try {
            if (!Strings.isNullOrEmpty(responseAsString)) {
                return new JSONArray(responseAsString);
            } else {
                log(urlAddress);
            }
        } catch (JSONException e) {
            log(e, urlAddress);
            throw new IOException(JSON_PARSING_ERROR, e);
        }
        logConnectionState();
        throw new IOException(JSON_ERROR);
    }

    /**
     * Catches every exception from execute(), runtime ones included, and rethrows it wrapped in
     * IOException, so callers of the GET paths deal with one checked type. The null check stops a
     * null Response from reaching response.code() or body().
     */
    private Response<ResponseBody> getResponseBody(String urlAddress) throws IOException {
        Response<ResponseBody> response;
        try {
            response = simpleNetworkService.get(urlAddress).execute();
        } catch (Exception e) {
            log(e, urlAddress);
            throw new IOException(e);
        }
        if (response == null) {
            log(urlAddress);
            throw new IOException("Could not get response for " + urlAddress);
        }
        return response;
    }

    /**
     * ResponseBody.string() reads the whole body into memory and closes it, so a response can be
     * read only once. A null body (which Retrofit gives for non-2xx statuses), a read error and an
     * empty string all end at the same IOException; the first two also log the exception.
     */
    private String getResponseAsString(Response<ResponseBody> response, String urlAddress) throws IOException {
        try {
            String body = response.body().string();
            if (!Strings.isNullOrEmpty(body)) {
                return body;
            }
        } catch (Exception e) {
            log(e, urlAddress);
        }
        log(urlAddress);
        throw new IOException("Could not get response body for " + urlAddress);
    }

    /**
     * Hipster.d receives "connected" or "disconnected" as networkConfiguration reports it at the
     * moment of the call.
     */
    private void logConnectionState() {
        Hipster.d("Connection state: %s", (networkConfiguration.isConnected()) ? "connected" : "disconnected");
    }

    /**
     * Used where no exception is attached, and also after log(e, urlAddress) in
     * getResponseAsString.
     */
    private void log(String urlAddress) {
        logConnectionState();
        Hipster.e("null response for: %s", urlAddress);
    }

    private void log(Exception e, String urlAddress) {
        logConnectionState();
        Hipster.e(e, "URL: %s", urlAddress);
    }

    interface SimpleNetworkService {
        @GET
        Call<ResponseBody> get(@Url String url);

        @POST
        Call<ResponseBody> post(@Url String url, @Body String dummyBody);

        @PUT
        Call<ResponseBody> put(@Url String url, @Body String dummyBody);

        @DELETE
        Call<ResponseBody> delete(@Url String url);
    }
}
