/*
 * Loads, off the main thread, the brochures listed after the last page of one brochure. It builds
 * a "brochureLastPage" URL from the device location and the brochure id, fetches its JSON and
 * turns it into a list through BrochuresManager. That list is then stripped of the viewed brochure
 * and of repeated ids. The result is cached in the loader, so a later start delivers it at once
 * instead of fetching again.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LastPageLoader extends AsyncTaskLoader<Brochures> {

    @Inject
    BrochuresManager mBrochuresManager;
    @Inject
    NetworkConnector mWebConnector;
    @Inject
    UrlBuilderFactory mUrlBuilderFactory;

    private Brochures mBrochures;
    private long mBrochureId = 0L;

    public LastPageLoader(Context context, long brochureId) {
        super(context);
        // Injection runs first, so the three injected fields are set before any load can start.
        AppDependencyInjection.getComponent(context).inject(this);

        mBrochureId = brochureId;
    }

    @Override
    protected void onStartLoading() {
        // A cached list skips the network entirely; forceLoad is called only when nothing has
        // loaded yet.
        if (mBrochures != null) {
            deliverResult(mBrochures);
        } else {
            forceLoad();
        }
    }

    @Override
    public Brochures loadInBackground() {
        try {
            UrlBuilder builder = mUrlBuilderFactory.createBuilder("brochureLastPage");
            try {
                builder.location();
            } catch (LocationNotSetException e) {
                e.printStackTrace();
                return null;
            }
            builder.brochureId(mBrochureId);

            String url = builder.buildUrl();
            JSONObject brochuresJSON = mWebConnector.getHttpJson(url);
            final Brochures remoteSectorBrochures = mBrochuresManager.getLastPageDisplayBrochures(brochuresJSON);

            if (remoteSectorBrochures != null) {
                Hipster.d("last page loaded %d", remoteSectorBrochures.size());
                // The cache is replaced only on a successful parse; otherwise the previous list,
                // or null on a first load, is returned.
                mBrochures = purgeBrochuresHelper(remoteSectorBrochures, mBrochureId);
            } else {
                Hipster.w("last page loading failed");
            }
        } catch (IOException | JSONException | NullPointerException | IllegalStateException e) {
            e.printStackTrace();
        }
        return mBrochures;
    }

    /**
     * Keeps the first entry for each id, drops every entry with brochureId, and preserves order.
     * For example, ids 7,3,7,5 with brochureId 5 become 7,3.
     */
    private Brochures purgeBrochuresHelper(Brochures origBrochures, long brochureId) {
        Brochures result = mBrochuresManager.createEmpty();
        for (int i = 0; i < origBrochures.size(); ++i) {

            boolean existInNewList = false;
            if (origBrochures.get(i).getId() != brochureId) {
                for (int j = 0; j < result.size(); ++j) {
                    if (origBrochures.get(i).getId() == result.get(j).getId()) {
                        existInNewList = true;
                        break;
                    }
                }
            } else {
                existInNewList = true;
            }

            if (!existInNewList) {
                result.add(origBrochures.get(i));
            }
        }

        return result;
    }
}
