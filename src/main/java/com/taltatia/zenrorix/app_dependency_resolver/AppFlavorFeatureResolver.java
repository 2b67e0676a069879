/*
 * Answers the build-variant feature questions with constants: two features are on, two are off and
 * the flavor name is fixed. No runtime state or configuration changes these answers.
 */
package com.taltatia.zenrorix.app_dependency_resolver;

import com.taltatia.common.FlavorFeatureResolver;

public class AppFlavorFeatureResolver implements FlavorFeatureResolver
{
    @Override
    public boolean hasAdjust() {
        return true;
    }

    @Override
    public boolean hasAgof() {
        return false;
    }

    @Override
    public String getFlavor() {
        return "velmenix";
    }

    @Override
    public boolean isAppNexusBanner() {
        return true;
    }

    @Override
    public boolean hasDynatrace() {
        return false;
    }
}
