/*
 * Holds a page's overlays in a list that can be replaced, appended to, marked as on the right
 * page, sorted and searched for coupons. Sorting orders overlays by the sum of their top corner's
 * x and y, so overlays nearer the top left come first.
 */
package de.zenrorix.android.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductOverlays {

    public static final String COUPONS = "coupons";
    public static final String PRODUCTS = "products";
    public static final String LINKOUTS = "linkouts";
    private List<ProductOverlay> overlays = new ArrayList<ProductOverlay>();

    public List<ProductOverlay> getOverlays() {
        return overlays;
    }

    public void setOverlays(List<ProductOverlay> overlays) {
        this.overlays = overlays;
    }

    public void add(ProductOverlay overlay) {
        overlays.add(overlay);
    }

    /**
     * Marks only the overlays present at the time of the call. Overlays added later are not
     * marked.
     */
    public void setInRightPage() {
        for (ProductOverlay overlay : overlays) {
            overlay.getPosition().setInRightPage(true);
        }
    }

    public void sort() {
        Comparator<ProductOverlay> comparator = new ProductOverlayComparator();
        Collections.sort(overlays, comparator);
    }

    public boolean hasCouponsOverlays() {

        // overlays is null only after setOverlays(null), and in that case the other methods would
        // throw.
        if (overlays != null) {

            for (ProductOverlay overlayIter : overlays) {

                if (overlayIter instanceof ProductCouponOverlay)
                    return true;
            }
        }

        return false;
    }

    public class ProductOverlayComparator implements Comparator<ProductOverlay> {

        @Override
        public int compare(ProductOverlay o1, ProductOverlay o2) {

            float x1 = o1.getPosition().getTop().x;
            float x2 = o2.getPosition().getTop().x;
            float y1 = o1.getPosition().getTop().y;
            float y2 = o2.getPosition().getTop().y;

            // Compares x + y of each top corner. For example, (0.1, 0.5) sums to 0.6 and sorts
            // after (0.3, 0.2), which sums to 0.5. Equal sums compare as 0, and since
            // Collections.sort is stable, those overlays keep their existing order.
            return x1 + y1 > x2 + y2 ? 1 : x1 + y1 < x2 + y2 ? -1 : 0;
        }

    }
}
