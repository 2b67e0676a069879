/*
 * Declares the contract for fetching malls and stores around a point, either within a
 * latitude/longitude box or narrowed by a Filter that pairs a FilterMode with an id.
 */
package com.taltatia.zenrorix.api.malls_and_stores;

import com.taltatia.zenrorix.api.malls_and_stores.response.MallsAndStoresResponse;

import rx.Observable;

public interface MallsAndStoresApi {
    Observable<MallsAndStoresResponse> gatMallsAndStores(boolean provideOpeningHours, double lat, double lng, double minLat, double minLng, double maxLat, double maxLng, int limit, Filter filter);

    enum FilterMode {
        NONE, MALL, RETAILER, STORE, PUBLISHER, BROCHURE
    }

    /**
     * Carries which kind of entity narrows the search and that entity's id.
     */
    class Filter {
        private final FilterMode mode;
        private final String id;

        public Filter(FilterMode mode, String id) {
            this.mode = mode;
            this.id = id;
        }

        public FilterMode getMode() {
            return mode;
        }

        public String getId() {
            return id;
        }
    }
}
