/*
 * Retrofit interface declaring the SDK's HTTP endpoints. Each method returns a Call that has not
 * run yet, and the caller must execute or enqueue it. The paths are relative, so they resolve
 * against the Retrofit base URL.
 */
package co.cydaza.sdk.internal.network.rest;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface Services {
    @POST("auth/init")
    Call<TokenDto> init(@Body InitParametersDto initParametersDto);

    @GET("geofences")
    Call<GetGeofencesResponseDto> getGeofences(@Query("lat") String lat, @Query("lon") String lon, @Query("currentId") String currentId);

    /**
     * Returns the raw ResponseBody instead of a Gson type and asks for octet-stream, so the caller
     * must read and close the body. Unlike getGeofences, lat and lon are doubles here.
     */
    @GET("geofenceproto")
    @Headers("Accept: application/octet-stream")
    Call<ResponseBody> getGeofencesProto(@Query("lat") double lat, @Query("lon") double lon, @Query("currentId") String currentId);

    @GET("sdk-settings")
    Call<SettingsDto> getSettings();

    @PUT("user/hashidfa")
    Call<IdfaResponse> hashIdfa(@Body IdfaData idfaData);

    /**
     * A Void result discards any body, so success can only be judged from the response status.
     */
    @POST("auth/acceptterms")
    Call<Void> acceptTerms(@Body AcceptTermsParametersDto acceptTermsParametersDto);

    @POST("push/gcm-token")
    Call<Void> sendGcmToken(@Body GcmTokenDto gcmTokenDto);

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the encoding. version and
     * settingsVersion go into headers, and Retrofit leaves out a header whose value is null.
     */
    @POST("data")
    Call<Void> sendData(@Header("X-Version") String version, @Header("X-SDK-SETTINGS") String settingsVersion, @Body RequestBody requestBody);
}
