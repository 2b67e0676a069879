/*
 * Groups the three login interfaces under Login. View takes callbacks for progress dialogs,
 * sign-in and sign-out results, and the two information pages. Presenter takes lifecycle calls and
 * user actions. Interactor returns the sign-in and sign-out flows as Rx types and answers
 * synchronous questions about the signed-in account.
 */
package com.taltatia.zenrorix.login;

import android.net.Uri;

import rx.Completable;
import rx.Observable;

/**
 * Contract for signing in and out with Google: the screens (View), their presenter and the
 * interactor that the side navigation, loyalty cards and external offers share.
 */
public interface Login {

    interface View {

        void showSignInSuccess();

        void showSignOutSuccess();

        void showSigninProgressDialog();

        void showSignoutProgressDialog();

        void hideProgressDialog();

        void showSignInError(String errorMessage);

        void showPrivacy();

        void showLegalInfo();
    }

    interface Presenter {

        /**
         * Must be called before any other method; the others use the view given here.
         */
        void onViewCreated(View view);

        void onStart();

        void onDetach();

        void googleSignIn();

        void googleSignOut();

        void onLegalInfoClicked();

        void onPrivacyClicked();
    }

    interface Interactor {

        /**
         * Signs in with Google, then registers the sign-in with the backend. Completes only when
         * both succeeded.
         */
        Completable googleSignIn();

        /**
         * Emits one null item once the user is signed out.
         */
        Observable<Void> googleSignOut();

        /**
         * Answers at once, without an Rx type, so callers can branch on it directly.
         */
        boolean isLoggedIn();

        String getUserEmail();

        String getUserFullName();

        Uri getUserPhotoUrl();
    }
}
