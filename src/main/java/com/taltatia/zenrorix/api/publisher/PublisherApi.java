/*
 * Declares a lookup of one publisher's details by numeric id.
 */
package com.taltatia.zenrorix.api.publisher;

import com.taltatia.zenrorix.api.publisher.response.PublisherApiResponse;

import rx.Observable;

public interface PublisherApi {

    Observable<PublisherApiResponse> getPublisherInfo(long publisherId);

}
