/*
 * Wraps the list of StoreBrochure entries for one store; the list is stored and returned as given.
 */
package com.taltatia.zenrorix.api.store_brochures;

import java.util.List;

public class StoreBrochuresResponse {

    private List<StoreBrochure> brochures;

    public StoreBrochuresResponse(List<StoreBrochure> brochures) {
        this.brochures = brochures;
    }

    public List<StoreBrochure> getBrochures() {
        return brochures;
    }

}
