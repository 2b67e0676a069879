/*
 * Dagger factory that exposes the module's Categories.Interactor binding. Its get() takes a
 * CategoriesInteractor from its provider and passes it through
 * CategoriesModule.provideCategoriesInteractor.
 */
package com.taltatia.zenrorix.categories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesModule_ProvideCategoriesInteractorFactory implements Factory<Categories.Interactor> {
	private final CategoriesModule module;

	private final Provider<CategoriesInteractor> implProvider;

	public CategoriesModule_ProvideCategoriesInteractorFactory(CategoriesModule module, Provider<CategoriesInteractor> implProvider) {  
		assert module != null;
		this.module = module;
		assert implProvider != null;
		this.implProvider = implProvider;
	}

	@Override
	public final Categories.Interactor get() {  
		// If the module method returns null, this throws a NullPointerException with the given
		// message instead of injecting null.
		return Preconditions.checkNotNull(
		module.provideCategoriesInteractor(implProvider.get()), 
		"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<Categories.Interactor> create(CategoriesModule module, Provider<CategoriesInteractor> implProvider) {  
		return new CategoriesModule_ProvideCategoriesInteractorFactory(module, implProvider);
	}

	/**
	 * Calls the module method directly, without the null check that get() applies.
	 */
	public static Categories.Interactor proxyProvideCategoriesInteractor(CategoriesModule instance, CategoriesInteractor impl) {
		return instance.provideCategoriesInteractor(impl);
	}
}
