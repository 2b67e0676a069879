/*
 * Wraps one overlay view, its placement, and the page, slot and pass OverlayAdapter sets when
 * binding.
 */
package com.taltatia.zenrorix.sio.widget

import android.view.View

class OverlayViewHolder(val view: View) {

    lateinit var positionInPage: Position

    internal var page: Int = 0

    internal var pass: Int = 0

    internal var position: Int = 0

    data class Position(val x: Float, val y: Float, val width: Float, val height: Float)
}
