/*
 * OkHttp interceptor that adds an Accept: application/json header and HTTP Basic credentials,
 * built from the SdkConfig token and secret, to every request before passing it on. When the SDK
 * is not registered, requests other than auth/init are logged along with which credential is
 * empty, but they are still sent.
 */
package co.cydaza.sdk.internal.network;

import android.util.Base64;

import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.tools.logging.Logger;
import co.cydaza.sdk.tools.logging.codes.BaseCodes;
import co.cydaza.sdk.tools.time.SdkUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthInterceptor implements Interceptor {
    private final SdkConfig credentials;

    @Inject
    AuthInterceptor(SdkConfig credentials) {
        this.credentials = credentials;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // addHeader appends, so an Accept or Authorization header already set on the incoming
        // request is kept alongside these values.
        requestBuilder.addHeader("Accept", "application/json");
        String url = request.url().toString();
        // Only the registration log depends on the URL; the Authorization header below is added to
        // auth/init requests as well.
        if (url.endsWith("auth/init") == Boolean.FALSE) {
            if (credentials.isRegistered() == Boolean.FALSE) {
                String message = "Url: " + url;
                if (SdkUtils.isNullOrEmpty(credentials.getToken())) {
                    message += ", token is empty";
                }
                if (SdkUtils.isNullOrEmpty(credentials.getSecret())) {
                    message += ", secret is empty";
                }
                Logger.log(BaseCodes.base1, "AuthInterceptor", message);
            }
        }

        // Example: token t and secret s give t:s, which encodes to dDpz, so the header is Basic
        // dDpz. NO_WRAP keeps line breaks out of the value, since a header value cannot hold them.
        // A null token or secret is concatenated as the text null.
        String authHeader =
                "Basic " + Base64.encodeToString(
                        (credentials.getToken() + ":" + credentials.getSecret()).getBytes(Charset.forName("UTF-8")),
                        Base64.NO_WRAP);

        requestBuilder.addHeader("Authorization", authHeader);

        Request authorizedRequest = requestBuilder.build();

        return chain.proceed(authorizedRequest);
    }
}
