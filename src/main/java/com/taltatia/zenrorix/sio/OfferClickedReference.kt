package com.taltatia.zenrorix.sio

import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel

/**
 * Bound reference to Presenter.onOfferClicked; the presenter is the receiver.
 */
internal class OfferClickedReference(private val receiver: BrochureContract.Presenter) : (OverlayOfferViewModel) -> Unit {

    override fun invoke(offer: OverlayOfferViewModel) {
        receiver.onOfferClicked(offer)
    }
}
