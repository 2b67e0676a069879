@file:JvmName("TrackingUtilsKt")

package com.taltatia.zenrorix.tracking

/**
 * Checks the [List] for duplicate types and throws an [IllegalArgumentException],
 * if it finds equal object types.
 *
 * @return the supplied [List] of [TrackingEventHandler]
 */
fun <E : Any> List<E>.checkDuplicateEventHandlers() = TrackingUtils.checkDuplicateEventHandlers(this)
