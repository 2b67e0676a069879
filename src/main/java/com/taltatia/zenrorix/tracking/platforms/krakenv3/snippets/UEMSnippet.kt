/*
 * Reports one timed action under uem: its type, duration, cache use, completion and error flags.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

import com.google.gson.annotations.SerializedName

/**
 * Only completed has a default (true); error must be passed.
 */
data class UEMSnippet(
    @SerializedName("action_type")
    val actionType: String,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("cached_data")
    val cachedData: Boolean,
    @SerializedName("completed")
    val completed: Boolean = true,
    @SerializedName("error")
    val error: Boolean
) : Snippet("uem")
