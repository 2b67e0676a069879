/*
 * A hand-built component with no bindings: the builder produces an empty ConfigComponent, and its
 * module setters only reject null arguments without storing the modules.
 */
package com.taltatia.zenrorix.dependency_injection;

import com.taltatia.common.DependencyResolverModule;
import com.taltatia.common.dependency_injection.ApplicationModule;
import com.taltatia.common.location.LocationModule;
import com.taltatia.common.settings.SettingsModule;

import dagger.internal.Preconditions;

public final class DaggerConfigComponent implements ConfigComponent {

    private DaggerConfigComponent(Builder builder) {
        // The builder carries no state, so it is checked only when Java assertions are enabled and
        // is otherwise unused.
        assert builder != null;
    }

    public static DaggerConfigComponent.Builder builder() {
        return new DaggerConfigComponent.Builder();
    }

    /**
     * Equivalent to builder().build(), since no module needs to be supplied.
     */
    public static ConfigComponent create() {
        return new DaggerConfigComponent.Builder().build();
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * Each call returns a new component; nothing is cached.
         */
        public final ConfigComponent build() {
            return new DaggerConfigComponent(this);
        }

        @Deprecated
        public final DaggerConfigComponent.Builder dependencyResolverModule(DependencyResolverModule dependencyResolverModule) {
            // Throws NullPointerException on null, then returns the same builder for chaining; the
            // module is not kept, and the other three setters behave the same way.
            Preconditions.checkNotNull(dependencyResolverModule);
            return this;
        }

        @Deprecated
        public final DaggerConfigComponent.Builder applicationModule(ApplicationModule applicationModule) {
            Preconditions.checkNotNull(applicationModule);
            return this;
        }

        @Deprecated
        public final DaggerConfigComponent.Builder settingsModule(SettingsModule settingsModule) {
            Preconditions.checkNotNull(settingsModule);
            return this;
        }

        @Deprecated
        public final DaggerConfigComponent.Builder locationModule(LocationModule locationModule) {
            Preconditions.checkNotNull(locationModule);
            return this;
        }
    }
}
