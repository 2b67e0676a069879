/*
 * Read-only view of the current network link: whether it is connected, its transport kind, and,
 * for mobile links, the operator name and radio generation.
 */
package com.taltatia.zenrorix.network

interface NetworkConfiguration {
    val isConnected: Boolean
    val type: Type
    val mobileNetworkName: String?
    val mobileNetworkType: MobileNetworkType?

    enum class Type {
        WiFi,
        Ethernet,
        Bluetooth,
        WiMax,
        Mobile,
        VPN,
        Disconnected,
        Other
    }

    enum class MobileNetworkType(val userFriendlyName: String) {
        _2G("2G"),
        _3G("3G"),
        _4G("4G"),
        /**
         * Catch-all for mobile subtypes outside the three generations.
         */
        OTHER("OtherRadioAccess")
    }
}
