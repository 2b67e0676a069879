/*
 * Dagger factory that builds a new CategoriesPresenter on each get() from four providers. The
 * interactor provider yields the Categories.Interactor interface, so the presenter receives
 * whatever binding the module supplies for it.
 */
package com.taltatia.zenrorix.categories;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesPresenter_Factory implements Factory<CategoriesPresenter> {
	private final Provider<Categories.Interactor> interactorProvider;

	private final Provider<Context> contextProvider;

	private final Provider<LocationHelper> locationHelperProvider;

	private final Provider<SchedulersProvider> schedulersProvider;

	/**
	 * These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
	 * stored here and fails later with a NullPointerException in get().
	 */
	public CategoriesPresenter_Factory(Provider<Categories.Interactor> interactorProvider, Provider<Context> contextProvider, Provider<LocationHelper> locationHelperProvider, Provider<SchedulersProvider> schedulersProvider) {  
		assert interactorProvider != null;
		this.interactorProvider = interactorProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert locationHelperProvider != null;
		this.locationHelperProvider = locationHelperProvider;
		assert schedulersProvider != null;
		this.schedulersProvider = schedulersProvider;
	}

	@Override
	public final CategoriesPresenter get() {  
		// Each call creates a separate presenter with its own view, subscription and receiver
		// state. Arguments follow the order of the presenter's constructor.
		return new CategoriesPresenter(interactorProvider.get(), contextProvider.get(), locationHelperProvider.get(), schedulersProvider.get());
	}

	/**
	 * Builds the same object as the constructor but returns it typed as Factory.
	 */
	public static Factory<CategoriesPresenter> create(Provider<Categories.Interactor> interactorProvider, Provider<Context> contextProvider, Provider<LocationHelper> locationHelperProvider, Provider<SchedulersProvider> schedulersProvider) {  
		return new CategoriesPresenter_Factory(interactorProvider, contextProvider, locationHelperProvider, schedulersProvider);
	}
}
