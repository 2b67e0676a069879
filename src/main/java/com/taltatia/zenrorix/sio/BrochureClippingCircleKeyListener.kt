/*
 * Saves a clipping circle name when Enter is pressed in the dialog's text field. The listener
 * hands the typed text, the suggested name and the offer to the activity, then dismisses the
 * dialog held in the shared Ref.
 */
package com.taltatia.zenrorix.sio

import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel

import kotlin.jvm.internal.Ref

/**
 * This listener detects the click on the enter "KeyEvent" and triggers the saving of the clipping circle name.
 */
internal class BrochureClippingCircleKeyListener(val text: EditText,
                                                 val activity: BrochureActivity,
                                                 val nameSuggestion: String,
                                                 val params: FrameLayout.LayoutParams,
                                                 val overlayOfferViewModel: OverlayOfferViewModel,
                                                 val clippingDialog: Ref.ObjectRef<AlertDialog?>) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN is handled, so one press saves once and the matching ACTION_UP does not
        // save again.
        if ((event.action == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            activity.saveClippingCircle(text.text.toString(), nameSuggestion, overlayOfferViewModel)
            // The dialog sits in a Ref so it can be assigned after this listener is built; while
            // the Ref is still null, nothing is dismissed.
            clippingDialog.element?.dismiss()
            return true
        }
        // Other keys return false, so the EditText still handles normal typing.
        return false
    }
}
