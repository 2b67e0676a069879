package com.taltatia.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.taltatia.common.installation.InstallationManager;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * {@link Pikasso} does asynchronous image downloading and caching. It holds two {@link Picasso} instances that
 * share one memory cache; their requests send the
 * {@link com.taltatia.common.installation.InstallationManager#getInstallationOrSessionId()} value as the User-Agent header.
 */
public class Pikasso {

    /**
     * Connect timeout only, in milliseconds; read and write timeouts keep their defaults.
     */
    private static final long SHORT_TIMEOUT_MILLIS = 5000;

    private final Picasso mInstance;
    private final Picasso mShortTimeoutInstance;

    public Pikasso(Context context, InstallationManager installationManager) {
        String personalizedUserAgentHeader = installationManager.getInstallationOrSessionId();
        // A single cache is given to both Picasso instances, so an image loaded by either is
        // available in memory to the other.
        Cache cache = new LruCache(context);

        // The application context keeps the long-lived Picasso instances from holding a
        // shorter-lived context.
        Picasso.Builder builder = new Picasso.Builder(context.getApplicationContext());
        mInstance = builder
                .downloader(new OkHttpDownloader(createHttpClient(personalizedUserAgentHeader))).memoryCache(cache)
                .build();

        Picasso.Builder shortTimeoutBuilder = new Picasso.Builder(context.getApplicationContext());
        mShortTimeoutInstance = shortTimeoutBuilder.downloader(
                new OkHttpDownloader(createHttpClientWithShortTimeout(personalizedUserAgentHeader))).memoryCache(cache)
                .build();
    }

    /**
     * @return Instance of the {@link Picasso} with the default configuration.
     */
    public Picasso with() {
        return mInstance;
    }

    /**
     * Returns a {@link Picasso} instance with shorter timeout.
     *
     * @return instance of the {@link Picasso} with the shorter connection timeout. This instance uses same caching
     * storage, so the downloaded images will be shared.
     */
    public Picasso withShortTimeout() {
        return mShortTimeoutInstance;
    }

    /**
     * Customized http client.
     *
     * @return customized http client.
     */
    private OkHttpClient createHttpClient(String personalizedUserAgentHeader) {
        OkHttpClient csClient = new OkHttpClient();
        // Added as a network interceptor, so the header is set on the request actually sent,
        // including redirects.
        csClient.networkInterceptors().add(new PikassoHeaderInterceptor(personalizedUserAgentHeader));
        return csClient;
    }

    /**
     * Same header behaviour as the default client; only the connect timeout differs.
     */
    private OkHttpClient createHttpClientWithShortTimeout(String personalizedUserAgentHeader) {
        OkHttpClient csClient = createHttpClient(personalizedUserAgentHeader);
        csClient.setConnectTimeout(SHORT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        return csClient;
    }

    /**
     * Intercepts the {@link com.squareup.okhttp.Request} and changes the headers.
     */
    private static class PikassoHeaderInterceptor implements Interceptor {

        private String mInstallationId;

        public PikassoHeaderInterceptor(String installationId) {
            mInstallationId = installationId;
        }

        /**
         * Intercepts the request, and modifies its headers.
         *
         * @see Interceptor#intercept(Chain)
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response;

            // With an empty or null installation id, the request goes out unchanged with its
            // default User-Agent.
            if (!TextUtils.isEmpty(mInstallationId)) {
                Request originalRequest = chain.request();
                // The existing header is removed first because addHeader appends, which would
                // otherwise send two User-Agent values.
                Request requestWithUserAgent = originalRequest.newBuilder().removeHeader("User-Agent")
                        .addHeader("User-Agent", mInstallationId).build();
                response = chain.proceed(requestWithUserAgent);
            } else {
                response = chain.proceed(chain.request());
            }

            return response;
        }
    }
}
