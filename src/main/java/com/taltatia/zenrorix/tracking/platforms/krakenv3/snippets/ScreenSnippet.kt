/*
 * Carries one screen name, which Gson writes under the key screen_name.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

import com.google.gson.annotations.SerializedName

data class ScreenSnippet(
    @SerializedName("screen_name")
    val name: String
) : Snippet("screen")
