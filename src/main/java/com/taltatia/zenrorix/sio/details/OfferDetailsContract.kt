/*
 * Splits the offer details screen into three parts. A presenter receives the screen's lifecycle
 * calls and user actions, a view only shows what it is told, and an interactor loads the offer and
 * changes the shopping list. Presenter and View are tied to each other through the BasePresenter
 * and BaseView type parameters. Loads come back as RxJava Single results, while clipping and
 * unclipping return nothing to wait for.
 */
package com.taltatia.zenrorix.sio.details

import com.taltatia.zenrorix.architecture.BasePresenter
import com.taltatia.zenrorix.architecture.BaseView
import com.taltatia.zenrorix.sio.model.SingleItemOffer
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferShared

import rx.Single

/**
 * The details screen of a single offer of a brochure.
 */
interface OfferDetailsContract {

    interface Presenter : BasePresenter<View> {

        fun init(offerId: String, brochureId: Long, page: Int,
                 source: String, referrer: String, lat: Double, lng: Double)

        fun onCreateOptionsMenu()

        fun addToOrRemoveFromShoppingList()

        fun onShareClicked()

        fun onShared(brochureOfferSharedEvent: BrochureOfferShared)

        fun stopAnimationTimer()

        fun onLinkoutClicked(name: String, url: String)
    }

    interface View : BaseView<Presenter> {

        fun showLoading(loading: Boolean)

        fun showOfferDetails(offerDetails: OfferDetailsViewModel)

        fun showOfferViews()

        fun showAddedToShoppingList()

        fun showRemovedFromShoppingList()

        fun showAddedToShoppingListSnackBar()

        fun showShoppingListOnBoarding()

        fun dismissShoppingListOnBoarding()

        fun showError()

        fun showSharingDialog(text: String, brochureOfferSharedEvent: BrochureOfferShared)

        fun goToUrl(url: String)
    }

    interface Interactor {

        fun loadOfferDetails(offerId: String, brochureId: Long, page: Int): Single<SingleItemOffer>

        fun isAddedToShoppingList(offerName: String, offerId: String, brochureId: Long, page: Int): Single<Boolean>

        /**
         * Clipping needs the brochure, page and offer id, while unclipping is keyed by the offer
         * id alone.
         */
        fun clipOffer(brochureId: Long, pageNumber: Int, offerId: String)

        fun unclipOffer(offerId: String)
    }
}
