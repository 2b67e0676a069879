/*
 * Request body for accepting terms; Gson writes termsaccepted as true.
 */
package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

public class AcceptTermsParametersDto {
    @SerializedName("termsaccepted")
    Boolean termsaccepted = Boolean.valueOf(true);
}
