/*
 * Records one brochure view: the brochure id, its publisher id and when it happened. The
 * ViewerBrochure constructor stamps the current time, while the three-value constructor and the
 * setters let a stored entry be rebuilt with its original date.
 */
package de.zenrorix.android.models;

import java.util.Calendar;
import java.util.Date;

public class BrochureViewEntry {
    private long brochureId;
    private long publisherId;
    private Date date;

    public BrochureViewEntry() {
    }

    /**
     * Copies both ids once, and takes the date from Calendar.getInstance(), which gives the
     * current moment.
     */
    public BrochureViewEntry(ViewerBrochure brochure) {
        this.brochureId = brochure.getId();
        this.publisherId = brochure.getPublisherId();
        this.date = Calendar.getInstance().getTime();
    }

    public BrochureViewEntry(long brochureId, long publisherId, Date date) {
        this.brochureId = brochureId;
        this.publisherId = publisherId;
        this.date = date;
    }


    public long getBrochureId() {
        return brochureId;
    }

    public void setBrochureId(long brochureId) {
        this.brochureId = brochureId;
    }

    public long getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
