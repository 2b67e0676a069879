/*
 * Answers the NetworkConfiguration questions by querying the Android connectivity and telephony
 * system services on every property read, so nothing is cached and each value reflects the moment
 * of access. isConnected and type look only at the active network, while mobileNetworkType goes
 * through mobileNetworkInfo. On Lollipop and newer, mobileNetworkInfo searches all networks for a
 * mobile one even when it is not the active one. If a system service is not of the expected class,
 * the getters fall back to false, Disconnected or null.
 */
package com.taltatia.zenrorix.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_BLUETOOTH
import android.net.ConnectivityManager.TYPE_ETHERNET
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_VPN
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.ConnectivityManager.TYPE_WIMAX
import android.net.NetworkInfo
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.telephony.TelephonyManager
import com.taltatia.zenrorix.network.NetworkConfiguration.MobileNetworkType
import com.taltatia.zenrorix.network.NetworkConfiguration.Type

import javax.inject.Inject

class NetworkConfigurationImpl @Inject constructor(private val context: Context) : NetworkConfiguration {
    override val isConnected: Boolean
        get() {
            val currentNetworkInfo = currentNetworkInfo
            return currentNetworkInfo != null && currentNetworkInfo.isConnected
        }

    override val type: NetworkConfiguration.Type
        get() {
            val networkInfo = currentNetworkInfo
            // Disconnected covers both no active network and an active but unconnected one; a
            // connected network whose type constant is not listed becomes Other.
            when {
                networkInfo != null && networkInfo.isConnected ->
                    return when (networkInfo.type) {
                        TYPE_WIFI -> Type.WiFi
                        TYPE_MOBILE -> Type.Mobile
                        TYPE_BLUETOOTH -> Type.Bluetooth
                        TYPE_ETHERNET -> Type.Ethernet
                        TYPE_VPN -> Type.VPN
                        TYPE_WIMAX -> Type.WiMax
                        else -> Type.Other
                    }
                else -> return Type.Disconnected
            }
        }

    override val mobileNetworkType: MobileNetworkType?
        get() {
            val mobileNetworkInfo = mobileNetworkInfo ?: return null
            // A mobile network that exists but is not connected also yields null, the same as
            // finding none.
            when {
                mobileNetworkInfo.isConnected ->
                    when (mobileNetworkInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_HSPAP -> return MobileNetworkType._3G
                        // IWLAN is grouped with LTE as 4G.
                        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> return MobileNetworkType._4G
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_IDEN,
                        TelephonyManager.NETWORK_TYPE_GSM -> return MobileNetworkType._2G
                        else -> return MobileNetworkType.OTHER
                    }
                else -> return null
            }
        }

    override val mobileNetworkName: String?
        get() {
            // Null when the service is missing or not a TelephonyManager.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE)
            return if (telephonyManager is TelephonyManager) telephonyManager.networkOperatorName else null
        }

    private val currentNetworkInfo: NetworkInfo?
        get() {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            return if (connectivityManager is ConnectivityManager) connectivityManager.activeNetworkInfo else null
        }

    private val mobileNetworkInfo: NetworkInfo?
        get() {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivityManager != null) {
                // The first network whose info has TYPE_MOBILE wins; getNetworkInfo can return
                // null, which the safe call skips.
                return if (SDK_INT >= LOLLIPOP)
                    connectivityManager.allNetworks
                            .map { connectivityManager.getNetworkInfo(it) }
                            .firstOrNull { it?.type == TYPE_MOBILE }
                else {
                    // Before Lollipop only the active network is checked: apply hands back the
                    // receiver, so it is returned only when it is mobile, and the early return
                    // makes the getter yield null otherwise.
                    connectivityManager.activeNetworkInfo?.apply {
                        if (type != TYPE_MOBILE)
                            return null
                    }
                }
            }
            return null
        }
}
