/*
 * Builds an HTML fragment from an optional title and paragraph, putting the title first as an h3
 * and the paragraph after it as a p.
 */
package com.taltatia.zenrorix.api.v2.model

data class DescriptionText(val paragraph: String?, val title: String?) {

    /**
     * When both fields are null, the result is an empty string. The text is inserted as given.
     */
    fun toHtml(): String {
        val html = StringBuilder()
        if (title != null) {
            appendTag(html, "h3", title)
        }

        if (paragraph != null) {
            appendTag(html, "p", paragraph)
        }

        return html.toString()
    }

    private fun appendTag(html: StringBuilder, tag: String, text: String) {
        html.append('<').append(tag).append('>').append(text).append("</").append(tag).append('>')
    }
}
