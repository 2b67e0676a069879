/*
 * Dagger module that feeds the graph a FlavorFeatureResolver passed in at construction, so whoever
 * builds the module chooses the implementation.
 */
package com.taltatia.common;

import dagger.Module;
import dagger.Provides;

/**
 * Provides dependencies that are only available at runtime.
 */
@Module
public class DependencyResolverModule {

    private final FlavorFeatureResolver flavorFeatureResolver;

    public DependencyResolverModule(FlavorFeatureResolver flavorFeatureResolver) {
        this.flavorFeatureResolver = flavorFeatureResolver;
    }

    @Provides
    public FlavorFeatureResolver providesFlavorFeatureResolver() {
        // Hands out the one instance given to the constructor on every call.
        return flavorFeatureResolver;
    }
}
