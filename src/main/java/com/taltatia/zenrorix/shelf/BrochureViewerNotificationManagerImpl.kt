/*
 * Tracks unread similar-brochure notifications, starting from the provider's count. Decrementing
 * stops at zero, and resetting reads the provider again and returns the new count.
 */
package com.taltatia.zenrorix.shelf

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider

import javax.inject.Inject

class BrochureViewerNotificationManagerImpl @Inject constructor(private val apptimizeProvider: ZenrorixApptimizeProvider) : BrochureViewerNotificationManager {

    private var unreadNotifications = apptimizeProvider.getSimilarBrochuresNotificationCount()

    override fun getNotificationCount(): Int {
        return unreadNotifications
    }

    override fun decrementNotificationCount() {
        if (unreadNotifications > 0) {
            unreadNotifications--
        }
    }

    override fun resetNotificationCount(): Int {
        unreadNotifications = apptimizeProvider.getSimilarBrochuresNotificationCount()
        return unreadNotifications
    }
}
