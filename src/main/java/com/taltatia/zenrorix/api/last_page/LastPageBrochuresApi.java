/*
 * Declares the single asynchronous lookup of last-page brochure suggestions for a brochure and a
 * location.
 */
package com.taltatia.zenrorix.api.last_page;

import com.taltatia.zenrorix.api.last_page.response.LastPageBrochureResponse;

import rx.Observable;

public interface LastPageBrochuresApi {
    Observable<LastPageBrochureResponse> getBrochures(long brochureId, double latitude, double longitude);
}
