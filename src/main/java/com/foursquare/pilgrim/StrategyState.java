/*
 * Loads the motion model from the app's assets and hands it to the strategies through getHmmModel.
 * load reads the whole file as UTF-8 text, parses it with ComponentFactory into HmmJsonModel and
 * wraps the result in HmmModel.
 */
package com.foursquare.pilgrim;

import android.content.Context;

import com.foursquare.api.types.HmmJsonModel;
import com.foursquare.internal.core.ComponentFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * What the strategies share but do not store: the motion model, read from the pilgrim_hmm.json
 * asset.
 */
final class StrategyState {
    static final String MODEL_ASSET = "pilgrim_hmm.json";

    private final HmmModel hmmModel;

    StrategyState(HmmModel hmmModel) {
        this.hmmModel = hmmModel;
    }

    HmmModel getHmmModel() {
        return hmmModel;
    }

    static StrategyState load(Context context) throws IOException {
        // A missing asset throws IOException, which reaches PilgrimSdk.onLocations and is reported
        // there.
        InputStream in = context.getAssets().open(MODEL_ASSET);
        try {
            Reader reader = new InputStreamReader(in, Charset.forName("UTF-8"));
            StringBuilder json = new StringBuilder();
            char[] buffer = new char[2048];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                json.append(buffer, 0, read);
            }
            return new StrategyState(new HmmModel(ComponentFactory.fromJson(json.toString(), HmmJsonModel.class)));
        } finally {
            // Closing in finally releases the asset stream even when reading or parsing fails.
            in.close();
        }
    }
}
