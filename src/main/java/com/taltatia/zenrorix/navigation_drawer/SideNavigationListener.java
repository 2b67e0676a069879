package com.taltatia.zenrorix.navigation_drawer;

/**
 * Listener for navigating to a side navigation menu item.
 */
public interface SideNavigationListener {
    /**
     * Called with the class of the screen for the chosen menu item.
     */
    void navigateToSideNavigationMenuItem(Class menuItemClass);
}
