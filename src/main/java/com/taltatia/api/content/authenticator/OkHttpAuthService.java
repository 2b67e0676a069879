/*
 * Fetches a JWT with the OAuth client-credentials grant. It POSTs an empty body to the token
 * endpoint under the configured base URL. The call goes through an OkHttp client that carries the
 * client id and secret in an interceptor. Any failure gives back null instead of throwing.
 */
package com.taltatia.api.content.authenticator;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpAuthService implements AuthService {

    /**
     * Relative path appended directly to the base URL, with the grant type passed as a query
     * parameter.
     */
    private static final String OAUTH_TOKEN_ENDPOINT = "oauth/token?grant_type=client_credentials";
    private final AuthenticationSettingsProvider authenticationSettingsProvider;

    private OkHttpClient okHttpClient;

    public OkHttpAuthService(AuthenticationSettingsProvider authenticationSettingsProvider) {
        if(authenticationSettingsProvider == null) {
            throw new IllegalArgumentException("authenticationSettingsProvider cannot be null");
        }
        if(!authenticationSettingsProvider.getAuthenticationApiUrl().matches("http(s)?://.+/")) {
            throw new IllegalArgumentException("authenticationApiUrl should end in a trailing slash");
        }
        this.authenticationSettingsProvider = authenticationSettingsProvider;
    }

    @Override
    public JwtToken getToken() {
        // The client is built on the first token request and reused for later ones. The
        // credentials are read once, at that time.
        if (okHttpClient == null) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

            okHttpClientBuilder.addInterceptor(new BasicAuthenticationInterceptor(authenticationSettingsProvider.getClientId(),
                    authenticationSettingsProvider.getSecret()));
            okHttpClient = okHttpClientBuilder.build();
        }

        // OkHttp requires a body for POST, so an empty one with no media type is sent, since all
        // parameters travel in the URL.
        RequestBody emptyRequestBody = RequestBody.create(null, new byte[0]);
        Request request = new Request.Builder()
                .url(authenticationSettingsProvider.getAuthenticationApiUrl() + OAUTH_TOKEN_ENDPOINT)
                .addHeader("Accept", "application/json")
                .method("POST", emptyRequestBody)
                .post(emptyRequestBody)
                .build();

        JwtToken token = null;
        try {
            Call call = okHttpClient.newCall(request);
            Response response = FirebasePerfOkHttpClient.execute(call);
            // A non-2xx response leaves token null, without reading the body.
            if(response.isSuccessful()) {
                Gson gson = new Gson();
                // Gson fills only the access_token field of JwtToken and ignores the other fields
                // of the JSON reply.
                token = gson.fromJson(response.body().string(), JwtToken.class);
            }
        } catch (IOException e) {
            // A network failure is printed and the method returns null, the same result as a
            // rejected request.
            e.printStackTrace();
        }
        return token;
    }
}
