package com.taltatia.zenrorix.tracking

import android.content.Intent
import android.net.Uri

import com.taltatia.zenrorix.tracking.events.ActivityCreated
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived

/**
 * A utility class for tracking.
 */
object TrackingUtils {

    /**
     * Same key as the platform's Intent.EXTRA_REFERRER_NAME, read as a plain string extra.
     */
    private const val EXTRA_REFERRER_NAME = "android.intent.extra.REFERRER_NAME"

    /**
     * Returns source of deeplink event from the given [DeeplinkReceived]. This extracts the value from Intent.
     * @param deeplinkAppStartEvent Source of event
     * @return Event source
     */
    @JvmStatic
    fun getNotificationSourceForDeeplinkEvent(deeplinkAppStartEvent: DeeplinkReceived): String =
            deeplinkAppStartEvent.openingIntent
                    .getStringExtra("com.taltatia.zenrorix.tracking.EXTRA_NOTIFICATION_APP_START_SOURCE")!!

    /**
     * Maps the parsed referrer to a source label. GoogleApp or Chrome give "GoogleAppIndexing",
     * GoogleBot gives "GoogleBot", and any other result gives "Deeplink".
     */
    @JvmStatic
    fun getDeeplinkSourceForDeeplinkEvent(deeplinkAppStartEvent: DeeplinkReceived): String {

        val deeplinkIntent = deeplinkAppStartEvent.openingIntent
        val referrer = getReferrer(deeplinkIntent)

        return when (val deeplinkReferrer = ReferrerParser(referrer).parse()) {
            "GoogleApp", "Chrome" -> {
                "GoogleAppIndexing"
            }
            "GoogleBot" -> {
                "GoogleBot"
            }
            else -> {
                "Deeplink"
            }
        }
    }

    /**
     * Returns true if the given deeplink was launched by Notification, no matter if it was a push or test or web push.
     */
    @JvmStatic
    fun isDeeplinkLaunchedByNotification(deeplinkAppStartEvent: DeeplinkReceived) = deeplinkAppStartEvent.openingIntent != null &&
            deeplinkAppStartEvent.openingIntent
                    .hasExtra("com.taltatia.zenrorix.tracking.EXTRA_NOTIFICATION_APP_START_SOURCE")

    /**
     * Returns the notification source of an [activityCreated] event
     *
     * @param activityCreated [activityCreated] event
     * @return notification source
     */
    @JvmStatic
    fun getNotificationSourceForDeeplinkEvent(activityCreated: ActivityCreated): String = activityCreated.intent
            .getStringExtra("com.taltatia.zenrorix.tracking.EXTRA_NOTIFICATION_APP_START_SOURCE")!!

    /**
     * Returns true if the given [activityCreated] event is a deeplink launched by notification
     *
     * @param activityCreated [activityCreated] event
     * @return true if the given deeplink was launched by Notification, no matter if it was a push or test or web push
     */
    @JvmStatic
    fun isDeeplinkLaunchedByNotification(activityCreated: ActivityCreated) =
            activityCreated.intent != null &&
                    activityCreated.intent.hasExtra("com.taltatia.zenrorix.tracking.EXTRA_NOTIFICATION_APP_START_SOURCE")

    /**
     * Checks the [List] of [TrackingEventHandler]s for duplicate types and throws an [IllegalArgumentException],
     * if it finds equal object types.
     *
     * @param eventHandlers the [List] of [TrackingEventHandler]
     */
    @JvmStatic
    fun <E : Collection<Any>> checkDuplicateEventHandlers(eventHandlers: E): E {
        // Handlers are compared by runtime class, not equals(), so two instances of one class
        // count as duplicates. The lookup is linear, so the check costs O(n²).
        val encounteredEventHandlers = ArrayList<Class<*>>()
        eventHandlers.forEachIndexed { index, handler ->
            if (encounteredEventHandlers.contains(handler.javaClass)) {
                // Fails on the second occurrence, using that element's zero-based index, e.g. [A,
                // B, A] fails at position 2.
                throw IllegalArgumentException("Duplicate event handler detected at " +
                        "position $index for ${handler.javaClass.name}")
            } else {
                encounteredEventHandlers.add(handler.javaClass)
            }
        }
        // Returns the same collection unchanged so the call can be chained.
        return eventHandlers
    }

    private fun getReferrer(openingIntent: Intent): Uri? {
        // If the extra is absent, the referrer is null and Uri.parse is skipped.
        val referrer = openingIntent.getStringExtra(EXTRA_REFERRER_NAME)

        return referrer?.let {
            Uri.parse(it)
        }
    }
}
