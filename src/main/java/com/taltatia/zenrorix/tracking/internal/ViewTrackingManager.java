/*
 * Reports brochure-viewing events (page turns, zooms, exits, product clicks and coupon views) to a
 * tracking backend, and fires extra external tracking URLs. initTrackView has to succeed first:
 * its response becomes a BrochureViewTrackingInfo holding the click UUID, the close URL and lists
 * of external URLs, and the later track calls read that shared state. While that state is missing,
 * those calls only log an error or return. Each request is an Rx call retried up to five times and
 * subscribed on the io scheduler, and its failure is only logged or reported, never returned to
 * the caller. Saved info can be put back with restoreBrochureViewTrackingInfo instead of
 * initialising again.
 */
package com.taltatia.zenrorix.tracking.internal;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.api.external_offers.UserLocationNotFoundException;
import com.taltatia.zenrorix.repository.tracking.ViewTrackingRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.mam.GoogleAdvertiserIdHelper;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import rx.Single;

public class ViewTrackingManager {

    /**
     * Passed to every Rx retry, so a failing request is resubscribed up to five more times, six
     * attempts in all, before its error handler runs.
     */
    private static final int RETRY_TIMES = 5;

    /**
     * Tracking type names sent as the first argument of viewTrackingRepository.track; each public
     * track method picks one of them.
     */
    private static final String STAT_ENTER_VIEW = "statEnterView";
    private static final String STAT_PAGE_TURN = "statPageTurn";
    private static final String STAT_ZOOM_IN = "statZoomIn";
    private static final String STAT_ZOOM_OUT = "statZoomOut";
    private static final String STAT_EXIT_VIEW = "statExitView";
    private static final String STAT_PRODUCT_CLICK = "statProductClick";
    private static final String STAT_PRODUCT_CLICK_OUT = "statProductClickOut";

    /**
     * Used only to report requests that still fail after their retries, as Error /
     * AdditionalTrackingError events.
     */
    private GoogleAnalyticsManager googleAnalyticsManager;
    private final ViewTrackingRepository viewTrackingRepository;
    private final SchedulersProvider schedulersProvider;
    /**
     * Shared state set by the initTrackView response or by restoreBrochureViewTrackingInfo; it is
     * null until one of them runs, and the track paths check it first.
     */
    private BrochureViewTrackingInfo brochureViewTrackingInfo;
    /**
     * When true, trackPageTurnTo drops its events; the other event types are unaffected.
     */
    private boolean ignorePageTurnEvents;
    /**
     * Called after each successful initTrackView response; removeCallback clears it so a listener
     * that has gone away is not called.
     */
    private TrackingInitEventCallback callback;
    /**
     * Package name captured at construction, used as the source when initTrackView gets no source
     * query.
     */
    private final String sourceType;
    /**
     * Field-injected, so both fields stay null after the constructor alone until members injection
     * runs, as the factory's get does.
     */
    @Inject LocationHelper locationHelper;
    @Inject InstallationManager installationManager;

    @Inject
    public ViewTrackingManager(final Context context,
                               final GoogleAnalyticsManager googleAnalyticsManager,
                               final ViewTrackingRepository viewTrackingRepository,
                               final SchedulersProvider schedulersProvider) {
        this.googleAnalyticsManager = googleAnalyticsManager;
        this.viewTrackingRepository = viewTrackingRepository;
        this.schedulersProvider = schedulersProvider;
        sourceType = context.getPackageName();
    }

    /**
     * Replaces the tracking info as a whole, for example with a value saved from
     * getBrochureViewTrackingInfo; passing null makes later track calls log and skip.
     */
    public void restoreBrochureViewTrackingInfo(final BrochureViewTrackingInfo brochureViewTrackingInfo) {
        this.brochureViewTrackingInfo = brochureViewTrackingInfo;
    }

    public BrochureViewTrackingInfo getBrochureViewTrackingInfo() {
        return brochureViewTrackingInfo;
    }

    /**
     * Returns an empty string rather than null while no info exists; once info exists, its UUID is
     * returned as is, which may be null.
     */
    public String getBrochureClickUuid() {
        return brochureViewTrackingInfo == null ? "" : brochureViewTrackingInfo.brochureClickUuid();
    }

    /**
     * Appends dv=03 with the right separator: 'close' becomes 'close?dv=03' and 'close?id=7'
     * becomes 'close?id=7&dv=03'. An empty URL stays empty, and null comes back when there is no
     * info or no URL, so callers must handle both.
     */
    public String getBrochureCloseActionUrl() {
        String urlWithDv = null;
        if (brochureViewTrackingInfo != null && brochureViewTrackingInfo.brochureCloseActionUrl() != null) {
            final String url = brochureViewTrackingInfo.brochureCloseActionUrl();
            if (url.isEmpty()) {
                urlWithDv = "";
            } else if (url.contains("?")) {
                urlWithDv = url.concat("&dv=03");
            } else {
                urlWithDv = url.concat("?dv=03");
            }
        }
        return urlWithDv;
    }

    /**
     * Track the event when a user turns to a new page. Nothing is tracked if the page did not
     * change, if either page is beyond the page count, or if page turn events are ignored.
     *
     * @param previousPage the page the user was on before
     * @param newPage      the new page, the user has now jumped to
     */
    public void trackPageTurnTo(final int previousPage, final int newPage, final int pageCount, final boolean isSinglePage) {
        // Example: previous 3, new 4, count 10 is tracked; previous 4 with new 4 is skipped, and
        // so is new 11 with count 10.
        final boolean isValidPage = newPage != previousPage && previousPage <= pageCount && newPage <= pageCount;
        if (isValidPage && !ignorePageTurnEvents) {
            track(STAT_PAGE_TURN, String.valueOf(newPage), isSinglePage);
            // External page-turn URLs are sent only for turns that passed the check, with the new
            // page number substituted.
            submitAdditionalTrackingForPage(newPage);
        }
    }

    public void trackZoomInForPage(final int page, final boolean isSinglePage) {
        track(STAT_ZOOM_IN, String.valueOf(page), isSinglePage);
    }

    public void trackZoomOutForPage(final int page, final boolean isSinglePage) {
        track(STAT_ZOOM_OUT, String.valueOf(page), isSinglePage);
    }

    public void trackExitViewFromPage(final int exitPage, final boolean isSinglePage) {
        track(STAT_EXIT_VIEW, String.valueOf(exitPage), isSinglePage);
        // Exit also fires the external exit URLs, whose page placeholder becomes 0.
        sendExternalExitTrackingRequests();
    }

    public void trackProductOverlayClick(final long productId, final boolean isSinglePage) {
        // The product id goes in the page slot of the tracking request.
        track(STAT_PRODUCT_CLICK, String.valueOf(productId), isSinglePage);
    }

    public void trackProductOverlayExternalLinkClick(final long productId, final boolean isSinglePage) {
        track(STAT_PRODUCT_CLICK_OUT, String.valueOf(productId), isSinglePage);
    }

    /**
     * Track the event when a user browsed through coupons.
     *
     * @param couponIdsList the coupon ids, of all the coupons, the user has browsed through
     */
    public void trackCouponView(final List<Long> couponIdsList) {
        // Without a location nothing is sent; the missing location is reported as an exception
        // instead.
        final UserLocation userLocation = locationHelper.getUserLocation();
        if (userLocation == null) {
            Hipster.e(new UserLocationNotFoundException()).send();
        } else {
            if (brochureViewTrackingInfo != null) {
                final String brochureClickUuid = brochureViewTrackingInfo.brochureClickUuid();
                // A coupon view needs a click UUID from initTrackView; without one the call
                // returns silently, and with no info at all it does nothing.
                if (brochureClickUuid == null || brochureClickUuid.isEmpty()) {
                    return;
                }
                final StringBuilder couponsListBuilder = new StringBuilder();
                // Adds 'id,' for each coupon, so [5, 9] gives '5,9,' before the trailing comma is
                // cut to '5,9'; an empty list gives ''.
                for (int i = 0; i < couponIdsList.size(); i++) {
                    couponsListBuilder.append(String.valueOf(couponIdsList.get(i))).append(",");
                }
                final String couponIdsListString = couponsListBuilder.toString();
                // strip the trailing comma
                final String couponIds = couponIdsListString.isEmpty()
                        ? "" : couponIdsListString.substring(0, couponIdsListString.length() - 1);

                viewTrackingRepository.trackCoupon(installationManager.getInstallationOrSessionId(),
                                                   couponIds,
                                                   String.valueOf(userLocation.getLatitude()),
                                                   String.valueOf(userLocation.getLongitude()),
                                                   brochureClickUuid)
                                      .retry(RETRY_TIMES)
                                      .subscribeOn(schedulersProvider.io())
                                      .observeOn(schedulersProvider.io())
                                      .subscribe(() -> {}, // onCompleted
                                                 throwable -> {
                                                     // A failure after all retries is only logged; the
                                                     // caller is not told.
                                                     Hipster.e(throwable);
                                                 });
            }
        }
    }

    public void removeCallback() {
        // Clears the listener so a later init response, which arrives on the io scheduler, does
        // not call it.
        callback = null;
    }

    public void ignorePageTurnEvents() {
        // Suppresses page-turn tracking until stopIgnoringPageTurnEvents is called; zoom, exit and
        // click events still go out.
        ignorePageTurnEvents = true;
    }

    public void stopIgnoringPageTurnEvents() {
        ignorePageTurnEvents = false;
    }

    /**
     * The callback is invoked from the init response on the io scheduler, not on the caller's
     * thread.
     */
    void setTrackingInitEventCallback(final TrackingInitEventCallback callback) {
        this.callback = callback;
    }

    /**
     * The latitude and longitude arguments are sent together with the device's current location
     * from locationHelper, which must exist or nothing is sent.
     */
    void initTrackView(final long brochureId, final int page, final double latitude,
                       final double longitude, final String pageType, final boolean isSinglePage,
                       final String sourceQuery, final String campaignChannel) {
        Hipster.d("initTrackView lat: %f, lng: %f", latitude, longitude);

        final UserLocation userLocation = locationHelper.getUserLocation();

        if (userLocation == null) {
            Hipster.e("Can not init view tracking, due to location is null");
        } else {
            // A null or empty source query falls back to the package name held in sourceType.
            viewTrackingRepository.initTrackView(installationManager.getDeviceType(),
                                                 String.valueOf(brochureId),
                                                 sourceQuery != null && !sourceQuery.isEmpty() ? sourceQuery : getSourceType(),
                                                 pageType,
                                                 String.valueOf(page),
                                                 installationManager.getInstallationOrSessionId(),
                                                 String.valueOf(latitude),
                                                 String.valueOf(longitude),
                                                 String.valueOf(userLocation.getLatitude()),
                                                 String.valueOf(userLocation.getLongitude()),
                                                 campaignChannel)
                                 .retry(RETRY_TIMES)
                                 .subscribeOn(schedulersProvider.io())
                                 .observeOn(schedulersProvider.io())
                                 .flatMap(viewTracking -> {
                                     // The close URL defaults to '' and is taken from the response
                                     // only when a click UUID is present and the close action has
                                     // a non-empty URL; since it is never null here, track's null
                                     // check passes for info built this way.
                                     String brochureCloseActionUrl = "";
                                     final String brochureClickUuid = viewTracking.getBrochureClickUuid();
                                     if (brochureClickUuid != null && !brochureClickUuid.isEmpty()) {
                                         final BrochureCloseAction brochureCloseAction = viewTracking.getBrochureCloseAction();
                                         if (brochureCloseAction != null && brochureCloseAction.getUrl() != null && !brochureCloseAction.getUrl().isEmpty()) {
                                             brochureCloseActionUrl = brochureCloseAction.getUrl();
                                         }
                                     }

                                     return Single.just(BrochureViewTrackingInfo.builder()
                                                                                .brochureCloseActionUrl(brochureCloseActionUrl)
                                                                                .brochureExitExternalTrackingUrls(viewTracking.getAdditionalTrackingUrlOnExit())
                                                                                .additionalTrackingUrlOnPageTurnList(viewTracking.getAdditionalTrackingUrlOnPageTurn())
                                                                                .additionalTrackingUrlOnEnter(viewTracking.getAdditionalTrackingUrlOnEnter())
                                                                                .brochureClickUuid(brochureClickUuid)
                                                                                .build());
                                 })
                                 .subscribe(brochureViewTracking -> {
                                               // Each successful init replaces any earlier or
                                               // restored info before the callback and the enter
                                               // tracking run, so both see the new UUID.
                                               this.brochureViewTrackingInfo = brochureViewTracking;

                                               Hipster.d(brochureViewTrackingInfo.toString());

                                               if (callback != null) {
                                                   callback.onViewInitEventSent();
                                               }

                                               // Enter view is tracked only with a UUID; track
                                               // itself does not check the UUID and would send an
                                               // empty one.
                                               final String brochureClickUuid = brochureViewTrackingInfo.brochureClickUuid();
                                               if (brochureClickUuid != null && !brochureClickUuid.isEmpty()) {
                                                   trackEnterView(page, isSinglePage);
                                               }

                                               // On-enter external URLs are fired whether or not a
                                               // UUID came back, with the initial page substituted.
                                               final List<String> urls = brochureViewTrackingInfo.additionalTrackingUrlOnEnter();
                                               if (urls != null && !urls.isEmpty()) {
                                                   sendAdditionalTrackingForOnEnterEvent(urls, page);
                                               }
                                           },
                                           throwable -> {
                                               // Reached when all retries fail or the mapping
                                               // throws; the stored info stays unchanged and the
                                               // callback is not called.
                                               Hipster.e(throwable, "Something went wrong either sending tracking init or parsing the response.").send();
                                           });
        }
    }

    private void sendAdditionalTrackingForOnEnterEvent(final List<String> urls, final int page) {
        // One external request per URL; each one is retried and reported on its own.
        for (final String url : urls) {
            sendTrackingRequest(replaceExternalTrackingPlaceholders(url, page));
        }
    }

    private void submitAdditionalTrackingForPage(final int page) {
        // Missing info or a null list is skipped silently, while an empty list is logged.
        if (brochureViewTrackingInfo != null && brochureViewTrackingInfo.additionalTrackingUrlOnPageTurnList() != null) {
            final List<String> additionalUrlsList = brochureViewTrackingInfo.additionalTrackingUrlOnPageTurnList();
            if (!additionalUrlsList.isEmpty()) {
                for (final String url : additionalUrlsList) {
                    sendTrackingRequest(replaceExternalTrackingPlaceholders(url, page));
                }
            } else {
                Hipster.d("additionalTrackingUrlOnPageTurnList is empty");
            }
        }
    }

    private void track(final String trackingType, final String page, final boolean isSinglePage) {
        // Info built by initTrackView always has a non-null close URL, so only missing info, or
        // restored info without that URL, stops the request here.
        if (brochureViewTrackingInfo == null || brochureViewTrackingInfo.brochureCloseActionUrl() == null) {
            Hipster.e("brochureViewTrackingInfo or brochureCloseActionUrl is null");
            return;
        }

        // Each request carries a fresh time-random value from getRandomTimeValue and the view mode
        // '0' or '1' from getPageViewMode.
        viewTrackingRepository.track(
                trackingType,
                brochureViewTrackingInfo.brochureClickUuid(),
                String.valueOf(page),
                getPageViewMode(isSinglePage),
                getRandomTimeValue()
        )
                             .retry(RETRY_TIMES)
                             .subscribeOn(schedulersProvider.io())
                             .observeOn(schedulersProvider.io())
                             .subscribe(() -> {}, // onCompleted
                                        throwable -> {
                                            // A failure after retries is counted as an Error /
                                            // AdditionalTrackingError event labelled with the
                                            // tracking type.
                                            googleAnalyticsManager.trackEvent("Error", "AdditionalTrackingError", trackingType, null);
                                            Hipster.e(throwable, "Failed sending tracking request. ");
                                        });
    }

    private void sendExternalExitTrackingRequests() {
        // Same guard as track, so exit URLs are not fired unless the stored info holds a close
        // URL.
        if (brochureViewTrackingInfo == null || brochureViewTrackingInfo.brochureCloseActionUrl() == null) {
            return;
        }

        List<String> urls = brochureViewTrackingInfo.brochureExitExternalTrackingUrls();
        if (urls != null && !urls.isEmpty()) {
            for (final String url : urls) {
                // The one-argument overload substitutes page 0.
                sendTrackingRequest(replaceExternalTrackingPlaceholders(url));
            }
        }
    }

    private void sendTrackingRequest(final String url) {
        // Completion is only logged, and a failure after retries is reported as an event labelled
        // with the URL.
        viewTrackingRepository.callExternal(url)
                              .retry(RETRY_TIMES)
                              .subscribeOn(schedulersProvider.io())
                              .observeOn(schedulersProvider.io())
                              .subscribe(
                                      () -> Hipster.d("Completed external tracking " + url), // onCompleted
                                      throwable -> {
                                          googleAnalyticsManager.trackEvent("Error", "AdditionalTrackingError", url, null);
                                          Hipster.e(throwable, "Failed sending tracking request. ");
                                      });
    }

    private void trackEnterView(int page, boolean singlePageShown) {
        track(STAT_ENTER_VIEW, String.valueOf(page), singlePageShown);
    }

    private String getPageViewMode(final boolean singlePageShown) {
        // A single page maps to '0' and any other layout to '1'.
        return singlePageShown ? "0" : "1";
    }

    private String getSourceType() {
        return sourceType;
    }

    private String getRandomTimeValue() {
        // The result has the form '<current millis>-<n>', with n from 1 to 1000: Math.random() is
        // below 1, so the cast gives 0 to 999 before the +1.
        return String.valueOf(System.currentTimeMillis()) + "-" + String.valueOf((int) (1000 * Math.random()) + 1);
    }

    private String replaceExternalTrackingPlaceholders(final String url) {
        // Used for exit URLs, where ${page} becomes 0.
        return replaceExternalTrackingPlaceholders(url, 0);
    }

    private String replaceExternalTrackingPlaceholders(final String url, final int page) {
        // Null IDs become empty strings so that the replace calls below never receive null.
        String uniqueUserId = installationManager.getInstallationOrSessionId();
        String advertisingId = GoogleAdvertiserIdHelper.getInstance().getAdvertiserId();

        if (uniqueUserId == null) {
            uniqueUserId = "";
        }

        if (advertisingId == null) {
            advertisingId = "";
        }

        // Each known placeholder is replaced literally: the user ID under five spellings, and the
        // two random-integer spellings drawn separately. The final non-greedy regex then deletes
        // any ${...} left over. Example: 'p=${page}&u=${UDID}&x=${foo}' with page 3 and ID 'abc'
        // gives 'p=3&u=abc&x='.
        return url.replace("${page}", String.valueOf(page)).
                replace("${userident}", uniqueUserId).
                replace("${userIdent}", uniqueUserId).
                replace("${User_ID}", uniqueUserId).
                replace("${UDID}", uniqueUserId).
                replace("${userID}", uniqueUserId).
                replace("${advertisingId}", advertisingId).
                replace("${timestamp}", String.valueOf(System.currentTimeMillis())).
                replace("${randominteger}", String.valueOf(new Random().nextInt(Integer.MAX_VALUE))).
                replace("${randomInteger}", String.valueOf(new Random().nextInt(Integer.MAX_VALUE))).
                replace("${platform}", "app").
                replaceAll("\\$\\{.*?\\}", "");
    }

    /**
     * Listener told that the init response has been stored, before enter tracking starts; it is
     * called on the io scheduler.
     */
    public interface TrackingInitEventCallback {

        void onViewInitEventSent();

    }

}
