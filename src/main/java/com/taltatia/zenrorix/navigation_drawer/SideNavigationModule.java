package com.taltatia.zenrorix.navigation_drawer;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger's module with bindings for {@link SideNavigationFragment}.
 */
@Module
public class SideNavigationModule {

    /**
     * Exposes {@link SideNavigation.Presenter} implementation to use within {@link SideNavigationFragment}.
     */
    @Provides
    SideNavigation.Presenter provideSideNavigationPresenter(SideNavigationPresenter sideNavigationPresenter) {
        // Binds the interface to the concrete presenter, which Dagger builds through its @Inject
        // constructor.
        return sideNavigationPresenter;
    }
}
