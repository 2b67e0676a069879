/*
 * Loads the clippings for one brochure page, or for a two-page spread, off the UI thread and
 * passes them to a MultiPageView. The constructor injects the repository, doInBackground queries
 * it and merges the pages, and onPostExecute adds the result to the view and enables overlays. The
 * view is held weakly.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.content.Context;
import android.os.AsyncTask;

import com.taltatia.zenrorix.brochure_viewer.multipageview.MultiPageView;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClippingLoaderTask extends AsyncTask<Void, Void, List<Clipping>> {
    @Inject
    ShoppingListRepository mShoppingListRepository;

    private final WeakReference<MultiPageView> mPageView;
    private Context mContext;
    private int[] mZeroBasedPageNumbers;
    private long mBrochureId;


    public ClippingLoaderTask(Context c, int[] zeroBasedPageNumbers, long brochureId, MultiPageView pageView) {
        mContext = c;
        AppDependencyInjection.getComponent(c).inject(this);
        mZeroBasedPageNumbers = zeroBasedPageNumbers;
        mBrochureId = brochureId;
        mPageView = new WeakReference<>(pageView);
    }

    @Override
    protected List<Clipping> doInBackground(Void... params) {

        List<Clipping> clippingsInLeftPage;
        if (mContext == null) {
            clippingsInLeftPage = null;
        } else {
            clippingsInLeftPage = new ArrayList<Clipping>();
            // The repository is queried with one-based numbers, so zero-based index 3 asks for
            // page 4. The array must hold at least one index.
            clippingsInLeftPage.addAll(mShoppingListRepository.getClippingsForPageInBrochure(mZeroBasedPageNumbers[0] + 1, mBrochureId));

            if (mZeroBasedPageNumbers.length == 1 && mZeroBasedPageNumbers[0] >= 2) {
                //first page is likely to contain clipping from left page of the PageSet
                int previousPage = mZeroBasedPageNumbers[0];
                // The zero-based index, read as a one-based number, names the preceding page:
                // index 4 queries page 5 above and page 4 here. Indexes 0 and 1 skip this step.
                List<Clipping> clippingsInRightPage = mShoppingListRepository.getClippingsForPageInBrochure(previousPage, mBrochureId);
                for (Clipping item : clippingsInRightPage) {
                    // Only clippings that reach past that page's right edge (x above 1.0) spill
                    // onto the shown page. For example, x from 1.1 to 1.4 becomes 0.1 to 0.4.
                    if (item.getBottomRightXPosition() > 1.0) {
                        //adjust coordinates to compensate for page width on display
                        item.setBottomRightXPosition((float) (item.getBottomRightXPosition() - 1.0));
                        item.setTopLeftXPosition(item.getTopLeftXPosition() - 1.0f);
                        clippingsInLeftPage.add(item);
                    }
                }

            } else if (mZeroBasedPageNumbers.length == 2) {
                List<Clipping> clippingsInRightPage = mShoppingListRepository.getClippingsForPageInBrochure(mZeroBasedPageNumbers[1] + 1, mBrochureId);
                for (Clipping item : clippingsInRightPage) {
                    // Clippings of the second page are flagged through setInRightPage and appended
                    // after the left page's clippings.
                    item.setInRightPage(true);
                }
                clippingsInLeftPage.addAll(clippingsInRightPage);

            }
        }

        return clippingsInLeftPage;
    }

    @Override
    protected void onPostExecute(List<Clipping> clippings) {
        super.onPostExecute(clippings);
        // Nothing happens for a null list (from a null context), an empty list, or a view that has
        // been collected.
        if (clippings != null && clippings.size() > 0 && mPageView.get() != null) {
            mPageView.get().addClippings(clippings);
            mPageView.get().setShowOverlays(true);
        }
    }


}
