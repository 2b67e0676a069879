/*
 * Bridges Google sign-in to a Cognito identity. Each sign-in stream from the Google repository is
 * flat-mapped into getCognitoId, so callers receive AccountTokens only after both steps succeed.
 * The constructor registers this instance as the Cognito repository's federated token refresher,
 * and refreshToken answers those callbacks with a fresh silent Google sign-in. Login state comes
 * from Cognito's cached id alone, while profile fields are read straight from the Google
 * repository.
 */
package com.taltatia.zenrorix.repository.login;

import android.net.Uri;

import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

import rx.Observable;

public class LoginRepositoryImpl implements FederatedTokenRefresher, LoginRepository {

    private final GoogleSignInRepository googleSignInRepository;
    private final CognitoRepository cognitoRepository;
    private final SchedulersProvider schedulersProvider;

    @Inject
    LoginRepositoryImpl(GoogleSignInRepository googleSignInRepository,
                        CognitoRepository cognitoRepository, SchedulersProvider schedulersProvider) {
        this.googleSignInRepository = googleSignInRepository;
        this.cognitoRepository = cognitoRepository;
        this.schedulersProvider = schedulersProvider;

        // Runs after the three fields are set, so a callback into refreshToken during registration
        // already finds googleSignInRepository assigned.
        cognitoRepository.setFederatedTokenRefresher(this);
    }

    @Override
    public Observable<AccountTokens> silentGoogleSignIn() {
        return googleSignInRepository.silentSignIn()
                .flatMap(cognitoRepository::getCognitoId);
    }

    @Override
    public Observable<AccountTokens> silentGoogleSignInNoError() {
        // The probe blocks up to its timeouts and runs on whichever thread subscribes, since no
        // scheduler is applied here.
        return Observable.fromCallable(this::isInternetAvailable)
                .flatMap(isAvailable -> {
                    if (!isAvailable) {
                        // Offline is reported as a single null item rather than an error, so
                        // callers get null here and for any failure below.
                        return Observable.just(null);
                    } else {
                        return silentGoogleSignIn();
                    }
                })
                .onErrorReturn(throwable -> null);
    }

    @Override
    public Observable<AccountTokens> googleSignIn() {
        return googleSignInRepository.googleSignIn()
                .flatMap(cognitoRepository::getCognitoId);
    }

    @Override
    public Observable<Void> googleSignOut() {
        // Cognito logout starts only once Google sign-out emits an item, and is moved to the io
        // scheduler.
        return googleSignInRepository.googleSignOut()
                .flatMap(aVoid -> cognitoRepository
                        .googleLogOut()
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.io())
                );
    }

    @Override
    public boolean isLoggedIn() {
        // Checks only the cached Cognito id, with no network call.
        return !(cognitoRepository.getCachedCognitoId() == null);
    }

    @Override
    public String getUserEmail() {
        return googleSignInRepository.getUserEmail();
    }

    @Override
    public Uri getUserPhotoUrl() {
        return googleSignInRepository.getUserPhotoUrl();
    }

    @Override
    public String getUserFullName() {
        return googleSignInRepository.getUserFullName();
    }

    @Override
    public Observable<String> refreshToken() {
        return googleSignInRepository.silentSignIn();
    }

    final boolean isInternetAvailable() {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL("http://clients3.google.com/generate_204");
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // With redirects off, a 3xx reply yields a non-204 code and reads as offline; any
            // exception, including a 1500 ms connect or read timeout, also gives false.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setConnectTimeout(1500);
            urlConnection.setReadTimeout(1500);
            urlConnection.setUseCaches(false);
            urlConnection.getInputStream();
            return urlConnection.getResponseCode() == 204;
        } catch (Exception e) {
            return false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
