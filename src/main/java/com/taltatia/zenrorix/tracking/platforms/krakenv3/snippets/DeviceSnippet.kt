/*
 * Device manufacturer and model, defaulting to the running device's android.os.Build values.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

import android.os.Build

data class DeviceSnippet(
        val manufacturer: String = Build.MANUFACTURER,
        val model: String = Build.MODEL
) : Snippet("device")
