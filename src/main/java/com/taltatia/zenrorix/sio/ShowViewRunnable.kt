package com.taltatia.zenrorix.sio

import android.view.View

/**
 * This [Runnable] sets the visibility of a [View] to visible
 */
internal class ShowViewRunnable(val view: View) : Runnable {
    /**
     * Changes visibility only; alpha and position are left as they are.
     */
    override fun run() {
        view.visibility = View.VISIBLE
    }

}
