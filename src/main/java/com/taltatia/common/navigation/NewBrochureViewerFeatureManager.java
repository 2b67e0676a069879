/*
 * Declares one initialize call that takes no arguments and returns nothing.
 */
package com.taltatia.common.navigation;

public interface NewBrochureViewerFeatureManager {

    void initialize();

}
