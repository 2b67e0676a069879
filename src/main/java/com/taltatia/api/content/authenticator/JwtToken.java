package com.taltatia.api.content.authenticator;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Web Token.
 */
public class JwtToken {

    /**
     * Filled by Gson from the "access_token" field. Stays null when the field is absent.
     */
    @SerializedName("access_token")
    private String accessToken;

    /**
     * @return The access token
     */
    public String getAccessToken() {
        return accessToken;
    }
}
