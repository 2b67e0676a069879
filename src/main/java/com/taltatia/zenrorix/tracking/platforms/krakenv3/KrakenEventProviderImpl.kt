/*
 * Builds `KrakenEvent` objects for a given event name. The market, delivery channel and device
 * type are read once, at construction. Environment is always "production". The platform category
 * is "phone.native" for smartphones and "tablet.native" otherwise.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3

import android.content.Context
import com.taltatia.common.utils.DeviceUtils
import com.velmenix.android.R
import java.util.Locale
import javax.inject.Inject

class KrakenEventProviderImpl @Inject constructor(context: Context,
                                                  deviceUtils: DeviceUtils) : KrakenEventProvider {
    private val isPhone: Boolean = deviceUtils.isSmartphone()
    /**
     * Lowercasing with `Locale.US` keeps the market code independent of the device's locale rules.
     */
    private val market: String = context.getString(R.string.country_code).lowercase(Locale.US)
    private val deliveryChannel: String = context.getString(R.string.kraken_delivery_channel)

    override fun getKrakenEvent(eventName: String): KrakenEvent {
        val environment = "production"
        return KrakenEvent(
                deliveryChannel = deliveryChannel,
                environment = environment,
                eventName = eventName,
                market = market,
                userPlatformCategory = if (isPhone) "phone.native" else "tablet.native"
        )
    }
}
