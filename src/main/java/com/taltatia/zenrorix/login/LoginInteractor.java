/*
 * Wraps LoginRepository for the login contract. Sign-in is a Google sign-in followed by a backend
 * social login; every other call goes straight to the repository. Sign-in takes the tokens from
 * the repository's first emission and sends them to LoginApi together with the installation or
 * session id.
 */
package com.taltatia.zenrorix.login;

import android.net.Uri;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.zenrorix.api.login.LoginApi;
import com.taltatia.zenrorix.repository.login.LoginRepository;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

/**
 * Signs the user in and out through the login repository (Google, then Cognito) and tells the
 * backend about each sign-in of this installation.
 */
public class LoginInteractor implements Login.Interactor {

    /**
     * Path segment of the backend's social login for a Google account.
     */
    static final String SOCIAL_GOOGLE = "google";

    private final LoginRepository loginRepository;
    private final InstallationManager installationManager;
    private final LoginApi loginApi;

    @Inject
    LoginInteractor(LoginRepository loginRepository,
                    InstallationManager installationManager,
                    LoginApi loginApi) {
        this.loginRepository = loginRepository;
        this.installationManager = installationManager;
        this.loginApi = loginApi;
    }

    /**
     * If the repository completes without emitting tokens, first() fails with
     * NoSuchElementException and the backend is never called. The id is read when the tokens
     * arrive, not when this method is called. The Void stream of the backend call becomes a
     * Completable that completes when that call does.
     */
    @Override
    public Completable googleSignIn() {
        // The backend call only runs for the first tokens of a successful sign-in; a failed or
        // cancelled sign-in ends here with its error.
        return loginRepository.googleSignIn()
                .first()
                .flatMap(accountTokens -> loginApi.loginSocial(
                        SOCIAL_GOOGLE,
                        accountTokens.congnitoToken,
                        accountTokens.googleOAuthToken,
                        installationManager.getInstallationOrSessionId()).<Void>toObservable())
                .toCompletable();
    }

    @Override
    public Observable<Void> googleSignOut() {
        // Passed through unchanged, so callers get the repository's stream and its errors as they
        // are.
        return loginRepository.googleSignOut();
    }

    @Override
    public boolean isLoggedIn() {
        return loginRepository.isLoggedIn();
    }

    @Override
    public String getUserEmail() {
        return loginRepository.getUserEmail();
    }

    @Override
    public String getUserFullName() {
        return loginRepository.getUserFullName();
    }

    @Override
    public Uri getUserPhotoUrl() {
        return loginRepository.getUserPhotoUrl();
    }
}
