/*
 * Declares the model-view-presenter contract for the brochure screen. Presenter takes user and
 * lifecycle events, View shows screen states, and Interactor supplies data, mostly through RxJava
 * Single and Observable. Presenter is bound to View through BasePresenter<View>, and View is bound
 * to Presenter through BaseView<Presenter>. Clipping and shopping-list operations appear at all
 * three layers, keyed by offer ids or preview image keys.
 */
package com.taltatia.zenrorix.sio

import android.support.v4.app.FragmentActivity

import com.taltatia.zenrorix.architecture.BasePresenter
import com.taltatia.zenrorix.architecture.BaseView
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresViewModel
import com.taltatia.zenrorix.favorites.Favorable
import com.taltatia.zenrorix.sio.model.BrochureViewModel
import com.taltatia.zenrorix.sio.model.LinkoutViewModel
import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel
import com.taltatia.zenrorix.sio.model.Quality
import com.taltatia.shoppinglist.model.Clipping
import com.taltatia.shoppinglist.model.ShoppingListItem

import rx.Observable
import rx.Single

interface BrochureContract {

    interface Presenter : BasePresenter<View> {
        /**
         * This is nullable, while brochureSource must always hold a value.
         */
        var referrer: String?
        var brochureSource: String

        /**
         * It is declared as var, so each implementation must provide both reading and setting of
         * this flag.
         */
        var initEventTracked: Boolean

        /**
         * callback defaults to null, so callers may omit it.
         */
        fun onBrochureInitialized(
            latitude: Double,
            longitude: Double,
            source: String,
            pageType: String,
            campaignChannel: String?,
            shelfPosition: String?,
            callback: ((String) -> Unit)? = null)

        fun onBrochureEntryPageInitialized()

        fun onBrochureZoomed(scale: Float)

        fun configStarIcon(brochurePageCount: Int,
                           currentBrochurePage: Int,
                           brochureViewModel: BrochureViewModel)

        fun onBrochureScrolled(offsetX: Int, offsetY: Int)

        /**
         * Kotlin does not let overriding implementations redeclare default values, so callers that
         * omit page always pass 1.
         */
        fun setBrochureIdAndPage(brochureId: Long, page: Int = 1)

        fun onBrochureExit()

        fun onBrochurePageLoaded(page: Int, quality: Quality)

        fun onNextClicked()

        /**
         * This takes the same FragmentActivity type that Interactor.toggleFavorite expects for its
         * opted-out dialog.
         */
        fun onFavoriteMenuItemClicked(optedOutDialogContainer: FragmentActivity)

        fun onOfferClicked(overlayOfferViewModel: OverlayOfferViewModel)

        fun onOfferDeeplinked(offerId: String)

        fun onOfferSavedToShoppingList(offerId: String, page: Int)

        fun onOfferRemovedFromShoppingList(offerId: String, page: Int)

        fun onLinkoutClicked(linkoutViewModel: LinkoutViewModel)

        fun onShoppingListButtonClicked()

        /**
         * This has the same (page, x, y) shape as the callback BrochureClippingOverlayAdapter
         * takes; there, x and y are fractions of the overlay's width and height.
         */
        fun onLongBrochureClick(page: Int, x: Float, y: Float)

        /**
         * The parameters match Interactor.clipOffer except for brochureId, which the caller does
         * not supply.
         */
        fun saveOfferToShoppingList(previewImageKey: String, page: Int)

        fun saveClippingOffer(overlayOfferViewModel: OverlayOfferViewModel)

        /**
         * Removal here is keyed by offerId, while Interactor.unclipOffer is keyed by
         * previewImageKey.
         */
        fun removeClippingCircleFromShoppingList(offerId: String)
    }

    /**
     * Inside BrochureContract the simple name View means this interface, so BasePresenter<View>
     * above refers to it and not to android.view.View.
     */
    interface View : BaseView<Presenter> {

        fun showBrochure(
            brochureViewModel: BrochureViewModel,
            currentPage: Int,
            clippedOffers: List<OverlayOfferViewModel>,
            hasOffers: Boolean,
            showToolTipInitialStart: Boolean)

        fun showBrochureTitle(brochureViewModel: BrochureViewModel)

        fun showOnboarding()

        fun showSimilarOffersTitle()

        fun setStarIconVisible(enabled: Boolean)

        fun setStarIconFilled()

        fun setStarIconBordered()

        fun showPage(page: Int)

        fun refreshLastPage()

        fun openBrochure(
            brochureId: Long,
            pageCount: Int,
            isDynamic: Boolean,
            sourceType: String)

        fun setLoading(isLoading: Boolean)

        fun showReducedOnBoarding()

        fun hideNextButton()

        fun makeNextButtonVisible()

        fun showErrorLoadingBrochure()

        fun revealBrochure()

        /**
         * publisherName may be null, so implementations must handle a missing publisher.
         */
        fun openOffer(offerId: String, brochureId: Long, currentPage: Int, publisherName: String?)

        fun openLinkout(url: String)

        fun showShoppingList()

        fun addBrochureClippingCircle(overlayOfferViewModel: OverlayOfferViewModel)

        fun setOfferClipped(overlayOfferViewModel: OverlayOfferViewModel)

        fun setOfferUnClipped(overlayOfferViewModel: OverlayOfferViewModel)

        fun showOnBoardingClippingOffer()
    }

    /**
     * Except for isFavorited and the methods that return nothing, results come back as RxJava 1
     * Single or Observable.
     */
    interface Interactor {

        /**
         * The Single emits once, with the brochure and its offer overlays together.
         */
        fun loadBrochure(currentBrochureId: Long): Single<Pair<BrochureViewModel, List<OverlayOfferViewModel>>>

        /**
         * Emits an error when any argument is null.
         */
        fun getNextBrochure(currentBrochureId: Long?,
                            userLatitude: Double?,
                            userLongitude: Double?):
                Observable<SimilarBrochuresViewModel>

        fun getFavoritesObservable(): Observable<String>

        /**
         * This is the only query here that returns its answer directly instead of through an Rx
         * type.
         */
        fun isFavorited(favorable: Favorable): Boolean

        fun markBrochureAsRead(brochureId: Long, pageLoadingTimestamp: Long)

        fun toggleFavorite(favorable: Favorable, optedOutDialogContainer: FragmentActivity)

        /**
         * Unlike clipOffer, this returns an Observable of the stored ShoppingListItem, so callers
         * can react to the result.
         */
        fun addBrochureClipping(offer: OverlayOfferViewModel): Observable<ShoppingListItem>

        fun clipOffer(brochureId: Long, page: Int, previewImageKey: String)

        fun unclipOffer(previewImageKey: String)

        /**
         * This returns the brochure's existing clippings as a single list.
         */
        fun getClippingsForBrochure(brochureId: Long): Single<List<Clipping>>
    }
}
