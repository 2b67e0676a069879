package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.tools.logging.Logger;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and its response code and duration at debug level. Bodies are not read.
 */
public final class LoggingInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Logger.debug("RestAPI", "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Logger.debug("RestAPI", "<-- failed " + request.url() + ": " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Logger.debug("RestAPI", String.format(Locale.US, "<-- %d %s (%d ms)", response.code(), request.url(), tookMs));
        return response;
    }
}
