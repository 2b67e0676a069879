/*
 * Per-flavor feature switches plus the flavor name, queried at runtime.
 */
package com.taltatia.common;

public interface FlavorFeatureResolver {
    boolean hasAdjust();
    boolean hasAgof();
    String getFlavor();
    boolean isAppNexusBanner();
    boolean hasDynatrace();
}
