/*
 * Drives the brochure screen: onCreate stores the view and brochure parameters and reports a load
 * event, and onViewCreated asks the interactor for the URL. The URL callback loads that URL into
 * the view and records the brochure as read. onDestroy reports an exit event, and the other
 * lifecycle hooks do nothing.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.events.DynamicBrochureExit;
import com.taltatia.zenrorix.tracking.events.DynamicBrochureLoaded;

import javax.inject.Inject;

/**
 * Presenter is responsible for constructing view data for View upon data provided from Interactor
 * and committing it to View.
 */
public class DynamicBrochureViewerPresenter implements
        DynamicBrochureViewer.Interactor.DynamicBrochureUrlPresenter,
        DynamicBrochureViewer.Presenter {

    private final DynamicBrochureViewer.Interactor interactor;

    private final TrackingEventNotifier trackingEventNotifier;

    private DynamicBrochureViewer.View view;

    private long brochureId;

    private long publisherId;

    private String pageType;

    private double lat;

    private double lng;

    @Inject
    DynamicBrochureViewerPresenter(DynamicBrochureViewer.Interactor interactor,
                                   TrackingEventNotifier trackingEventNotifier) {
        this.interactor = interactor;
        this.trackingEventNotifier = trackingEventNotifier;
    }

    /**
     * Must run before onViewCreated, since that call and the URL callback both read the fields set
     * here.
     */
    @Override
    public void onCreate(DynamicBrochureViewer.View view, long brochureId, long publisherId, String pageType, double lat, double lng) {
        this.view = view;
        this.brochureId = brochureId;
        this.publisherId = publisherId;
        this.pageType = pageType;
        this.lat = lat;
        this.lng = lng;

        trackingEventNotifier.notifyEvent(new DynamicBrochureLoaded(brochureId, pageType, publisherId));
    }

    @Override
    public void onCreateView() {
        // No op
    }

    @Override
    public void onViewCreated() {
        // With DynamicBrochureViewerInteractor, the callback below runs before this call returns.
        interactor.constructDynamicBrochureUrl(this, brochureId, pageType, lat, lng);
    }

    @Override
    public void onDestroyView() {
        // No op
    }

    @Override
    public void onDestroy() {
        // Sent whether or not a URL was ever loaded.
        trackingEventNotifier.notifyEvent(new DynamicBrochureExit());
    }

    @Override
    public void onDynamicBrochureUrlConstructed(String brochureUrl) {
        // Loading comes first, then the brochure and publisher ids are stored as a read entry.
        view.loadUrl(brochureUrl);

        interactor.insertReadBrochure(brochureId, publisherId);
    }
}
