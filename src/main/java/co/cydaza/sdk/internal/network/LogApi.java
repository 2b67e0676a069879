/*
 * Retrofit endpoint that POSTs a list of log reports as the JSON body to logs/buffered and expects
 * no response content.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.network.rest.LogReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogApi {

    @POST("logs/buffered")
    Call<Void> log(@Body List<LogReport> logReport);
}
