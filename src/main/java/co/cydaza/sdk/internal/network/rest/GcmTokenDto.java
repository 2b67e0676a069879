/*
 * Request body carrying a push token, which Gson writes under the key token.
 */
package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

public class GcmTokenDto {
    @SerializedName("token")
    public String token;

    public GcmTokenDto(String token) {
        this.token = token;
    }
}
