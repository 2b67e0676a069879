package com.taltatia.common.dependency_injection;

/**
 * Implement interface in the Application sub class. Necessary for other modules to be able to resolve
 * needed components.
 */
public interface CommonComponentProvider {

    /**
     * @return {@link CommonComponent}, that holds common services and components
     */
    CommonComponent getCommonComponent();

    /**
     * Lets the component be replaced after startup; getComponent then returns whatever was set
     * last.
     */
    void setCommonComponent(CommonComponent component);
}
