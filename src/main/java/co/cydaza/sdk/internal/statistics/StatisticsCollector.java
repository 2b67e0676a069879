/*
 * Builds the query map for one statistics postback. The publisher id, the device identities and
 * the agreement status come first, followed by each value the StatisticsRecorder keeps. put turns
 * every value into a string and URL-encodes it as UTF-8. Keys keep their insertion order, and a
 * missing value is left out rather than sent empty.
 */
package co.cydaza.sdk.internal.statistics;

import android.content.Context;

import co.cydaza.sdk.internal.config.AgreementManager;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.events.IdentityProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Gathers the recorded statistics and the identities into the query of one postback. Values are
 * percent-encoded here, because StatisticService sends them as given.
 */
final class StatisticsCollector {
    /**
     * Supplies every statistic after the identity keys; put drops any null that one of its getters
     * returns.
     */
    private final StatisticsRecorder recorder;
    private final Context context;
    private final SdkConfig config;
    private final IdentityProvider identity;
    private final AgreementManager agreement;

    @Inject
    StatisticsCollector(StatisticsRecorder recorder, Context context, SdkConfig config, IdentityProvider identity,
                        AgreementManager agreement) {
        this.recorder = recorder;
        this.context = context;
        this.config = config;
        this.identity = identity;
        this.agreement = agreement;
    }

    /**
     * Builds a fresh map on each call, so the caller owns it. The LinkedHashMap keeps keys in the
     * order they are put below, which fixes their order in the query. A null from any getter
     * leaves that key out, so the map can hold fewer than its 21 keys.
     */
    final Map<String, String> collect() {
        Map<String, String> query = new LinkedHashMap<>();
        put(query, "pid", config.getPublisherId());
        put(query, "did", identity.getDeviceId());
        put(query, "idfa", identity.getIdfaOrNone());
        // The enum constant's name is sent, not its ordinal.
        put(query, "terms", agreement.getStatus(context).name());
        put(query, "install_time", recorder.getInstallTime());
        put(query, "lifetime", recorder.getLifetime());
        put(query, "sdk_initialized", recorder.getLastSdkInitialized());
        put(query, "init_retries", recorder.getInitApiRetryCount());
        put(query, "sync_ok_time", recorder.getSyncSuccessfulTime());
        put(query, "sync_ok_delta", recorder.getSyncSuccessfulDeltaTime());
        put(query, "sync_ok_count", recorder.getSyncSuccessfulCount());
        put(query, "sync_ok_size", recorder.getSyncSuccessfulDataSize());
        put(query, "sync_failed_time", recorder.getSyncFailedTime());
        put(query, "sync_failed_count", recorder.getSyncFailedCount());
        put(query, "journals_pending", recorder.getServicesDuration());
        put(query, "journals_failed_cleans", recorder.getJournalsFailedCleans());
        put(query, "location_time", recorder.getLastOnLocation());
        put(query, "location_distance", recorder.getLastLocationDistanceDelta());
        put(query, "wifi_scans_delta", recorder.getLastWifiScansDelta());
        put(query, "sending_finished", recorder.getDataSendingFinished());
        put(query, "sending_unfinished", recorder.getDataSendingFailure());
        return query;
    }

    /**
     * Converts the value with String.valueOf and URL-encodes it, so numbers and enum names go in
     * as text; for example, a space becomes + and & becomes %26. A null value returns without
     * touching the map, so an earlier value under the same key stays.
     */
    private static void put(Map<String, String> query, String key, Object value) {
        if (value == null) {
            return;
        }
        try {
            query.put(key, URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
