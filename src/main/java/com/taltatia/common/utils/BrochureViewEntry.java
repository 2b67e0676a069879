/*
 * Mutable record of one brochure view: brochure id, publisher id and time. The two-id constructor
 * stamps the current time. The package-private no-arg constructor lets
 * BrochureViewStatsSettingsImpl build an entry from a cursor and fill it through the setters.
 */
package com.taltatia.common.utils;

import java.util.Calendar;
import java.util.Date;

public class BrochureViewEntry {

	private long brochureId;
	private long publisherId;
	private Date date;

	/**
	 * Leaves ids at zero and the date null until the setters run.
	 */
	BrochureViewEntry(){}

	public BrochureViewEntry(long brochureId, long publisherId) {
		this(brochureId, publisherId, Calendar.getInstance().getTime());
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
