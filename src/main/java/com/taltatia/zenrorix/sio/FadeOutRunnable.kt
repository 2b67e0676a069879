package com.taltatia.zenrorix.sio

import android.view.View

/**
 * This [Runnable] hides a [View] at the end of a fade out
 */
internal class FadeOutRunnable(val fadeIn: Boolean, val view: View) : Runnable {
    /**
     * A fade-in leaves visibility untouched; only a fade-out ends GONE.
     */
    override fun run() {
        if (!fadeIn) {
            view.visibility = View.GONE
        }
    }
}
