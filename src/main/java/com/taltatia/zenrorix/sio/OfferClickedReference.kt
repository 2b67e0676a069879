package com.taltatia.zenrorix.sio

import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to Presenter.onOfferClicked; arity 1 matches its single offer argument, and the
 * presenter is the receiver.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class OfferClickedReference(presenter: BrochureContract.Presenter) : FunctionReference(1, presenter), Function1<OverlayOfferViewModel, Unit> {

    override val name: String get() = "onOfferClicked"

    /**
     * JVM descriptor of the target: one OverlayOfferViewModel argument, void return.
     */
    override fun getSignature(): String = "onOfferClicked(Lcom/taltatia/zenrorix/sio/model/OverlayOfferViewModel;)V"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(BrochureContract.Presenter::class.java)

    override fun invoke(offer: OverlayOfferViewModel) {
        (receiver as BrochureContract.Presenter).onOfferClicked(offer)
    }
}
