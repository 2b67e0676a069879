/*
 * Forwards search queries to the interactor and pushes the returned publisher-id string to the
 * view. It also sends a MapViewCreated tracking event when the activity reports a fresh instance.
 * setView must run before startSearch, because view is lateinit and is bound as the success
 * callback.
 */
package com.taltatia.zenrorix.storefinder

import com.taltatia.common.log.Hipster
import com.taltatia.common.tracking.notifier.TrackingEventNotifier
import com.taltatia.zenrorix.tracking.events.MapViewCreated
import javax.inject.Inject
import rx.Subscription

class StoreFinderContainerPresenter @Inject constructor(private val trackingEventNotifier: TrackingEventNotifier,
                                                        private val interactor: StoreFinderContainerContract.Interactor
) : StoreFinderContainerContract.Presenter {

    private lateinit var view: StoreFinderContainerContract.View
    private var queryResultSubscription: Subscription? = null

    override fun setView(view: StoreFinderContainerContract.View) {
        this.view = view
    }

    override fun init() {}

    override fun onNewInstanceCreated() {
        trackingEventNotifier.notifyEvent(MapViewCreated())
    }

    override fun destroy() {
        queryResultSubscription?.unsubscribe()
    }

    override fun startSearch(query: String?) {
        // Cancels any earlier search, so only the latest query's result reaches the view. destroy
        // cancels it the same way.
        queryResultSubscription?.unsubscribe()
        queryResultSubscription = interactor.getSearchResults(query)
                .subscribe(view::setPublisherIds, {
                    Hipster.e(it).send()
                })
    }
}
