/*
 * Reply of the auth init call. The idfa field is filled from the JSON key idfaHash, not from idfa.
 */
package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

public class TokenDto {
    @SerializedName("token")
    public String token;
    @SerializedName("idfaHash")
    public String idfa;
    @SerializedName("secret")
    public String secret;
}
