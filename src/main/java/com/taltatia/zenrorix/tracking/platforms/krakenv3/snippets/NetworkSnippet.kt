/*
 * Describes connectivity under network; every field defaults to null, so callers set only what
 * they know.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

data class NetworkSnippet(
    val bluetooth: Boolean? = null,
    val wifi: Boolean? = null,
    val cellular: Boolean? = null,
    val carrier: String? = null,
    val type: String? = null,
) : Snippet("network")
