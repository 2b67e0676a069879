/*
 * Drives the last brochure page. It loads brochures similar to the current one near the user's
 * location and maps each preview into a display model. It also asks the view to refresh favorite
 * info whenever favorites change. Results reach the view only after setView, because every
 * callback goes through the nullable view. init starts the favorites subscription and destroy ends
 * it.
 */
package com.taltatia.zenrorix.sio.last_page

import com.taltatia.common.location.LocationHelper
import com.taltatia.common.log.Hipster
import com.taltatia.common.utils.DateHelper
import com.taltatia.common.utils.DaysValidityFormatter
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresViewModel
import com.taltatia.zenrorix.favorites.FavoriteManager
import com.taltatia.zenrorix.repository.brochures.BrochurePreview
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository
import com.taltatia.zenrorix.rx.SchedulersProvider
import com.taltatia.zenrorix.sio.model.BrochureViewModel

import javax.inject.Inject

import rx.Subscription

class LastPagePresenter @Inject
constructor(private val brochuresRepository: BrochuresRepository,
            private val locationHelper: LocationHelper,
            private val daysValidityFormatter: DaysValidityFormatter,
            private val favoriteManager: FavoriteManager,
            private val schedulersProvider: SchedulersProvider)
: LastPageContract.Presenter {

    // Null until setView is called; callbacks are silently skipped while it is null.
    private var view: LastPageContract.View? = null
    // Each loadSimilarBrochures call overwrites this with the newest request.
    private var brochurePreviewSubscription: Subscription? = null
    private var favoriteChangeSubscription: Subscription? = null

    override fun setView(view: LastPageContract.View) {
        this.view = view
    }

    override fun init() {
        // Errors are only logged, and an error terminates this subscription, so later favorite
        // changes no longer refresh the view.
        favoriteChangeSubscription = favoriteManager.favoriteChangeObservable
                .subscribe({ view?.refreshFavoritesInfo() }, { Hipster.e(it) })
    }

    override fun destroy() {
        favoriteChangeSubscription?.unsubscribe()
    }

    override fun loadSimilarBrochures(brochure: BrochureViewModel) {
        val userLocation = locationHelper.userLocation
        // Without a known user location nothing is requested and the view receives no callback.
        if(userLocation != null) {
            // Work runs on the io scheduler and results arrive on the UI scheduler. toList gathers
            // every mapped preview, so the view gets one call after the stream completes.
            brochurePreviewSubscription = brochuresRepository.loadSimilarBrochurePreviews(brochure.id, userLocation.latitude!!, userLocation.longitude!!)
                    .map({ mapToSimilarBrochoure(it) })
                    .toList()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .subscribe({ similarBrochures -> view?.showSimilarBrochures(similarBrochures) },
                            { Hipster.e(it, "Failed to load similar brochures. ") })
        }

    }

    private fun mapToSimilarBrochoure(brochurePreview: BrochurePreview): SimilarBrochuresViewModel {

        // Manufacturer brochures are favorited as a search for the publisher name
        val favoriteType: String =
                if (brochurePreview.publisherType() == "MANUFACTURER")
                    "SEARCH"
                else
                    brochurePreview.publisherType()

        // For manufacturers the value is the publisher name used as the search term. Otherwise it
        // is the publisher id as text, e.g. id 42 gives "42", while favoriteType keeps the
        // publisher type unchanged.
        val favoriteValue: String =
                if (brochurePreview.publisherType() == "MANUFACTURER")
                    brochurePreview.publisherName()
                else
                    brochurePreview.publisherId().toString()


        // A date string not matching DateHelper's format makes parse throw, which ends the stream
        // in the logged error callback.
        val validFrom = DateHelper.dateInFormat().parse(brochurePreview.validFrom()).time

        val validUntil = DateHelper.dateInFormat().parse(brochurePreview.validUntil()).time

        // highlighted is always false here, and dynamic is true only for the DYNAMIC type.
        return SimilarBrochuresViewModel.builder()
                .brochureId(brochurePreview.brochureId())
                .pageCount(brochurePreview.pageCount())
                .coverImageUrl(brochurePreview.brochurePreviewUrl())
                .title(brochurePreview.publisherName())
                .expirationText(daysValidityFormatter.format(validFrom, validUntil))
                .dynamic(BrochurePreview.Type.DYNAMIC == brochurePreview.type())
                .highlighted(false)
                .favoriteType(favoriteType)
                .favoriteValue(favoriteValue)
                .build()
    }
}
