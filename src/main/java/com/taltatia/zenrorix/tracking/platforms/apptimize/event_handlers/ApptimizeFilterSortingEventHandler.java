package com.taltatia.zenrorix.tracking.platforms.apptimize.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.FilterSortingSettingsChanged;
import com.taltatia.zenrorix.tracking.events.FilterViewCreated;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeEventHandler;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

/**
 * Handler to track different activities in the filter and sorting and map the selected sorting
 * to the corresponding Apptimize track
 */
public class ApptimizeFilterSortingEventHandler extends ApptimizeEventHandler {

    /**
     * Creates a new ApptimizeEventHandler that handles filter and sorting events
     * @param wrapper the apptimize wrapper
     * @param storage the settings storage
     */
    public ApptimizeFilterSortingEventHandler(ApptimizeWrapper wrapper, SettingsStorage storage) {
        super(wrapper, storage);
    }

    /**
     * Types 51 and 52 are accepted by number alone. Map picks its branch by runtime class, so a 51
     * or 52 event of another class keeps order 0.
     */
    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // 51 and 52 are the filter sorting changed and filter view created event types
        return (event.getType() == 51 || event.getType() == 52);
    }

    @Override
    protected String map(TrackingEvent event) {

        // The default of 0 maps to "ShelfSortingNew", so an event of neither class is tracked as
        // the new sorting.
        int selectedOrder = 0;

        if (event instanceof FilterSortingSettingsChanged) {
            FilterSortingSettingsChanged changedEvent = (FilterSortingSettingsChanged) event;
            selectedOrder = changedEvent.getOrderSelected();
        } else if (event instanceof FilterViewCreated) {
            FilterViewCreated viewCreatedEvent = (FilterViewCreated) event;
            selectedOrder = viewCreatedEvent.getSortingOption();
        }

        // 0 gives "ShelfSortingNew", 2 gives "ShelfSortingPopular", and 1 or any other value (for
        // example 5 or -1) gives "ShelfSortingNearby".
        return (selectedOrder == 1 ? "ShelfSortingNearby" : (selectedOrder == 2 ? "ShelfSortingPopular" : (selectedOrder == 0 ? "ShelfSortingNew" : "ShelfSortingNearby")));
    }
}
