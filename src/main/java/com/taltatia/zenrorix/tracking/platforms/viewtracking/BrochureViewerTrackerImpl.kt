/*
 * Turns brochure viewer tracking events into view-tracking requests and external tracking calls,
 * grouped into per-brochure sessions. Events arrive from the notifier subscribed in init and go to
 * handleEvent. handleEvent finds or creates a session and pushes the event into it along with this
 * tracker. track then maps the event to a ViewEventConfiguration, sends it, and finishes the
 * session on an exit or fires page-turn URLs. Sessions live in a shared stack of containers that
 * are completed and removed on exit or after ten minutes without update.
 */
package com.taltatia.zenrorix.tracking.platforms.viewtracking

import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.common.installation.InstallationManager
import com.taltatia.common.location.LocationHelper
import com.taltatia.common.log.Hipster
import com.taltatia.common.tracking.notifier.TrackingEventNotifier
import com.taltatia.zenrorix.repository.tracking.ViewTrackingRepository
import com.taltatia.zenrorix.rx.SchedulersProvider
import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureLinkoutClick
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePageScrollDirection
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePagesEnter
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePagesExit
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePagesTurn
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewFinish
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewStart
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureZoom
import com.taltatia.zenrorix.tracking.internal.TrackingHelper
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager
import com.taltatia.zenrorix.tracking.platforms.mam.GoogleAdvertiserIdHelper
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter
import java.util.Random
import java.util.Stack
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.subjects.BehaviorSubject

/**
 * Only one instance per application scope holds the session stack, so all brochure viewers share
 * it.
 */
@ApplicationScope
internal class BrochureViewerTrackerImpl @Inject constructor(
        private val schedulersProvider: SchedulersProvider,
        trackingEventNotifier: TrackingEventNotifier,
        private val viewTrackingRepository: ViewTrackingRepository,
        private val agofManager: AgofManager,
        private val googleAnalyticsManager: GoogleAnalyticsManager,
        private val mamTrackingStarter: MamTrackingStarter,
        private val locationHelper: LocationHelper,
        private val installationManager: InstallationManager
) : BrochureViewerTracker() {

    /**
     * Containers are pushed when a session is created. getOrCreateTrackingSessionForEvent looks
     * only at the top entry, while getTrackingIdForBrochureId and finishSession search the whole
     * stack for the most recently added match.
     */
    private val trackingSessionContainers = Stack<TrackingSessionContainer>()

    companion object {
        // Passed to retry, which resubscribes at most this many times, so a request gets up to six
        // attempts.
        const val RETRY_TIMES: Long = 5L
        // 10 * 60 * 1000 = 600000 ms.
        const val TRACKING_SESSION_TIMEOUT = 10 * 60 * 1000 //10 mins is session duration

        // Returns null for events that send no view request: enter and exit of pages, unknown
        // types, and the case in the page-turn branch below.
        fun getViewTrackingEventForSession(event: BrochureTrackingEvent, session: TrackingSession): ViewEventConfiguration? {
            return when (event) {
                is BrochurePagesTurn -> {
                    val isSinglePage = event.pages.size == 1
                    // For a left turn or a single page the first page is used; otherwise the one
                    // before the last is used. Pages [4,5] turned right gives index 0, value 4;
                    // pages [2,3,4] gives 3; a single [3] gives 3 with isSinglePage true.
                    val firstPage = if (event.direction != BrochurePageScrollDirection.LEFT && !isSinglePage) {
                        event.pages[event.pages.size - 2]
                    } else {
                        event.pages.first()
                    }
                    // Not tracked while the session holds exactly one page turn
                    if (session.events.filterIsInstance<BrochurePagesTurn>().size != 1) {
                        // The reported value is one-based, so page index 4 is sent as "5".
                        ViewEventConfiguration(ViewTrackingEvent.PAGE_TURN, (firstPage + 1).toString(), isSinglePage)
                    } else {
                        null
                    }
                }
                is BrochurePagesEnter, is BrochurePagesExit -> null
                is BrochureZoom -> {
                    // The previous zoom is the latest event with type 134 other than this one, and
                    // the page comes from the latest event with type 139 when it is a
                    // BrochurePagesTurn. Otherwise pages defaults to [1], which is sent as "2".
                    val previousZoomEvent = session.events.lastOrNull { it.type == 134 && it != event }
                    val previousPageTurnEvent = session.events.lastOrNull { it.type == 139 }
                    val pages = (previousPageTurnEvent as? BrochurePagesTurn)?.pages ?: intArrayOf(1)
                    val isSinglePage = pages.size == 1
                    // With no earlier zoom the base level is 1.0. Going from 2.0 to 1.5 gives
                    // ZOOM_OUT; a first zoom to 1.5 gives ZOOM_IN, and a first zoom to 0.8 gives
                    // ZOOM_OUT. Equal levels count as ZOOM_IN.
                    if (((previousZoomEvent as? BrochureZoom)?.zoomLevel ?: 1.0f) > event.zoomLevel) {
                        ViewEventConfiguration(ViewTrackingEvent.ZOOM_OUT, (pages.first() + 1).toString(), isSinglePage)
                    } else {
                        ViewEventConfiguration(ViewTrackingEvent.ZOOM_IN, (pages.first() + 1).toString(), isSinglePage)
                    }
                }
                is BrochureViewStart -> ViewEventConfiguration(ViewTrackingEvent.ENTER_VIEW, event.enterPage.toString(), true)
                is BrochureViewFinish -> ViewEventConfiguration(ViewTrackingEvent.EXIT_VIEW,
                        (event.firstVisiblePage + 1).toString(),
                        event.firstVisiblePage == event.lastVisiblePage)
                is BrochureLinkoutClick -> ViewEventConfiguration(ViewTrackingEvent.PRODUCT_CLICK_OUT,
                        event.linkoutId.toString(), true)
                else -> null
            }
        }
    }

    /**
     * Holds what track sends: the event kind, the page or linkout value as a string, and whether a
     * single page was visible.
     */
    data class ViewEventConfiguration(
            val viewTrackingEvent: ViewTrackingEvent,
            val value: String,
            val isSinglePage: Boolean
    )

    init {
        /**
         * Only BrochureTrackingEvent instances pass the filter, so the cast is checked first. In
         * RxJava an error ends this subscription, and no later events reach handleEvent.
         */
        trackingEventNotifier.eventObservable.filter { it is BrochureTrackingEvent }.subscribe({
            handleEvent(it as BrochureTrackingEvent)
        }, {
            Hipster.e(it, "Could not handle tracking event").send()
        })
    }

    override fun handleEvent(event: BrochureTrackingEvent) {
        // When no session exists and the event cannot start one, the observable errors and the
        // event is only handed to Hipster.e. Because a new session's observable first emits after
        // the init request succeeds, early events wait until then.
        getOrCreateTrackingSessionForEvent(event).subscribe({ session ->
            session.pushEvent(event, this)
        }, {
            Hipster.e(it)
        })
    }

    /**
     * The repository request is sent fire-and-forget on the io scheduler. After the retries run
     * out, an AdditionalTrackingError event with the event value goes to Google Analytics.
     */
    override fun track(event: BrochureTrackingEvent, session: TrackingSession) {
        val viewEventConfiguration = getViewTrackingEventForSession(event, session)

        // Finally send out view events
        viewEventConfiguration?.let { eventConfiguration ->

            viewTrackingRepository.track(
                    eventConfiguration.viewTrackingEvent.eventValue,
                    session.brochureClickUuid,
                    eventConfiguration.value,
                    if (eventConfiguration.isSinglePage) "0" else "1",
                    getRandomTimeValue()
            )
                    .retry(RETRY_TIMES)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.io())
                    .subscribe({ }, {
                        googleAnalyticsManager.trackEvent("Error", "AdditionalTrackingError",
                                eventConfiguration.viewTrackingEvent.eventValue, null)
                        Hipster.e(it, "Failed sending tracking request. ")
                    })

            // Finishing runs right after the exit request is started, without waiting for it.
            when (eventConfiguration.viewTrackingEvent) {
                ViewTrackingEvent.EXIT_VIEW -> finishSession(session)
                // value is already one-based, so the page-turn URLs get page index + 1.
                ViewTrackingEvent.PAGE_TURN -> sendExternalTrackingForPageTurn(eventConfiguration.value.toInt(), session)
                else -> Unit
            }
        }
    }

    /**
     * Resolves to the brochureClickUuid of the newest session for the brochure. It emits null when
     * there is no session, or when the session observable completes before emitting.
     */
    override fun getTrackingIdForBrochureId(brochureId: Long): Single<String?> {
        val trackingId: String?
        val trackingSessionObservable = trackingSessionContainers.lastOrNull { it.brochureId == brochureId }

        val blockingObs = if (trackingSessionObservable != null) {
            //Grab possible tracking id value
            trackingId = trackingSessionObservable.brochureClickUuid

            // A known id is returned at once. Otherwise the first session the observable emits
            // supplies the id, which can itself be null.
            if (trackingId != null) {
                Single.just<String?>(trackingId).subscribeOn(schedulersProvider.io())
            } else {
                //No id yet -> wait
                trackingSessionObservable.trackingSessionObservable.map<String?> {
                    it.brochureClickUuid
                }.firstOrDefault(null).toSingle().subscribeOn(schedulersProvider.ui())
            }

        } else {
            //We know there was no call, so dont wait!
            Single.just<String?>(null).subscribeOn(schedulersProvider.ui())
        }
        return blockingObs
    }

    /**
     * Exit URLs are sent first. Then the container's subject is completed, which releases callers
     * waiting in getTrackingIdForBrochureId, and the container is removed from the stack.
     */
    private fun finishSession(session: TrackingSession) {

        sendExternalTrackingExitEvent(session)

        // Without a container reference on the session, the newest container with the same
        // brochureId is used instead. Either way the completion applies only when the observable
        // is a BehaviorSubject, as those from initializeSession are.
        if (session.sessionContainer == null) {
            val foundSession = trackingSessionContainers.lastOrNull { it.brochureId == session.brochureId }
            foundSession?.apply {
                (trackingSessionObservable as? BehaviorSubject)?.onCompleted()
                trackingSessionContainers.remove(this)
            }

        } else {
            session.sessionContainer?.apply {
                (trackingSessionObservable as? BehaviorSubject)?.onCompleted()
                trackingSessionContainers.remove(this)
            }
        }
    }

    private fun getOrCreateTrackingSessionForEvent(event: BrochureTrackingEvent): Observable<TrackingSession> {
        // Only the top of the stack is matched, so an event for a brochure that is not on top
        // falls to the creation branch.
        val sessionFound = trackingSessionContainers.run { !this.empty() && this.peek().brochureId == event.brochureId }
        val trackingSession = if (sessionFound) {
            trackingSessionContainers.peek().let { container ->
                if (isExpired(container)) {
                    // If expired, start a new session from the stored start event and replay it
                    container.trackingSessionObservable.flatMap {
                        val startEvent = it.events.firstOrNull { it is BrochureViewStart }
                        val couldBeManualStart = it.events.lastOrNull { it is BrochurePagesEnter }
                        val newSession = initializeSession(startEvent as BrochureViewStart)
                        trackingSessionContainers.add(TrackingSessionContainer(newSession, event.brochureId))
                        cleanExpiredSessions()
                        newSession.doOnNext { session ->
                            session.pushEvent(startEvent, this@BrochureViewerTrackerImpl)
                            session.pushEvent(couldBeManualStart!!, this@BrochureViewerTrackerImpl)
                        }
                    }
                } else {
                    container.trackingSessionObservable
                }
            }
        } else {
            cleanExpiredSessions()
            // only create a new session if a new BrochureViewStart event triggered this call
            if (event is BrochureViewStart && event.callback.get() != null) {
                val session = initializeSession(event)
                trackingSessionContainers.add(TrackingSessionContainer(session, event.brochureId))
                session
            } else {
                Observable.error(IllegalStateException("Could not find an existing session"))
            }
        }
        return trackingSession
    }

    /**
     * A container updated at 1000000 ms counts as expired once the clock passes 1600000.
     */
    private fun isExpired(container: TrackingSessionContainer) = container.lastUpdated + TRACKING_SESSION_TIMEOUT < System.currentTimeMillis()

    /**
     * Returns a BehaviorSubject at once, and it emits the session only after the init request
     * succeeds. On failure it emits nothing until finishSession or cleanExpiredSessions completes
     * it. When no user location is known, Kotlin turns the null coordinates into the string
     * "null".
     */
    private fun initializeSession(event: BrochureViewStart): Observable<TrackingSession> {
        val coord = locationHelper.getUserLocation()
        val behaviourSubject: BehaviorSubject<TrackingSession> = BehaviorSubject.create()
        viewTrackingRepository.initTrackView(
                installationManager.getDeviceType(),
                event.brochureId.toString(),
                event.source,
                event.pageType,
                event.enterPage.toString(),
                installationManager.getInstallationOrSessionId(),
                event.latitude.toString(),
                event.longitude.toString(),
                coord?.latitude.toString(),
                coord?.longitude.toString(),
                event.campaignChannel
        )
                .retry(RETRY_TIMES)
                .doOnSubscribe {
                    trackAnalyticsBrochureView(event.pageType, event.enterPage, event.publisherName, event.shelfPosition)
                }
                .doOnSubscribe {
                    mamTrackingStarter.startIntentToTrackBrochureView(event.brochureId, event.enterPage)
                }
                .doOnSubscribe {
                    agofManager.trackPage("BrView")
                }
                .map { response ->
                    TrackingSession(
                            event.brochureId,
                            response.brochureCloseAction?.url,
                            response.brochureClickUuid,
                            response.additionalTrackingUrlOnExit,
                            response.additionalTrackingUrlOnPageTurn,
                            response.additionalTrackingUrlOnEnter
                    )
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.io())
                .doOnSuccess { session ->
                    session.additionalOnEnterTrackingUrls?.forEach {
                        sendTrackingRequest(mapPlaceholdersForUrl(it, event.enterPage))
                    }
                    behaviourSubject.onNext(session)
                }
                // If execution parts above are not successful, we silently swallow all errors until here.
                // Logging must be included in errors, either in execution or here.
                .subscribe({ session ->
                    // The callback is only told of a close action url that the response holds.
                    session.brochureCloseActionUrl?.let { url -> event.callback.get()?.invoke(url) }
                }, {
                    Hipster.e(it, "Something went wrong either sending tracking init or parsing the response.").send()
                })
        return behaviourSubject
    }

    private fun cleanExpiredSessions() {
        // The filter and removal happen before completion, so waiters see the container already
        // gone from the stack.
        val expiredContainers = trackingSessionContainers.filter { System.currentTimeMillis() - it.lastUpdated > TRACKING_SESSION_TIMEOUT }
        trackingSessionContainers.removeAll(expiredContainers)
        expiredContainers.forEach {
            (it.trackingSessionObservable as BehaviorSubject).onCompleted()
        }
    }

    /**
     * Sends the exit tracking urls of the session, but only if the session has a close action url.
     */
    private fun sendExternalTrackingExitEvent(session: TrackingSession) {
        // Exit URLs get page 0 for their page placeholder.
        if (session.brochureCloseActionUrl != null) {
            session.brochureExitExternalTrackingUrls?.forEach {
                sendTrackingRequest(mapPlaceholdersForUrl(it, 0))
            }
        }
    }

    private fun sendExternalTrackingForPageTurn(page: Int, session: TrackingSession) {
        session.additionalOnPageTurnTrackingUrls?.forEach {
            sendTrackingRequest(mapPlaceholdersForUrl(it, page))
        }
    }

    private fun trackAnalyticsBrochureView(pageType: String, pageNumber: Int, publisherName: String?, shelfPosition: String?) {
        // A pageType missing from TrackingHelper.PAGE_TYPES is sent unchanged.
        val pageTypeInternal = TrackingHelper.PAGE_TYPES[pageType] ?: pageType

        googleAnalyticsManager.trackEvent("BrochureView", "SourceEvent", pageTypeInternal, null)
        googleAnalyticsManager.trackEvent("BrochureView", "OpenPage", pageNumber.toString(), null)
        googleAnalyticsManager.trackEvent("BrochureView", "PublisherName", publisherName, null)
        // The shelf position is reported only when it is non-null and non-empty; the publisher
        // name is sent even when null.
        if (!shelfPosition.isNullOrEmpty()) {
            googleAnalyticsManager.trackEvent("BrochureView", "PositionOnShelf", shelfPosition, null)
        }
    }

    private fun sendTrackingRequest(url: String) {
        // The request is fire-and-forget on io, and the failed URL itself goes to Google Analytics
        // after the retries.
        viewTrackingRepository.callExternal(url)
                .retry(RETRY_TIMES)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.io())
                .subscribe({ }, {
                    googleAnalyticsManager.trackEvent("Error", "AdditionalTrackingError", url, null)
                    Hipster.e(it, "Failed sending tracking request.").send()
                })
    }

    /**
     * Current system time in millis, a dash and a random int from 1 to 1000.
     */
    private fun getRandomTimeValue() = System.currentTimeMillis().toString() + "-" + ((Math.random() * 1000).toInt() + 1).toString()

    /**
     * Replaces the supported placeholders in the url; all remaining placeholders are removed.
     */
    private fun mapPlaceholdersForUrl(url: String, page: Int): String {
        // The user id is replaced for five spellings of its placeholder.
        val userIdent = installationManager.getInstallationOrSessionId()
        val advertiserId = GoogleAdvertiserIdHelper.getInstance().advertiserId
        val regexRemoval = Regex("\\$\\{.*?\\}") //Results in ${[anything we find inbetween, lazy]}

        // The removal regex runs last, so the known placeholders are filled before it strips the
        // rest. With page 3, "p=${page}&z=${foo}" becomes "p=3&z=". The lazy match removes
        // "${a}${b}" as two separate placeholders.
        return url.replace("\${page}", page.toString())
                .replace("\${userident}", userIdent)
                .replace("\${userIdent}", userIdent)
                .replace("\${User_ID}", userIdent)
                .replace("\${UDID}", userIdent)
                .replace("\${userID}", userIdent)
                .replace("\${advertisingId}", advertiserId)
                .replace("\${timestamp}", System.currentTimeMillis().toString())
                .replace("\${randominteger}", Random().nextInt(Int.MAX_VALUE).toString())
                .replace("\${randomInteger}", Random().nextInt(Int.MAX_VALUE).toString())
                .replace("\${platform}", "app")
                .replace(regexRemoval, "") //Everything else can be removed, because it was not handled
    }
}
