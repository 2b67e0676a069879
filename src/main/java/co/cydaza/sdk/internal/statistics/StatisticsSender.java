package co.cydaza.sdk.internal.statistics;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import co.cydaza.sdk.internal.network.ApiException;

import retrofit2.Response;

@Singleton
final class StatisticsSender {
    private final StatisticService api;

    @Inject
    StatisticsSender(StatisticService api) {
        this.api = api;
    }

    /**
     * Runs the call synchronously and blocks the calling thread. A non-2xx response raises
     * ApiException with the HTTP status code, and transport errors propagate as IOException.
     */
    final void send(Map<String, String> query) throws IOException {
        Response<Void> response = api.sendStatistics(query).execute();
        if (!response.isSuccessful()) {
            throw new ApiException(response.code());
        }
    }
}
