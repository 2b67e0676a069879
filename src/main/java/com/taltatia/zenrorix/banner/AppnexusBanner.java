/*
 * Adapts an AppNexus BannerAdView to the shelf banner contract. The host inflates the layout named
 * by getViewResourceId and passes the view to bindBannerView. That call attaches the stored
 * key/value pairs as custom keywords and registers this object as the ad listener. refresh later
 * asks the view to load an ad. Load success, load failure and clicks are passed on to the shelf
 * listener when one is set, while expand and collapse events are only logged.
 */
package com.taltatia.zenrorix.banner;

import android.os.Handler;
import android.util.Pair;
import android.view.View;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.ResultCode;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.shelf.ShelfItemClickListener;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppnexusBanner extends BaseOfferBanner implements AdListener {
    /**
     * Read only inside bindBannerView, so keys set after binding never reach the ad view.
     */
    private List<Pair<String, String>> offerBannerKeys;
    private ShelfItemClickListener shelfItemClickListener;
    /**
     * Stays null until bindBannerView runs; refresh checks it so that a call made before binding
     * does nothing.
     */
    private BannerAdView bannerAdView;

    @Override
    public void setOfferBannerKeys(List<Pair<String, String>> offerBannerKeys) {
        this.offerBannerKeys = offerBannerKeys;
    }

    @Override
    public void bindBannerView(View view, Picasso pis) {
        // The cast throws ClassCastException unless the inflated layout's root view is a
        // BannerAdView.
        bannerAdView = (BannerAdView) view;

        addBannerCustomKeys(bannerAdView);
        // Register the listener on every bind so that load, failure and click callbacks reach this
        // object for the view currently bound.
        bannerAdView.setAdListener(this);
        Hipster.d("opensdk requested %s x %s", bannerAdView.getAdWidth(), bannerAdView.getAdHeight());
    }

    @Override
    public int getViewResourceId() {
        return R.layout.shelf_banner_header_appnexus;
    }

    @Override
    public void setShelfListener(ShelfItemClickListener listener) {
        shelfItemClickListener = listener;
    }

    @Override
    public void onAdLoaded(AdView adView) {
        Hipster.i("opensdk adLoaded");

        // No listener set means the loaded ad is only logged.
        if (shelfItemClickListener != null) {
            shelfItemClickListener.onAppnexusAdLoaded(this);
        }
    }

    @Override
    public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
        // The shelf listener is told first, then the failure is logged with the SDK's result code.
        if (shelfItemClickListener != null) {
            shelfItemClickListener.onAdFailed();
        }

        Hipster.e("opensdk Error loading banner %s", resultCode).send();
    }

    @Override
    public void onAdExpanded(AdView adView) {
        Hipster.d("opensdk onAdExpanded");
    }

    @Override
    public void onAdCollapsed(AdView adView) {
        Hipster.d("opensdk onAdCollapsed");
    }

    @Override
    public void onAdClicked(AdView adView) {
        Hipster.i("opensdk appNexus ad click");

        if (shelfItemClickListener != null) {
            shelfItemClickListener.onBannerClick(this);
        }
    }

    @Override
    public void refresh() {
        if (bannerAdView != null) {
            //Put ad loading request at the end of the main thread queue
            Handler handler = new Handler();
            handler.postDelayed(() -> bannerAdView.loadAd(), 1);
        }
    }

    private void addBannerCustomKeys(BannerAdView bannerAdView) {
        // A null list is only logged. An empty list adds nothing. A list such as [("a","1"),
        // ("b","2")] leads to two addCustomKeywords calls, made in list order.
        if (offerBannerKeys == null) {
            Hipster.i("offerBanner custom keys are null");
        } else {
            for (Pair<String, String> key : offerBannerKeys) {
                bannerAdView.addCustomKeywords(key.first, key.second);
            }
        }
    }
}
