/*
 * Binds the SearchRepository interface to SearchRepositoryImpl, keeping one instance per
 * application scope.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.dependency_injection.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchApiModule {

    @ApplicationScope
    @Provides
    public SearchRepository providesSearchManager(SearchRepositoryImpl searchManagerImpl) {
        return searchManagerImpl;
    }
}
