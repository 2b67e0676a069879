/*
 * Provides the authentication URL, client id and client secret for the content API. The URL and id
 * are read from string resources at construction. The secret is decoded lazily with Steganography
 * from the encoded image's pixel data and kept in clientSecret for later calls.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.api.content.authenticator.AuthenticationSettingsProvider;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.util.Steganography;
import com.velmenix.android.R;

import javax.inject.Inject;

import rx.Completable;

@ApplicationScope
public class TaltatiaAuthenticationSettingsProvider implements AuthenticationSettingsProvider {

    private final String authUrl;
    private final String clientId;
    private final EncodedImageProvider encodedImageProvider;

    private String clientSecret;

    @Inject
    public TaltatiaAuthenticationSettingsProvider(Context context, EncodedImageProvider encodedImageProvider) {
        this.authUrl = context.getString(R.string.content_api_v2_auth_url);
        this.clientId = context.getString(R.string.content_api_v2_clientid);
        this.encodedImageProvider = encodedImageProvider;
    }

    @Override
    public String getAuthenticationApiUrl() {
        return authUrl;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getSecret() {
        // While no secret is stored, the decode runs synchronously on the calling thread; after
        // that, each call returns the stored value.
        if (clientSecret == null) {
            //Blocks until the secret has been decoded
            loadClientSecret().toObservable().toBlocking().subscribe();
        }
        return clientSecret;
    }

    /**
     * The decode runs only when the returned Completable is subscribed. Subscribing ahead of time
     * fills clientSecret, so getSecret no longer has to decode.
     */
    public Completable loadClientSecret() {
        return Completable.fromCallable(() -> {
            clientSecret = Steganography.decode(encodedImageProvider.getPixelData());
            return Completable.complete();
        });
    }

    public interface EncodedImageProvider {
        byte[] getPixelData();
    }
}
