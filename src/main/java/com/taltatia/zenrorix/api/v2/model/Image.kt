/*
 * Holds an image URL and a size string, from which width and height are parsed lazily.
 */
package com.taltatia.zenrorix.api.v2.model

data class Image(
    val url: String = "",
    val size: String = ""
) {
    // size has the form "<width>x<height>"
    val maxWidth: Int by lazy {
        // The value is parsed on first access and then cached; for example, "640x480" gives 640.
        size.split("x")[0].toInt()
    }

    val maxHeight: Int by lazy {
        size.split("x")[1].toInt()
    }
}
