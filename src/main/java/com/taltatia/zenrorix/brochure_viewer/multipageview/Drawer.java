package com.taltatia.zenrorix.brochure_viewer.multipageview;

import android.graphics.Canvas;

/**
 * An common interface for all components which may be added to  {@link MultipageView}
 */
public interface Drawer {
    /**
     * Draw method should be called by {@link MultipageView} in onDraw method
     * @param canvas an canvas to draw on
     */
    public void draw(Canvas canvas);
}
