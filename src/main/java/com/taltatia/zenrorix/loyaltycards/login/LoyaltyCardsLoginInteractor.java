/*
 * Fulfils the loyalty-card interactor contract by returning the shared Login.Interactor's Google
 * sign-in Completable unchanged, so scheduling and errors come from that call.
 */
package com.taltatia.zenrorix.loyaltycards.login;

import com.taltatia.zenrorix.login.Login;

import javax.inject.Inject;

import rx.Completable;

public class LoyaltyCardsLoginInteractor implements LoyaltyCardsLoginContract.Interactor {
    private final Login.Interactor loginInteractor;

    @Inject
    LoyaltyCardsLoginInteractor(Login.Interactor loginInteractor) {
        this.loginInteractor = loginInteractor;
    }

    @Override
    public Completable googleSignIn() {
        return loginInteractor.googleSignIn();
    }
}
