package com.taltatia.zenrorix.sio

import com.taltatia.zenrorix.sio.model.LinkoutViewModel

/**
 * Bound reference to Presenter.onLinkoutClicked; the presenter given here is the receiver.
 */
internal class LinkoutClickedReference(private val receiver: BrochureContract.Presenter) : (LinkoutViewModel) -> Unit {

    override fun invoke(linkout: LinkoutViewModel) {
        receiver.onLinkoutClicked(linkout)
    }
}
