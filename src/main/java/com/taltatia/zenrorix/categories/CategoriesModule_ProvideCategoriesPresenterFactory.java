/*
 * Dagger factory that exposes the module's Categories.Presenter binding. Its get() takes a
 * CategoriesPresenter from its provider and passes it through
 * CategoriesModule.provideCategoriesPresenter.
 */
package com.taltatia.zenrorix.categories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesModule_ProvideCategoriesPresenterFactory implements Factory<Categories.Presenter> {
	private final CategoriesModule module;

	private final Provider<CategoriesPresenter> implProvider;

	public CategoriesModule_ProvideCategoriesPresenterFactory(CategoriesModule module, Provider<CategoriesPresenter> implProvider) {  
		assert module != null;
		this.module = module;
		assert implProvider != null;
		this.implProvider = implProvider;
	}

	@Override
	public final Categories.Presenter get() {  
		// If the module method returns null, this throws a NullPointerException with the given
		// message instead of injecting null.
		return Preconditions.checkNotNull(
		module.provideCategoriesPresenter(implProvider.get()), 
		"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<Categories.Presenter> create(CategoriesModule module, Provider<CategoriesPresenter> implProvider) {  
		return new CategoriesModule_ProvideCategoriesPresenterFactory(module, implProvider);
	}

	/**
	 * Calls the module method directly, without the null check that get() applies.
	 */
	public static Categories.Presenter proxyProvideCategoriesPresenter(CategoriesModule instance, CategoriesPresenter impl) {
		return instance.provideCategoriesPresenter(impl);
	}
}
