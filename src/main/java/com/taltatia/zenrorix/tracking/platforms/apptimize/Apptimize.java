/*
 * Contract for starting Apptimize, setting user attributes on it and checking whether it has
 * disabled itself.
 */
package com.taltatia.zenrorix.tracking.platforms.apptimize;

import rx.Observable;

public interface Apptimize {
    void init();
    Observable<Object> getInitObservable();

    void setUserAttribute(String key, String value);
    void setUserAttribute(String key, int value);

    boolean isDisabled();
}
