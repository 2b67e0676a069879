/*
 * Contract for storing and querying which brochures were viewed. It covers publisher records,
 * single and batch read-status lookups, filtered view history and a full wipe, plus helpers that
 * map booleans to and from SQL integers.
 */
package com.taltatia.common.utils;

import com.taltatia.common.cards.BrochureCardCollection;
import com.taltatia.common.network.model.Brochure;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface BrochureViewStatsSettings {
    int getSQLBoolean(boolean booleanValue);
    boolean getJavaBoolean(int sqlBooleanValue);
	void insertPublisher(long pubId);
	void insertReadBrochures(List<BrochureViewEntry> brochures);
	void insertReadBrochure(BrochureViewEntry brochure);
	boolean isReadBrochure(long id);
    boolean isReadBrochure(Brochure brochure);
	List<Boolean> areReadBrochures(BrochureCardCollection brochures);
	Map<Long, Boolean> areReadBrochures(Set<Long> brochureIds);
	List<BrochureViewEntry> getReadBrochures(Long brochureId, Integer publisherId, Date fromDate);
	List<Long> getReadBrochureIds();
	void dropDb();
}
