/*
 * Gson-mapped reply of the idfa hashing call, exposing the returned idfaHash string read-only.
 */
package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

public class IdfaResponse {
    @SerializedName("idfaHash")
    String idfaHash;

    public final String getIdfaHash() {
        return this.idfaHash;
    }
}
