/*
 * Hides the brochure's page number on the main thread whenever the zoom factor is anything other
 * than exactly 1.
 */
package com.taltatia.zenrorix.sio.widget

import android.os.Handler
import android.os.Looper

class PageNumberHideZoomListener(private val brochureView: BrochureView) : BrochureView.OnZoomListener {

    private val handler = Handler(Looper.getMainLooper())

    override fun onZoom(zoomFactor: Float) {

        if (zoomFactor != 1f) {
            handler.post({ brochureView.hidePageNumber(true) })
        }
    }
}
