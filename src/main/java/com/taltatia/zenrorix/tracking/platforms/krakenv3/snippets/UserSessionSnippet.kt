/*
 * Identifies a session under user_session: session and install IDs are required, while advertising
 * and user IDs are optional and default to null.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

import com.google.gson.annotations.SerializedName

data class UserSessionSnippet(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("advertising_id")
    val advertisingId: String? = null,
    @SerializedName("taltatia_install_id")
    val installId: String,
    @SerializedName("taltatia_user_id")
    val userId: String? = null,
) : Snippet("user_session")
