/*
 * Mutable Gson model for a login reply, holding per-provider user information, an installation id
 * and free-text additional information, with a getter and setter for each. Every field carries
 * @Expose and has no initialiser, so any key missing from the JSON leaves that field null.
 */
package com.taltatia.zenrorix.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoginResponse {

    @SerializedName("cognitoUserInformation")
    @Expose
    private CognitoUserInformation cognitoUserInformation;

    @SerializedName("facebookUserInformation")
    @Expose
    private FacebookUserInformation facebookUserInformation;

    @SerializedName("googleUserInformation")
    @Expose
    private GoogleUserInformation googleUserInformation;

    @SerializedName("installationId")
    @Expose
    private String installationId;

    /**
     * Read as a String; a JSON number or boolean here becomes its text, but a JSON object makes
     * Gson fail the whole parse.
     */
    @SerializedName("additionalInformation")
    @Expose
    private String additionalInformation;

    public CognitoUserInformation getCognitoUserInformation() {
        return cognitoUserInformation;
    }

    public void setCognitoUserInformation(CognitoUserInformation cognitoUserInformation) {
        this.cognitoUserInformation = cognitoUserInformation;
    }

    public FacebookUserInformation getFacebookUserInformation() {
        return facebookUserInformation;
    }

    public void setFacebookUserInformation(FacebookUserInformation facebookUserInformation) {
        this.facebookUserInformation = facebookUserInformation;
    }

    public GoogleUserInformation getGoogleUserInformation() {
        return googleUserInformation;
    }

    public void setGoogleUserInformation(GoogleUserInformation googleUserInformation) {
        this.googleUserInformation = googleUserInformation;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }
}
