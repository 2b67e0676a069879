/*
 * One settings entry as Gson maps it: value, type and name strings under the keys v, t and n.
 */
package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

public class PrefItemDto {
    @SerializedName("v")
    public String value;
    @SerializedName("t")
    public String type;
    @SerializedName("n")
    public String name;
}
