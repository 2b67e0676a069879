package com.taltatia.zenrorix.repository.login;

import android.content.Intent;
import android.net.Uri;

import rx.Observable;

public interface GoogleSignInRepository {

    /**
     * Request code HeadlessLoginGoogleActivity uses to start the Google sign-in screen. Its
     * onActivityResult does not check the code, so it relies on this being its only request.
     */
    int RC_SIGN_IN = 9001;

    /**
     * Connects to GoogleApiClient with SignIn API and tries to silently sign in user. If the previous
     * information about user is cached, it saves new information and returns its google id token.
     * Returns {@link com.taltatia.zenrorix.repository.login.exceptions.GoogleApiInitException}
     * onError if there is a problem with initializing GoogleSignInApi with current
     * GoogleApiClient
     */
    Observable<String> silentSignIn();

    /**
     * Connects to GoogleApiClient with SignIn API and tries to sign out user. Returns
     * {@link com.taltatia.zenrorix.repository.login.exceptions.GoogleApiInitException}
     * onError if the client cannot be connected, an error if the sign out fails, and
     * does not return anything if that is successful.
     */
    Observable<Void> googleSignOut();

    /**
     * Connects to GoogleApiClient with SignIn API and opens google sign in activity. If succeeds in
     * signing in returns the user's google id token
     * Returns {@link com.taltatia.zenrorix.repository.login.exceptions.GoogleApiInitException}
     * onError if there is a problem with initializing GoogleSignInApi with current GoogleApiClient;
     * Returns {@link com.taltatia.zenrorix.repository.login.exceptions.GoogleSignInFailedException}
     * onError if the Google flow was not cancelled but still resulted in error.
     * Returns {@link com.taltatia.zenrorix.repository.login.exceptions.UserCancelledSignInException}
     * onError if user cancels the signin process and no feedback should be given.
     */
    Observable<String> googleSignIn();

    /**
     * Handles the result of the sign in process, comes from onActivityResult of the activity that
     * started the sign-in process. If succeded returns the token of the google account.
     * RuntimeException onError when no sign in result could be read from the data
     * {@link com.taltatia.zenrorix.repository.login.exceptions.GoogleSignInFailedException}
     * onError if the Google flow was not cancelled but still resulted in error.
     * {@link com.taltatia.zenrorix.repository.login.exceptions.UserCancelledSignInException}
     * onError if user cancels the signin process and no feedback should be given.
     *
     * @param data the data that Google passes into onActivityResult
     * @param resultCode  onResult code. We are only interested in CANCELED result.
     */
    void handleGoogleSignInResult(Intent data, int resultCode);

    /**
     * Disconnects the GoogleApiClient.
     */
    void tearDown();

    /**
     * Read from values saved locally at the last successful sign-in and cleared on sign-out, not
     * fetched from Google.
     */
    String getUserEmail();

    /**
     * Built as given name, a space, then family name, from the saved sign-in account.
     */
    String getUserFullName();

    /**
     * Returns null when no photo URL is stored or parsing it throws.
     */
    Uri getUserPhotoUrl();


}
