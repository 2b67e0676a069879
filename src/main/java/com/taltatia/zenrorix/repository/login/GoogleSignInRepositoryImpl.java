/*
 * Wraps Google Sign-In around one GoogleApiClient, which the constructor builds to request an ID
 * token, profile and email. Each public flow first connects that client on subscription and turns
 * a failed ConnectionResult into a GoogleApiInitException. It then signs in silently, signs out,
 * or launches HeadlessLoginGoogleActivity for interactive sign-in. The interactive result comes
 * back through the googleSignInSubject field: googleSignIn creates the subject, and the activity's
 * onActivityResult calls handleGoogleSignInResult, which pushes the ID token or an error into it.
 * Successful sign-ins cache email, full name and photo URL in SettingsStorage, sign-out clears
 * them, and the getters read them back.
 */
package com.taltatia.zenrorix.repository.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.repository.login.exceptions.ApiTimeoutException;
import com.taltatia.zenrorix.repository.login.exceptions.GoogleApiInitException;
import com.taltatia.zenrorix.repository.login.exceptions.GoogleSignInFailedException;
import com.taltatia.zenrorix.repository.login.exceptions.GoogleSignInInterruptedException;
import com.taltatia.zenrorix.repository.login.exceptions.GoogleSignOutFailedException;
import com.taltatia.zenrorix.repository.login.exceptions.UserCancelledSignInException;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class GoogleSignInRepositoryImpl implements GoogleSignInRepository {

    /**
     * Bounds both blockingConnect and the sign-out await, so one googleSignOut can block for up to
     * 8 seconds per step, 16 in total; the silent sign-in await has no bound.
     */
    private static final int GOOGLE_API_TIMEOUT_SECONDS = 8;
    /**
     * The three keys are written by saveUserInfo, set to null by clearSavedUserInfo and read by
     * the profile getters.
     */
    private static final String KEY_USER_EMAIL = "key_user_email";
    private static final String KEY_USER_FULL_NAME = "key_user_full_name";
    private static final String KEY_USER_PHOTO_URL = "key_user_photo_url";

    private final Context context;
    private final SettingsStorage settingsStorage;
    /**
     * Built once and reused by every flow; tearDown disconnects it, and the next flow connects it
     * again through connectGoogleApiClient.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Replaced on every googleSignIn call, so handleGoogleSignInResult always delivers to the most
     * recent request. A ReplaySubject keeps the token or error for a subscriber that attaches
     * after the result arrives.
     */
    private ReplaySubject<String> googleSignInSubject;
    private SchedulersProvider schedulersProvider;

    @Inject
    GoogleSignInRepositoryImpl(Context context, SchedulersProvider schedulersProvider,
                               SettingsStorage settingsStorage) {
        this.schedulersProvider = schedulersProvider;
        this.context = context;
        this.settingsStorage = settingsStorage;
        // requestIdToken with the client id is what makes getIdToken return a token;
        // requestProfile and requestEmail supply the name, photo and email that saveUserInfo
        // stores.
        this.googleApiClient = new GoogleApiClient.Builder(context)
            .addApi(
                Auth.GOOGLE_SIGN_IN_API,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(context.getString(com.velmenix.android.R.string.google_client_id))
                    .requestProfile()
                    .requestEmail()
                    .build()
            )
            .build();
    }

    @Override
    public void tearDown() {
        // Called from HeadlessLoginGoogleActivity.onDestroy once the interactive flow ends.
        googleApiClient.disconnect();
    }

    @Override
    public Observable<String> silentSignIn() {
        // Nothing happens until subscription, and the connect and any await then block the
        // subscribing thread, so subscribe off the main thread.
        return connectGoogleApiClient()
            .flatMap(new Func1<ConnectionResult, Observable<Void>>() {
                @Override
                public Observable<Void> call(ConnectionResult connectionResult) {
                    if (!connectionResult.isSuccess()) {
                        GoogleApiInitException exception = createGoogleApiInitException(connectionResult);
                        return Observable.error(exception);
                    }

                    // Emits one null item only to trigger the next flatMap, because Void has no
                    // values.
                    return Observable.just(null);
                }
            })
            .flatMap(new Func1<Void, Observable<String>>() {
                @Override
                public Observable<String> call(Void aVoid) {
                    // A cached sign-in returns at once; otherwise this waits without a timeout.
                    return doSilentSignIn();
                }
            });
    }

    @Override
    public Observable<Void> googleSignOut() {

        return connectGoogleApiClient()
            .flatMap(new Func1<ConnectionResult, Observable<Void>>() {
                @Override
                public Observable<Void> call(ConnectionResult connectionResult) {
                    if (!connectionResult.isSuccess()) {
                        GoogleApiInitException exception = createGoogleApiInitException(connectionResult);
                        return Observable.error(exception);

                    } else {
                        PendingResult<Status> voidPendingResult =
                            Auth.GoogleSignInApi.signOut(googleApiClient);

                        // On timeout the returned status carries CommonStatusCodes.TIMEOUT, which
                        // createSignOutException maps to ApiTimeoutException.
                        Status status = voidPendingResult.await(GOOGLE_API_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                        if (status.isSuccess()) {
                            // The cached profile is cleared only after Google confirms the
                            // sign-out, so a failed sign-out leaves it in place.
                            clearSavedUserInfo();
                            // Success is a single null item followed by completion.
                            return Observable.just(null);

                        } else {
                            RuntimeException exception = createSignOutException(status);
                            return Observable.error(exception);
                        }
                    }

                }
            });
    }

    @Override
    public Observable<String> googleSignIn() {
        // The subject is created when this method is called, not when the result is subscribed, so
        // it already exists before the activity can report back.
        this.googleSignInSubject = ReplaySubject.create();

        return connectGoogleApiClient()
            .flatMap(new Func1<ConnectionResult, Observable<Void>>() {
                @Override
                public Observable<Void> call(ConnectionResult connectionResult) {
                    if (!connectionResult.isSuccess()) {
                        GoogleApiInitException exception = createGoogleApiInitException(connectionResult);
                        return Observable.error(exception);
                    }

                    Intent openGoogleSignInIntent =
                        Auth.GoogleSignInApi.getSignInIntent(googleApiClient);

                    // The activity starts the sign-in intent and passes its result to
                    // handleGoogleSignInResult, which completes the subject read below.
                    HeadlessLoginGoogleActivity.launch(openGoogleSignInIntent, context);
                    return Observable.just(null);
                }
            })
            .flatMap(new Func1<Void, Observable<String>>() {
                @Override
                public Observable<String> call(Void aVoid) {
                    // Nothing is emitted here until handleGoogleSignInResult pushes a token or an
                    // error into the subject.
                    return googleSignInSubject.asObservable();
                }
            })
            .observeOn(schedulersProvider.io());
    }

    @Override
    public void handleGoogleSignInResult(Intent data, int googleApiActivityResult) {
        // If googleSignIn was never called there is no subject, and the result is dropped.
        if (googleSignInSubject != null) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            // The subject ends with a RuntimeException and the intent is logged; an empty string
            // is logged when data is null.
            if (result == null) {
                googleSignInSubject.onError(new RuntimeException("SignInResultFromIntent is null"));
                Hipster.e("GoogleSignInResult is null, data: %s", data != null ? data.toString() : "").send();

            } else {
                boolean isSignInSuccess = result.isSuccess();
                Hipster.d("handleSignInResult: %s", isSignInSuccess);
                // A result counts as failed when it is unsuccessful or has no account, and
                // createGoogleSignInException then classifies it from both the status and the
                // activity result code.
                if (!(isSignInSuccess && result.getSignInAccount() != null)) {
                    RuntimeException signInException = createGoogleSignInException(result.getStatus(),
                        googleApiActivityResult);
                    googleSignInSubject.onError(signInException);
                    Hipster.e("Google SignIn failed, data: %s", data != null ? data.toString() : "").send();
                } else {
                    // Signed in successfully
                    GoogleSignInAccount signInAccount = result.getSignInAccount();
                    if (signInAccount != null) {
                        saveUserInfo(signInAccount);
                        // The token is emitted and the subject completed, so a late subscriber
                        // still gets the token and then completion.
                        googleSignInSubject.onNext(signInAccount.getIdToken());
                        googleSignInSubject.onCompleted();
                    }
                }
            }
        }
    }

    @Override
    public String getUserEmail() {
        // Returns the value that the last successful sign-in stored.
        return settingsStorage.readStringValue(KEY_USER_EMAIL);
    }

    @Override
    public Uri getUserPhotoUrl() {
        String uriString = settingsStorage.readStringValue(KEY_USER_PHOTO_URL);
        Uri uri = null;
        try {
            // If the stored string cannot be parsed and Uri.parse throws, the exception is logged
            // and null is returned.
            uri = Uri.parse(uriString);
        } catch (Exception e) {
            Hipster.e(e, "Failed parsing user photo URI: '%s'", uriString);
        }

        return uri;
    }

    @Override
    public String getUserFullName() {
        return settingsStorage.readStringValue(KEY_USER_FULL_NAME);
    }

    private Observable<ConnectionResult> connectGoogleApiClient() {
        // fromCallable defers the blocking connect until subscription and runs it again for each
        // subscriber; an exception thrown there reaches onError.
        return Observable.fromCallable(new Callable<ConnectionResult>() {
            @Override
            public ConnectionResult call() throws Exception {
                return googleApiClient.blockingConnect(
                    GOOGLE_API_TIMEOUT_SECONDS,
                    TimeUnit.SECONDS);
            }
        });
    }

    private Observable<String> doSilentSignIn() {

        OptionalPendingResult<GoogleSignInResult> optionalPendingResult =
            Auth.GoogleSignInApi.silentSignIn(googleApiClient);

        GoogleSignInResult googleSignInResult;

        // A done result means a valid cached sign-in that can be read without waiting.
        if (optionalPendingResult.isDone()) {
            // if the user's cached credentials are valid, the OptionalPendingResult will be "done"
            Hipster.d("Got cached sign-in");
            googleSignInResult = optionalPendingResult.get();

        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently.
            // Cross-device single sign-on will occur in this branch.
            googleSignInResult = optionalPendingResult.await();

        }

        Observable<String> result;
        // Any result without an account, whatever its status, becomes the same generic
        // RuntimeException instead of a typed sign-in exception.
        GoogleSignInAccount signInAccount = googleSignInResult.getSignInAccount();
        if (signInAccount != null) {
            Hipster.d("Google sign in account: %s", signInAccount);
            saveUserInfo(signInAccount);
            result = Observable.just(signInAccount.getIdToken());
        } else {
            Hipster.e("Cached sign-in was invalid.");
            result = Observable.error(new RuntimeException("No Signed-in Account Available"));

        }
        return result;
    }

    private GoogleApiInitException createGoogleApiInitException(ConnectionResult connectionResult) {
        GoogleApiInitException exception =
            new GoogleApiInitException(connectionResult.getErrorMessage());

        // The log text is the error code, then " : ", then the message, for example "<code> :
        // <message>".
        String connectionErrorCodeAndMessage = connectionResult.getErrorCode()
            + " : " + connectionResult.getErrorMessage();

        Hipster.e(exception, connectionErrorCodeAndMessage).send();
        return exception;
    }

    private RuntimeException createGoogleSignInException(Status status, int googleApiActivityResult) {
        RuntimeException exception;
        String statusMessage = status.getStatusMessage();

        String statusCodeAndMessage = status.getStatusCode()
            + " : " + statusMessage;

        // Cancellation is checked first, so when the activity reports RESULT_CANCELED the outcome
        // is UserCancelledSignInException whatever the status says. Interruption is checked next,
        // then TIMEOUT, and anything else becomes GoogleSignInFailedException.
        if (status.isCanceled() || googleApiActivityResult == Activity.RESULT_CANCELED) {
            exception = new UserCancelledSignInException(statusMessage);
        } else if (status.isInterrupted()) {
            exception = new GoogleSignInInterruptedException(statusMessage);
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            exception = new ApiTimeoutException(statusMessage);
        } else {
            exception = new GoogleSignInFailedException(statusMessage);
        }

        // Every outcome is logged and sent, including a user cancellation.
        Hipster.e(exception, statusCodeAndMessage).send();
        return exception;
    }

    private RuntimeException createSignOutException(Status status) {
        RuntimeException exception;
        // Only TIMEOUT gets its own type; every other failed status becomes
        // GoogleSignOutFailedException.
        if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            exception = new ApiTimeoutException(status.getStatusMessage());
        } else {
            exception = new GoogleSignOutFailedException(status.getStatusMessage());
        }
        Hipster.e(exception, "Sign out failed").send();
        return exception;
    }

    private void saveUserInfo(GoogleSignInAccount account) {

        settingsStorage.saveStringValueAsync(KEY_USER_EMAIL, account.getEmail());
        // The photo URL is stored as a string, or null when the account has none; getUserPhotoUrl
        // parses it back.
        settingsStorage.saveStringValueAsync(
            KEY_USER_PHOTO_URL,
            account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null);
        // The full name is the given name and the family name joined by one space.
        settingsStorage.saveStringValueAsync(KEY_USER_FULL_NAME,
            account.getGivenName() + " " + account.getFamilyName());
    }

    /**
     * Writes null under all three keys, undoing saveUserInfo after a confirmed sign-out.
     */
    private void clearSavedUserInfo() {
        settingsStorage.saveStringValueAsync(KEY_USER_EMAIL, null);
        settingsStorage.saveStringValueAsync(KEY_USER_PHOTO_URL, null);
        settingsStorage.saveStringValueAsync(KEY_USER_FULL_NAME, null);
    }


}
