/*
 * Runs Google sign-in for the loyalty-card login screen. googleSignIn subscribes to the
 * interactor's Completable on the IO scheduler, delivers the result on the UI scheduler, and
 * reports it to the attached view and to the tracking notifier. setView must be called before
 * googleSignIn for results to reach a view, and onDetach cancels the pending subscription. Error
 * messages come from strings that the constructor reads once from the Context and stores by
 * resource id.
 */
package com.taltatia.zenrorix.loyaltycards.login;

import android.content.Context;
import android.util.SparseArray;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.repository.login.exceptions.ApiTimeoutException;
import com.taltatia.zenrorix.repository.login.exceptions.GoogleApiInitException;
import com.taltatia.zenrorix.repository.login.exceptions.GoogleSignInInterruptedException;
import com.taltatia.zenrorix.repository.login.exceptions.UserCancelledSignInException;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.LoginAccountType;
import com.taltatia.zenrorix.tracking.LoginEntryPoint;
import com.taltatia.zenrorix.tracking.events.UserLogin;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardLoginView;
import com.velmenix.android.R;

import javax.inject.Inject;

import rx.Subscription;

public class LoyaltyCardsLoginPresenter implements LoyaltyCardsLoginContract.Presenter {

    private final LoyaltyCardsLoginContract.Interactor interactor;
    private final SchedulersProvider schedulersProvider;
    /**
     * Maps a string resource id to its text. The constructor fills it, so later error lookups need
     * no Context.
     */
    private SparseArray<String> exceptionStrings = new SparseArray<>();
    private LoyaltyCardsLoginContract.View view;
    /**
     * Holds the sign-in in progress. It is null before the first sign-in and after onDetach.
     */
    private Subscription googleSignInSubscription;
    private TrackingEventNotifier trackingEventNotifier;

    @Inject
    LoyaltyCardsLoginPresenter(Context context, LoyaltyCardsLoginContract.Interactor interactor, SchedulersProvider schedulersProvider,
                               TrackingEventNotifier trackingEventNotifier) {
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
        this.trackingEventNotifier = trackingEventNotifier;
        // Every id that getExceptionString can return must be stored here; otherwise
        // SparseArray.get returns null for that id.
        exceptionStrings.put(R.string.login_generic_error, context.getString(R.string.login_generic_error));
        exceptionStrings.put(R.string.login_connectivity_error, context.getString(R.string.login_connectivity_error));
        exceptionStrings.put(R.string.login_cancelled, context.getString(R.string.login_cancelled));
        exceptionStrings.put(R.string.login_connectivity_error, context.getString(R.string.login_connectivity_error));
    }

    @Override
    public void setView(LoyaltyCardsLoginContract.View view) {
        this.view = view;
        // Attaching a view also sends a tracking event for the login screen being shown.
        trackingEventNotifier.notifyEvent(new LoyaltyCardLoginView());
    }

    @Override
    public void googleSignIn() {
        // A repeated tap cancels the earlier sign-in, so only the latest result reaches the view.
        if (googleSignInSubscription != null && !googleSignInSubscription.isUnsubscribed()) {
            googleSignInSubscription.unsubscribe();
        }
        googleSignInSubscription = interactor.googleSignIn()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(
                        () -> {
                            // Success is tracked only when a view receives it, while the failure
                            // branch below is tracked whether or not a view is set.
                            if (view != null) {
                                view.signInSuccess();
                                trackingEventNotifier.notifyEvent(UserLogin.success(LoginAccountType.GOOGLE, LoginEntryPoint.LOYALTY_CARDS));
                            }
                        },
                        throwable -> {
                            Hipster.e(throwable, "Sign in failed.").send();

                            if (view != null) {
                                view.signInError(getExceptionString(throwable));
                            }
                            trackingEventNotifier.notifyEvent(UserLogin.failure(LoginAccountType.GOOGLE, LoginEntryPoint.LOYALTY_CARDS));
                        }
                );

    }

    @Override
    public void onDetach() {
        if (googleSignInSubscription != null && !googleSignInSubscription.isUnsubscribed()) {
            googleSignInSubscription.unsubscribe();
        }
        // Clearing the field lets the next googleSignIn skip the cancel check.
        googleSignInSubscription = null;
    }

    /**
     * Get the suitable error message for the passed login exception.
     *
     * @param exception the exception to get the exception message for
     * @return the error message for the given login exception.
     */
    private String getExceptionString(Throwable exception) {
        // Starts from the generic message. For example, a plain RuntimeException matches none of
        // the four types and yields the login_generic_error text. Init failures, interruptions and
        // API timeouts all share the connectivity message, and a user cancel gets login_cancelled.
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

        return exceptionStrings.get(errorStringResId);
    }
}
