/*
 * Defines the contract for announcing home tab changes. As a page change listener it receives
 * pager callbacks, and it exposes one stream of LEAVE/VISIT events per section and one stream of
 * extras bundles taken from incoming intents.
 */
package com.taltatia.zenrorix.navigation.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import rx.Observable;

public interface HomeSectionEventBus extends ViewPager.OnPageChangeListener {

    /**
     * Intent extra key whose Bundle value onNewIntent forwards to the extras stream.
     */
    String EXTRA_TABBED_FRAGMENTS_EXTRAS = "extraTabbedFragmentsExtras";

    void onNewIntent(Intent intent);

    Observable<Bundle> getHomeExtrasUpdatedObservable();

    Observable<HomeSectionEventBus.Event> getHomeSectionNavigationObservable();

    enum Type {
        /**
         * Event emitted when a home section (tab) was left.
         */
        LEAVE,
        /**
         * Event emitted when a home section (tab) was visited.
         */
        VISIT
    }

    class Event {

        private final Type type;
        private final HomeSection section;

        public Event(Type type, HomeSection section) {
            this.type = type;
            this.section = section;
        }

        public Type getType() {
            return type;
        }

        public HomeSection getSection() {
            return section;
        }

    }
}
