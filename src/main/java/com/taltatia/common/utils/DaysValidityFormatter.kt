package com.taltatia.common.utils

import android.content.Context
import android.content.res.Resources

import com.taltatia.common.log.Hipster
import com.velmenix.android.R

import java.text.DateFormat
import java.util.Date

import javax.inject.Inject

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/**
 * <p>
 * This class specifies how a offer should display its validity
 *
 * If the corresponding BRICK is valid in the future (e.g "in 3 days")
 * <ul><li>then it generate the R.plurals.daysValidFrom  (droid name is "daysValidFrom") </li></ul>
 *
 * If the corresponding brick is valid until today then it will generate R.string.validUntilToday
 *
 * If the corresponding BRICK is valid until the future
 * <ul><li>then it generate the R.plurals.daysValidUntil </li></ul>
 *
 * If the corresponding brick is valid until the past, then its invalid. It will generate R.string.notValid
 */

class DaysValidityFormatter @Inject constructor(context: Context) : ValidityFormatter {

    private val resources = context.resources
    /**
     * Follows the device's 12/24-hour preference; used only for the start-time text.
     */
    private val timeFormat: DateFormat = android.text.format.DateFormat.getTimeFormat(context)

    override fun format(validFromDateTimeInMillis: Long, validUntilDateTimeInMillis: Long): String {
        // Stays empty if a resource cannot be loaded in the expiry branch.
        var durationText = ""

        val dayToday = LocalDate.now()
        val validDay = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(validFromDateTimeInMillis), ZoneId.systemDefault()).toLocalDate()
        // Counts calendar days in the system zone, not 24-hour spans: a start at 00:30 on the next
        // day counts as 1 even if it is only an hour away.
        val daysToValid = ChronoUnit.DAYS.between(dayToday, validDay).toInt()

        // A positive count, or a start later today, means the offer has not started yet, so the
        // expiry date is never consulted.
        if (daysToValid > 0 || (daysToValid == 0 && validFromDateTimeInMillis > System.currentTimeMillis())) {
            if (daysToValid == 0) {
                val time = timeFormat.format(Date(validFromDateTimeInMillis))
                durationText = resources.getString(R.string.valid_from_time, time)
            } else {
                // The count is passed twice: once to pick the plural form, once as the format
                // argument.
                durationText = resources.getQuantityString(
                        R.plurals.daysValidFrom, daysToValid, daysToValid)
            }
        } else {
            val expiryDay = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(validUntilDateTimeInMillis), ZoneId.systemDefault()).toLocalDate()
            // Negative means the expiry day has passed and 0 means it expires today, whatever the
            // time of day.
            val daysToExpiry = ChronoUnit.DAYS.between(dayToday, expiryDay).toInt()
            try {
                if (daysToExpiry < 0) {
                    durationText = resources.getString(R.string.notValid)
                } else if (daysToExpiry == 0) {
                    durationText = resources.getString(R.string.validUntilToday)
                } else {
                    durationText = resources.getQuantityString(R.plurals.daysValidUntil, daysToExpiry, daysToExpiry)
                }
            } catch (e: Resources.NotFoundException) {
                // Keep the empty text when the resource cannot be loaded or formatted.
                Hipster.e(e, "Could not generate validity string")
            }
        }

        return durationText
    }
}
