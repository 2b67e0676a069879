package com.taltatia.zenrorix.categories;

import com.taltatia.zenrorix.api.categories.response.BrochureApiResponse;
import com.taltatia.zenrorix.api.categories.response.SectorApiResponse;
import com.taltatia.zenrorix.favorites.Favorable;

import java.util.List;

/**
 * Header row of one category in the grid. The category itself can be a favorite (type "SECTOR",
 * value its id). hasOverflow tells that the category has more brochures than the row shows.
 */
public class CategoryHeaderViewModel implements Favorable {

    private final SectorApiResponse sector;
    private final boolean hasOverflow;

    public CategoryHeaderViewModel(SectorApiResponse sector, boolean hasOverflow) {
        this.sector = sector;
        this.hasOverflow = hasOverflow;
    }

    public long getId() {
        return sector.getId();
    }

    public String getName() {
        return sector.getName();
    }

    public boolean hasOverflow() {
        return hasOverflow;
    }

    /** Every brochure of the category, also those past the row. */
    public List<BrochureApiResponse> getBrochures() {
        return sector.getBrochures();
    }

    @Override
    public String getFavoriteType() {
        return "SECTOR";
    }

    @Override
    public String getFavoriteValue() {
        return String.valueOf(sector.getId());
    }
}
