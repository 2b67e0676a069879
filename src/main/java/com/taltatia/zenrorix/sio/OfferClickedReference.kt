package com.taltatia.zenrorix.sio

import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel

import kotlin.jvm.functions.Function1

/**
 * Bound reference to Presenter.onOfferClicked; the presenter is the receiver.
 */
internal class OfferClickedReference(private val receiver: BrochureContract.Presenter) : Function1<OverlayOfferViewModel, Unit> {

    override fun invoke(offer: OverlayOfferViewModel) {
        receiver.onOfferClicked(offer)
    }
}
