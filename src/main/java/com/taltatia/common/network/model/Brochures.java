/*
 * A list of brochures that remembers where and when it was fetched, so callers can tell whether it
 * is stale. The location string, filter string and creation time set by the constructor feed
 * isOld, which BrochuresLoader checks before reusing a cached list. add drops null and expired
 * entries.
 */
package com.taltatia.common.network.model;

import com.taltatia.common.cards.BrochureCardCollection;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Data structure for all brochures. ArrayList.
 */
@SuppressWarnings("ALL")
public class Brochures extends ArrayList<Brochure> implements BrochureCardCollection {

    /**
     * Time after which data gets outdated in Milliseconds.
     */
    private static final long MILLISECS_TILL_INVALID = 15 * 60 * 1000;

    private static final long serialVersionUID = 3000325158617454418L;
    private String dataLocation;
    private String filterParams = null;
    private long timestamp;

    /**
     * Copies the source's timestamp and location, so the copy ages from the original fetch time.
     * filterParams stays null, which makes isOld skip the filter comparison.
     */
    public Brochures(Brochures brochures) {
        this.dataLocation = null;
        this.timestamp = 0;
        this.timestamp = brochures.timestamp;
        this.dataLocation = brochures.dataLocation;
        this.addAll(brochures);
    }

    public Brochures(String aDataLocation, String aFilterParams) {
        this.timestamp = Calendar.getInstance().getTimeInMillis();
        this.dataLocation = aDataLocation;
        this.filterParams = aFilterParams;
    }

    public boolean isEmpty() {
        return this.size() == 0;
    }

    public boolean add(Brochure brochure) {
        // Null and expired brochures are silently refused and return false. addAll, inherited from
        // ArrayList, does not go through this method.
        return  brochure != null && !brochure.isExpired() && super.add(brochure);
    }

    @Override
    public Brochure getBrochure(int position) {
        return get(position);
    }

    public boolean isOld(String paramLocation, String paramFilterParams) {
        // Old when the location is missing or different, when both filter strings exist and
        // differ, or when more than 900000 ms (15 minutes) have passed. For example, a list built
        // at time t and checked at t + 16 minutes with the same location is old.
        return this.dataLocation == null || !this.dataLocation.equals(paramLocation) ||
                this.filterParams != null && paramFilterParams != null && !this.filterParams.equals(paramFilterParams) ||
                Calendar.getInstance().getTimeInMillis() > this.timestamp + 900000;
    }

    public String getDataLocation() {
        return this.dataLocation;
    }

    public String getFilterParams() {
        return this.filterParams;
    }

    public void addBrochure(Brochure brochure) {
        this.add(brochure);
    }

    /**
     * @return the first brochure with the given id, or null when the list holds none
     */
    public Brochure findBrochureById(long brochureId) {
        for (Brochure brochure : this) {
            if (brochure.getId() == brochureId) {
                return brochure;
            }
        }
        return null;
    }

}
