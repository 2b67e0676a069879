/*
 * Gson-mapped reply of the settings endpoint: a version string and a list of PrefItemDto entries.
 */
package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsDto {
    @SerializedName("version")
    public String version;
    @SerializedName("settings")
    public List<PrefItemDto> settings;
}
