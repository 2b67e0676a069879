package com.taltatia.api.content.authenticator;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Authenticator for authenticated API calls.
 * It requests a token from the {@link AuthService} and uses it as an Authorization header of
 * "bearer token" form.
 */
public class TaltatiaAuthenticator implements AuthorizationHeaderProvider, Authenticator {

    private final AuthService authService;
    private final AtomicReference<String> authorizationHeader = new AtomicReference<>();

    public TaltatiaAuthenticator(AuthService authService) {
        this.authService = authService;
    }

    /**
     * Used in {@link okhttp3.OkHttpClient.Builder#authenticator(Authenticator)}.
     */
    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        Response priorResponse = response.priorResponse();
        // On a first 401 the request is retried with the current header. A new token is fetched
        // only when no header exists yet or the retried request was rejected again. Returning a
        // request leaves further retries to OkHttp's own follow-up limit; null is returned only
        // when no header could be obtained.
        if (!isHeaderInitialized() || (priorResponse != null && priorResponse.code() == 401)) {
            refreshAuthorizationHeader();
        }
        String header = getAuthorizationHeader();
        if (header == null) {
            return null;
        }
        return response.request()
                .newBuilder()
                .removeHeader("Authorization")
                .addHeader("Authorization", header)
                .build();
    }

    @Override
    public String getAuthorizationHeader() {
        // Not synchronized, so two callers may both fetch a token. Still null if the fetch failed.
        if (authorizationHeader.get() == null) {
            refreshAuthorizationHeader();
        }
        return authorizationHeader.get();
    }

    public boolean isHeaderInitialized() {
        return authorizationHeader.get() != null;
    }

    private void refreshAuthorizationHeader() {
        JwtToken token = requestToken();
        // A null token from a failed request leaves the previous header unchanged.
        if(token != null) {
            authorizationHeader.set(getHeader(token.getAccessToken()));
        }
    }

    private JwtToken requestToken() {
        return authService.getToken();
    }

    /**
     * For token "abc" this gives "Bearer abc".
     */
    private String getHeader(String token) {
        return "Bearer " + token;
    }

}
