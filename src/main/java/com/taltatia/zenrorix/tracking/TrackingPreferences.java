/*
 * Contract for recording a new install's referrer and a tracked flag, both read back as RxJava
 * Singles.
 */
package com.taltatia.zenrorix.tracking;

import rx.Single;

public interface TrackingPreferences {
    void setNewInstall(String installReferrer);
    void setInstallTracked();

    Single<String> getInstallReferrerObservable();
    Single<Boolean> isInstallTrackedObservable();
}
