package co.cydaza.sdk.internal.statistics;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

interface StatisticService {

    /**
     * With encoded set to true, map values are sent as given. Callers must percent-encode them
     * before passing the map.
     */
    @GET("postback")
    Call<Void> sendStatistics(@QueryMap(encoded = true) Map<String, String> stats)
            throws IOException;

}
