package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.tools.logging.Logger;
import co.cydaza.sdk.tools.logging.codes.InfoCodes;

import java.io.IOException;

import rx.functions.Action1;

final class BackendClient$7 implements Action1<Throwable> {
    private BackendClient client;

    BackendClient$7(BackendClient client) {
        this.client = client;
    }

    @Override
    public final void call(Throwable error) {
        Throwable throwable = error;

        this.client.statistics.recordSync(false, 0);
        // Network errors that outlast the retries are logged at debug level and never trigger a
        // clean.
        if (throwable instanceof IOException) {
            Logger.debug("BackendClient", "Network error", throwable);
        } else {
            Logger.log(InfoCodes.info1, throwable, "BackendClient");
            // Other errors clear every pending journal once failed syncs exceed the configured
            // threshold.
            if (this.client.statistics.getSyncFailedCount() > this.client.limits.failedJournalCleanThreshold()) {
                try {
                    this.client.journal.clear();
                    this.client.statistics.recordJournalsFailedClean();
                } catch (Exception e) {
                    Logger.error("BackendClient", "Unable to clean journal", e);
                }
            }
        }
    }
}
