/*
 * Fetches one store's brochures, by store id, as an RxJava Observable.
 */
package com.taltatia.zenrorix.api.store_brochures;

import rx.Observable;

public interface StoreBrochuresApi {

    Observable<StoreBrochuresResponse> getStoreBrochures(long storeId);

}
