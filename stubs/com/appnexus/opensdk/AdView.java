/*
 * Stand-in for the AppNexus SDK (not on Maven Central): serves no ads. With no ad server, every request
 * ends as "no ad", reported to the listener like a failed request.
 */
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/** A view that requests an ad for its placement and would show it. */
public abstract class AdView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, String> customKeywords = new HashMap<>();
    private String placementId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stored only; no ad request carries it in this stub.
     */
    public void setPlacementID(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Adds a targeting keyword that goes out with each ad request. */
    public void addCustomKeywords(String key, String value) {
        // Kept only: this stub sends no request, so the keywords reach no server.
        customKeywords.put(key, value);
    }

    /**
     * Sends an ad request. Returns true when the request went out; its answer, "no ad", reaches the
     * listener later on the main thread, as a server's answer would.
     */
    public boolean loadAd() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdRequestFailed(AdView.this, ResultCode.UNABLE_TO_FILL);
                }
            }
        });
        return true;
    }
}
