/*
 * Request body for the auth init call, with pid, did and idfa written under those keys. The
 * constructor takes them in the order pid, did, idfa.
 */
package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

public class InitParametersDto {
    @SerializedName("did")
    String did;
    @SerializedName("idfa")
    String idfa;
    @SerializedName("pid")
    String pid;

    public InitParametersDto(String pid, String did, String idfa) {
        this.pid = pid;
        this.did = did;
        this.idfa = idfa;
    }
}
