/*
 * Checks the Calculator's page geometry without a view: a bitmap fitted into a 1000 by 1000 view,
 * double taps and scrolls, each read back through getCurrentRect. The helper keeps the needed
 * order of calls: set the view rect, then the page bitmap, then fit the page into the view. Tap
 * events are plain ACTION_DOWN events at the given point.
 */
package com.taltatia.zenrorix.brochure_viewer.multipageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The zoom and pan rules of a brochure page in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalculatorTest {

    private static Calculator fittedInto1000x1000(int pageWidth, int pageHeight) {
        Calculator calculator = new Calculator(false, 48);
        calculator.setViewRect(0, 0, 1000, 1000);
        calculator.setBrochureRectForOrientation(Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888), false);
        // Fitting uses both rects set above, so it must come after them.
        calculator.scaleBitmapToFitCanvas();
        return calculator;
    }

    private static MotionEvent tapAt(float x, float y) {
        // Only the action and position matter here; both the down time and the event time are 0.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void aPageIsFittedIntoTheViewAndCentred() {
        Calculator calculator = fittedInto1000x1000(2000, 1500);

        // A 2000 by 1500 page is scaled by 0.5 to 1000 by 750. The spare 250 is split as 125 above
        // and 125 below.
        assertEquals(new RectF(0, 125, 1000, 875), calculator.getCurrentRect());
        assertFalse(calculator.isCurrentlyZoomed());
    }

    @Test
    public void aDoubleTapZoomsInAndASecondOneZoomsBackOut() {
        Calculator calculator = fittedInto1000x1000(2000, 1500);

        // The first double tap returns false and zooms in; the zoomed width is about 4096, with a
        // tolerance of 1.
        assertFalse(calculator.performDoubleTap(tapAt(500, 500)));
        assertTrue(calculator.isCurrentlyZoomed());
        assertEquals(4096, calculator.getCurrentRect().width(), 1);

        // The second double tap returns true and brings back exactly the fitted rect.
        assertTrue(calculator.performDoubleTap(tapAt(500, 500)));
        assertFalse(calculator.isCurrentlyZoomed());
        assertEquals(new RectF(0, 125, 1000, 875), calculator.getCurrentRect());
    }

    @Test
    public void aZoomedPageIsPannedButNoGapOpensAtAViewEdge() {
        Calculator calculator = fittedInto1000x1000(1000, 1000);
        // An unzoomed page that fills the view exactly does not move when scrolled.
        calculator.performScroll(100, 100);
        assertEquals(new RectF(0, 0, 1000, 1000), calculator.getCurrentRect());

        calculator.performDoubleTap(tapAt(0, 0));
        // A very large scroll stops with the left and top edges at 0, so no gap opens at that
        // side. The opposite scroll stops at the right and bottom edges of 1000.
        calculator.performScroll(-10000, -10000);
        assertEquals(0, calculator.getCurrentRect().left, 1);
        assertEquals(0, calculator.getCurrentRect().top, 1);

        calculator.performScroll(10000, 10000);
        assertEquals(1000, calculator.getCurrentRect().right, 1);
        assertEquals(1000, calculator.getCurrentRect().bottom, 1);
    }
}
