/*
 * Holds the overlays parsed for a brochure in insertion order and can reorder them by position.
 * Instances are created only within this package, because the constructor is package-private.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductOverlays {

    /*
     * JSON keys the overlays are read from, they must match the json
     */
    static final String PRODUCTS = "products";
    static final String LINKOUTS = "linkouts";
    public static final String COUPONS = "coupons";

    private List<ProductOverlay> overlays;

    ProductOverlays() {
        overlays = new ArrayList<>();
    }

    /**
     * Returns the live list, so changes the caller makes alter this object's contents.
     */
    public List<ProductOverlay> getOverlays() {
        return this.overlays;
    }

    public void add(ProductOverlay overlay) {
        overlays.add(overlay);
    }

    /**
     * Sorts according to the sum of the x- and y-coordinate of the overlay's top position.
     */
    public void sort() {
        Collections.sort(this.overlays, new ProductOverlayComparator());
    }

    private static class ProductOverlayComparator implements Comparator<ProductOverlay> {

        @Override
        public int compare(ProductOverlay lhs, ProductOverlay rhs) {
            ProductOverlay.Position lhsPos = lhs.getPosition();
            ProductOverlay.Position rhsPos = rhs.getPosition();
            PointF rightOverlayTopPoint = rhsPos.getTop();
            PointF leftOverlayTopPoint = lhsPos.getTop();
            // Ranks by x + y of the top point, so overlays nearer the top-left come first. For
            // example, top (0.2, 0.3) sums to 0.5 and sorts before (0.4, 0.4) at 0.8. Equal sums
            // keep their previous order because Collections.sort is stable.
            float lhsSum = leftOverlayTopPoint.x + leftOverlayTopPoint.y;
            float rhsSum = rightOverlayTopPoint.x + rightOverlayTopPoint.y;
            return Float.compare(lhsSum, rhsSum);
        }
    }
}
