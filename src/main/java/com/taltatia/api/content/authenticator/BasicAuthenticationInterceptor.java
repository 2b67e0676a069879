/*
 * OkHttp interceptor that sets the Authorization header from the client id and secret on each
 * request before passing it down the chain.
 */
package com.taltatia.api.content.authenticator;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds HTTP Basic authentication with the client id and secret to every request, as the token
 * endpoint asks of its clients.
 */
public class BasicAuthenticationInterceptor implements Interceptor {

    private final String credentials;

    public BasicAuthenticationInterceptor(String clientId, String secret) {
        // The header value is encoded once here rather than for each request.
        this.credentials = Credentials.basic(clientId, secret);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request authenticatedRequest = chain.request().newBuilder()
                .header("Authorization", credentials)
                .build();
        return chain.proceed(authenticatedRequest);
    }
}
