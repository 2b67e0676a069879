/*
 * Immutable result handed from BrochureLoader to its callers; the brochure may be null.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.network.model.Brochure;

public class BrochureLoadEvent {

    public final Brochure brochure;

    public BrochureLoadEvent(Brochure brochure) {
        this.brochure = brochure;
    }

}
