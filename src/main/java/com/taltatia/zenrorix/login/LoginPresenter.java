/*
 * Drives Google sign-in and sign-out between the view and Login.Interactor. Each operation runs on
 * the io scheduler and reports on the ui scheduler. Failures become string resources for the view.
 * There is one Subscription per operation: a repeat call cancels the earlier one, and onDetach
 * cancels both. onViewCreated must set the view before any other method runs, because all of them
 * call it.
 */
package com.taltatia.zenrorix.login;

import android.content.Context;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.repository.login.exceptions.ApiTimeoutException;
import com.taltatia.zenrorix.repository.login.exceptions.GoogleApiInitException;
import com.taltatia.zenrorix.repository.login.exceptions.GoogleSignInInterruptedException;
import com.taltatia.zenrorix.repository.login.exceptions.UserCancelledSignInException;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.velmenix.android.R;

import javax.inject.Inject;

import rx.Subscription;

public class LoginPresenter implements Login.Presenter {
    private final Login.Interactor interactor;
    private final SchedulersProvider schedulersProvider;
    /**
     * Used only to turn error resource ids into text.
     */
    private final Context context;

    private Login.View view;
    private Subscription googleSignInSubscription;
    private Subscription googleSignOutSubscription;

    @Inject
    LoginPresenter(Login.Interactor interactor,
                   SchedulersProvider schedulersProvider,
                   Context context) {
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
        this.context = context;
    }

    @Override
    public void googleSignIn() {
        view.showSigninProgressDialog();

        // Cancels a sign-in that is still running, so only the latest attempt reports back.
        if (googleSignInSubscription != null && !googleSignInSubscription.isUnsubscribed()) {
            googleSignInSubscription.unsubscribe();
        }

        // The success callback takes no value. Both callbacks run on the ui scheduler, so they may
        // touch the view.
        googleSignInSubscription = interactor.googleSignIn()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(() -> {
                            view.hideProgressDialog();
                            view.showSignInSuccess();
                        },
                        exception -> {
                            Hipster.e(exception, "Sign in failed.");
                            // The generic message is the fallback. GoogleApiInitException,
                            // GoogleSignInInterruptedException and ApiTimeoutException each give
                            // the connectivity message, and UserCancelledSignInException gives
                            // login_cancelled. Any other exception keeps login_generic_error.
                            int errorStringResId = R.string.login_generic_error;
                            if (exception instanceof GoogleApiInitException) {
                                errorStringResId = R.string.login_connectivity_error;
                            } else if (exception instanceof UserCancelledSignInException) {
                                errorStringResId = R.string.login_cancelled;
                            } else if (exception instanceof GoogleSignInInterruptedException) {
                                errorStringResId = R.string.login_connectivity_error;
                            } else if (exception instanceof ApiTimeoutException) {
                                errorStringResId = R.string.login_connectivity_error;
                            }
                            view.showSignInError(context.getString(errorStringResId));
                            view.hideProgressDialog();
                        });
    }

    @Override
    public void onLegalInfoClicked() {
        view.showLegalInfo();
    }

    @Override
    public void onPrivacyClicked() {
        view.showPrivacy();
    }

    @Override
    public void onViewCreated(Login.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        // Reports success right away when a user is already logged in, without starting a sign-in.
        if (interactor.isLoggedIn()) {
            view.showSignInSuccess();
        }
    }

    @Override
    public void onDetach() {
        // Unsubscribes whether or not the work has finished. In RxJava, unsubscribing a finished
        // subscription has no effect.
        if (googleSignInSubscription != null) {
            googleSignInSubscription.unsubscribe();
        }
        if (googleSignOutSubscription != null) {
            googleSignOutSubscription.unsubscribe();
        }
    }

    @Override
    public void googleSignOut() {
        view.showSignoutProgressDialog();

        // Cancels an earlier sign-out that is still running before starting a new one.
        if (googleSignOutSubscription != null && !googleSignOutSubscription.isUnsubscribed()) {
            googleSignOutSubscription.unsubscribe();
        }

        googleSignOutSubscription = interactor.googleSignOut()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe((Void aVoid) -> {
                    view.hideProgressDialog();
                    view.showSignOutSuccess();
                }, throwable -> {
                    Hipster.i(throwable, "GoogleSignOut");
                    view.hideProgressDialog();
                });
    }

}
