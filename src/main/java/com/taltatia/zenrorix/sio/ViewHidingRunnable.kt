package com.taltatia.zenrorix.sio

import android.view.View

/**
 * This [Runnable] sets the visibility of a [View] to GONE
 */
internal class ViewHidingRunnable(val view: View) : Runnable {
    /**
     * GONE also gives up the view's layout space, unlike INVISIBLE.
     */
    override fun run() {
        view.visibility = View.GONE
    }
}
