/*
 * Makes the first grid position span every column while a header is shown, and gives all other
 * positions a single span.
 */
package com.taltatia.zenrorix.external_offers.list;

import android.support.v7.widget.GridLayoutManager;

public class ExternalOffersGridLayoutSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final int columns;

    private boolean showHeader;

    public ExternalOffersGridLayoutSpanSizeLookup(int columns, boolean showHeader) {
        this.columns = columns;
        this.showHeader = showHeader;
    }

    @Override
    public int getSpanSize(int position) {
        // With 3 columns and a header, position 0 spans 3 columns and position 1 spans 1.
        return (position <= 0 && showHeader) ? columns : 1;
    }
}
