/*
 * Declares one call that sends an event string and signals only completion or an error.
 */
package com.taltatia.zenrorix.api.v2;

import rx.Completable;

public interface KrakenApi
{
    Completable sendEvent(String event);
}
