/*
 * Binds the contract's Presenter type to the concrete BlockingScreenPresenter, marked with
 * ApplicationScope.
 */
package com.taltatia.zenrorix.installation.in_app_message;

import com.taltatia.common.dependency_injection.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class BlockingScreenModule {

    @Provides
    @ApplicationScope
    BlockingScreenContract.Presenter providesBlockinScreenPresenter(BlockingScreenPresenter presenter){
        return presenter;
    }

}
