package com.taltatia.zenrorix.sio

import com.taltatia.zenrorix.sio.model.LinkoutViewModel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to Presenter.onLinkoutClicked; the presenter given here is the receiver cast
 * back in invoke.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class LinkoutClickedReference(presenter: BrochureContract.Presenter) : FunctionReference(1, presenter), Function1<LinkoutViewModel, Unit> {

    override val name: String get() = "onLinkoutClicked"

    /**
     * JVM descriptor of the target: one LinkoutViewModel argument, void return.
     */
    override fun getSignature(): String = "onLinkoutClicked(Lcom/taltatia/zenrorix/sio/model/LinkoutViewModel;)V"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(BrochureContract.Presenter::class.java)

    override fun invoke(linkout: LinkoutViewModel) {
        (receiver as BrochureContract.Presenter).onLinkoutClicked(linkout)
    }
}
