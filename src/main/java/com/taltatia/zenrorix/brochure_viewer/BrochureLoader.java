/*
 * Loads one brochure's details on a background thread through the Android Loader framework. The
 * constructor injects the network, URL and parser dependencies before storing the id and image
 * names. onStartLoading returns the cached brochure when its id matches, and otherwise starts
 * loadInBackground. That method fetches JSON from the brochureDetails URL, parses it and wraps the
 * result in a BrochureLoadEvent.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltatia.common.brochures.BrochureParser;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONObject;

public class BrochureLoader extends AsyncTaskLoader<BrochureLoadEvent> {

    private final long brochureId;
    private String imageNormal;
    private String imageZoom;

    /**
     * Written by loadInBackground on the worker thread and read by onStartLoading to skip a second
     * fetch.
     */
    private Brochure brochure;

    @Inject
    NetworkConnector webConnector;
    @Inject
    UrlBuilderFactory urlBuilderFactory;
    @Inject
    BrochureParser brochureParser;

    public BrochureLoader(Context context, long brochureId, String normalImage, String zoomImage) {
        super(context);
        // Injection runs before the fields are set so that webConnector, urlBuilderFactory and
        // brochureParser are ready before any load.
        AppDependencyInjection.getComponent(context).inject(this);

        this.brochureId = brochureId;
        this.imageNormal = normalImage;
        this.imageZoom = zoomImage;
    }

    @Override
    protected void onStartLoading() {
        // Check if we already have the brochure or if we need to load it
        if (brochure != null && brochure.getId() == brochureId) {
            deliverResult(new BrochureLoadEvent(brochure));
        } else {
            forceLoad();
        }
    }

    @Override
    public BrochureLoadEvent loadInBackground() {

        JSONObject data = null;
        try {
            data = webConnector.getHttpJson(getBrochureUrl());
            // The normal and zoom image names plus the true flag go to the parser together with
            // the fetched JSON.
            brochure = brochureParser.parseBrochure(data, imageNormal, imageZoom, true);
        } catch (Exception e) {
            Hipster.e(data == null ? "JSON is null" : data.toString());
            brochure = null;

            Hipster.e(e).send();
        }
        // An event is delivered even after a failure, carrying a null brochure.
        return new BrochureLoadEvent(brochure);
    }

    private String getBrochureUrl() throws IllegalArgumentException, IOException {
        // For brochureId 42 the builder appends the single path segment "42" to the
        // brochureDetails base.
        return urlBuilderFactory.createBuilder("brochureDetails")
                .addPathSegments(String.valueOf(brochureId))
                .buildUrl();
    }

}
