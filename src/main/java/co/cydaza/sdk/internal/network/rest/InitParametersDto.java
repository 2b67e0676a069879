package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

public class InitParametersDto {
    @SerializedName("did")
    String did;
    @SerializedName("idfa")
    String idfa;
    @SerializedName("pid")
    String pid;

    /**
     * The arguments are pid, did, idfa in that order, which differs from the field order.
     */
    public InitParametersDto(String str, String str2, String str3) {
        this.pid = str;
        this.did = str2;
        this.idfa = str3;
    }
}
