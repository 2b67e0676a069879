/*
 * Interface through which the page number is shown and hidden, with or without animation.
 */
package com.taltatia.zenrorix.sio.widget

/**
 * A view that shows brochure page numbers, which it can reveal and hide.
 */
interface PageNumberContainer {

    fun revealPageNumber(animated: Boolean)

    fun hidePageNumber(animated: Boolean)
}
