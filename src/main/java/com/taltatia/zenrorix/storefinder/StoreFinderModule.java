/*
 * Dagger module that tells the graph which concrete class to supply for each store finder contract
 * interface. The two interactor bindings carry ApplicationScope, so one instance is shared within
 * that scope. The two presenter bindings are unscoped, so each injection builds a new presenter.
 */
package com.taltatia.zenrorix.storefinder;

import com.taltatia.common.dependency_injection.ApplicationScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StoreFinderModule {

    @ApplicationScope
    @Binds
    public abstract StoreFinderContract.Interactor provideStoreFinderInteractor$app_velmenixRelease(StoreFinderInteractor storeFinderInteractor);

    @ApplicationScope
    @Binds
    public abstract StoreFinderContainerContract.Interactor provideStoreFinderContainerInteractor$app_velmenixRelease(StoreFinderContainerInteractor storeFinderContainerInteractor);

    @Binds
    public abstract StoreFinderContract.Presenter providerStoreFinderPresenter$app_velmenixRelease(StoreFinderPresenter storeFinderPresenter);

    @Binds
    public abstract StoreFinderContainerContract.Presenter providerStoreFinderContainerPresenter$app_velmenixRelease(StoreFinderContainerPresenter storeFinderContainerPresenter);

}
