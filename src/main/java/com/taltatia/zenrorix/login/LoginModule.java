/*
 * Both methods return their argument unchanged, so a request for Login.Interactor or
 * Login.Presenter gets the instance Dagger built for LoginInteractor or LoginPresenter.
 */
package com.taltatia.zenrorix.login;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the login contract's interfaces to their classes; Dagger constructs the classes.
 */
@Module
public class LoginModule {

    @Provides
    Login.Interactor provideLoginInteractor(LoginInteractor impl) {
        return impl;
    }

    @Provides
    Login.Presenter provideLoginPresenter(LoginPresenter impl) {
        return impl;
    }
}
