/*
 * Loads, on a background thread, the brochures to show after the last page of a given brochure. It
 * builds a request URL from that brochure id and the user's location, then fetches the list
 * through BrochureHelper. It then drops repeated entries and the brochure itself. onStartLoading
 * hands back the filtered list cached in mBrochures when there is one, and starts a request only
 * otherwise. HTTP, JSON, null-pointer and illegal-state exceptions are printed and leave the cache
 * as it was.
 */
package de.zenrorix.android.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.utils.UrlBuilder;

import org.apache.http.HttpException;
import org.json.JSONException;

public class LastPageLoader extends AsyncTaskLoader<Brochures> {

    private static final String TAG = "LastPageLoader";
    /**
     * Last filtered result; null until a fetch succeeds, and left unchanged when a later fetch
     * fails.
     */
    private Brochures mBrochures;
    private int mBrochureId;

    public LastPageLoader(Context context, int brochureId) {
        super(context);
        this.mBrochureId = brochureId;
    }

    @Override
    protected void onStartLoading() {
        if (mBrochures != null) {
            deliverResult(mBrochures);
        } else {
            forceLoad();
        }
    }

    @Override
    public Brochures loadInBackground() {
        UrlBuilder urlBuilder = new UrlBuilder("brochureLastPage");
        urlBuilder.location();
        urlBuilder.param("brochureId", mBrochureId);
        String url;
        Brochures newBrochures = null;
        try {
            url = urlBuilder.buildUrl(getContext().getApplicationContext());
            newBrochures = BrochureHelper.getLastPageDisplayBrochures(getContext(), url);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }

        // A failed fetch leaves newBrochures null, so the previous cache is returned, which may
        // itself still be null.
        if (newBrochures != null) { // remove duplicate entries and the one of this brochure
            mBrochures = purgeBrochuresHelper(newBrochures, mBrochureId);
        }
        return mBrochures;
    }

    /**
     * Keeps the first occurrence of each id in the original order and drops every entry whose id
     * equals brochureId; the inner scan over newList makes this quadratic in the list size.
     * Example: ids [7, 3, 7, 5, 3] with brochureId 5 give [7, 3].
     */
    private Brochures purgeBrochuresHelper(Brochures origBrochures, int brochureId) {
        // build a new list without the given brochure
        Brochures newList = new Brochures(getContext());
        for (int i = 0; i < origBrochures.size(); i++) {
            boolean doAdd = true;
            if (origBrochures.get(i).getId() != brochureId) {

                for (int j = 0; j < newList.size(); j++) { // remove any duplicates entries, e.g. when brochures are repeated.
                    if (origBrochures.get(i).getId() == newList.get(j).getId()) {
                        doAdd = false;
                        break;
                    }
                }
            } else {
                doAdd = false;
            }
            if (doAdd) {
                newList.add(origBrochures.get(i));
            }
        }
        return newList;
    }
}
