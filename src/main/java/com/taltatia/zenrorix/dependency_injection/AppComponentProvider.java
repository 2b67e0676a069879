package com.taltatia.zenrorix.dependency_injection;

/**
 * Exposes the application-scoped component through an interface, so code can reach it without
 * depending on a concrete class that holds it.
 */
public interface AppComponentProvider {

    /**
     * @return application-scoped {@link AppComponent}
     */
    AppComponent getAppComponent();
}
