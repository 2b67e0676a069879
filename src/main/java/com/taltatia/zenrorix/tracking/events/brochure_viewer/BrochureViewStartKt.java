/*
 * Declares an empty final class with no fields or methods.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer;

public final class BrochureViewStartKt {}
