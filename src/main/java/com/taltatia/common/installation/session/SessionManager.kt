/*
 * Hands out the current Session and replaces it with a new random-ID session when none is set or
 * more than 30 minutes passed since the last access. Every getSession call moves the timestamp
 * forward, so the timeout measures idle time between calls.
 */
package com.taltatia.common.installation.session

import android.os.SystemClock
import java.util.UUID

object SessionManager {

    private val SESSION_NOT_INITIALIZED = Session("", true, 0)
    private const val TIMEOUT_MILLIS = 30 * 60 * 1000L

    private var session: Session = SESSION_NOT_INITIALIZED
    private var sessionIdTimestamp: Long = 0L

    fun setSession(session: Session) {
        this.session = session
        sessionIdTimestamp = SystemClock.elapsedRealtime()
    }

    fun getSession(): Session {
        val currentTimestamp = SystemClock.elapsedRealtime()
        val oldSessionIdTimestamp = sessionIdTimestamp
        sessionIdTimestamp = currentTimestamp
        return if (session == SESSION_NOT_INITIALIZED || currentTimestamp - oldSessionIdTimestamp > TIMEOUT_MILLIS) {
            // The stored copy keeps isNewSession false and only the returned copy is true, so only
            // this first call reports the session as new.
            Session(UUID.randomUUID().toString(), false, currentTimestamp).apply {
                session = this
            }.copy(isNewSession = true)
        } else {
            session
        }
    }
}
