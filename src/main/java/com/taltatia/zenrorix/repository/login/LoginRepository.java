/*
 * Declares the login operations: Google sign-in, silent or interactive, that yields AccountTokens,
 * sign-out, cached profile getters and a logged-in check.
 */
package com.taltatia.zenrorix.repository.login;

import android.net.Uri;

import rx.Observable;

public interface LoginRepository {
    Observable<AccountTokens> googleSignIn();

    Observable<AccountTokens> silentGoogleSignIn();
    Observable<AccountTokens> silentGoogleSignInNoError();

    Observable<Void> googleSignOut();

    String getUserEmail();

    Uri getUserPhotoUrl();

    String getUserFullName();

    boolean isLoggedIn();
}
