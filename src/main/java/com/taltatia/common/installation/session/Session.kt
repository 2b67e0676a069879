/*
 * Holds one session's ID, its start time and whether it has just been created.
 */
package com.taltatia.common.installation.session

data class Session(
        val sessionId: String,
        val isNewSession: Boolean,
        val startTime: Long
)
