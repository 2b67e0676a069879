package com.taltatia.zenrorix.loyaltycards.login;

import rx.Completable;

public class LoyaltyCardsLoginContract {

    public interface Presenter {
        void setView(View view);

        /**
         * Starts the sign in process.
         */
        void googleSignIn();

        /**
         * Cancels the current sign in process.
         */
        void onDetach();
    }

    /**
     * Package-private, so only views in this package can receive sign in results.
     */
    interface View {
        void signInError(String exceptionString);

        void signInSuccess();
    }

    public interface Interactor {

        /**
         * Completes on a successful sign in and reports any failure through onError.
         */
        Completable googleSignIn();
    }
}
