/*
 * Empty interface declaring no methods or constants for implementers.
 */
package com.taltatia.common.tracking.platforms.dynatrace;

public interface DynatraceEventRegisterer {
}
