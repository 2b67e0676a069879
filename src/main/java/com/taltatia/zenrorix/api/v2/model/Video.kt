package com.taltatia.zenrorix.api.v2.model

import com.taltatia.api.content.model.BaseImage

/**
 * Data class to hold information about the video.
 *
 * @property width video resolution width
 * @property height video resolution height
 * @property urls list of video links
 *
 * @property links map of video links where `key` is size and `value` is video url
 */
data class Video(
    val width: Int = 0,
    val height: Int = 0,
    private val urls: List<BaseImage> = listOf()
) {
    val links: Map<String, String> by lazy {
        // Built once on first access. If two urls share a size, the later one wins.
        urls.associate { it.size to it.url }
    }
}
