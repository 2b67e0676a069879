package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers

import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.zenrorix.network.NetworkConfiguration
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.NetworkSnippet
import javax.inject.Inject

/**
 * Returns a NetworkSnippet that will give the current state of the network information back
 * @property networkConfiguration Holds information about the current network
 */
@ApplicationScope
class NetworkSnippetProvider @Inject constructor(private val networkConfiguration: NetworkConfiguration): SnippetProvider<NetworkSnippet> {

    /**
     * cellular is derived from mobileNetworkType being set, not from type, unlike wifi.
     */
    override fun getSnippet(): NetworkSnippet {
        // For mobile, the subtype's friendly name, or null when no subtype is known; otherwise the
        // enum constant name, e.g. "WiFi".
        return NetworkSnippet(type = if (networkConfiguration.type == NetworkConfiguration.Type.Mobile) {
            networkConfiguration.mobileNetworkType?.userFriendlyName
        } else {
            networkConfiguration.type.name
        },
                wifi = networkConfiguration.type == NetworkConfiguration.Type.WiFi,
                cellular = networkConfiguration.mobileNetworkType != null,
                carrier = networkConfiguration.mobileNetworkName)
    }
}
