/*
 * Holds one offer banner's deep link, nested image URL map, validity dates and tracking URLs, and
 * draws it into a shelf header view. The repository builds it from an API response and may later
 * replace its link through setLink once a slot link is resolved. A shelf calls setShelfListener,
 * which reports the banner as loaded, and then bindBannerView, which loads the image and sends
 * clicks back to that listener.
 */
package com.taltatia.zenrorix.repository.offer_banner;

import android.view.View;
import android.widget.ImageView;

import com.taltatia.zenrorix.banner.BaseOfferBanner;
import com.taltatia.zenrorix.shelf.ShelfItemClickListener;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.Map;

@Deprecated
public class OfferBanner extends BaseOfferBanner {

    private String link;
    /**
     * Keyed by device size, then orientation, then density, as built in
     * OfferBannerRepositoryImpl.getImagesMap.
     */
    private final Map<String, Map<String, Map<String, String>>> images;
    private final Date validFrom;
    private final Date valdUntil;
    private final String clickTrackingUrl;
    private final String impressionTrackingUrl;
    /**
     * Stays null until setShelfListener runs, so clicks before that are ignored.
     */
    private ShelfItemClickListener shelfItemClickListener;

    @Deprecated
    public OfferBanner(String link, Map<String, Map<String, Map<String, String>>> images, Date validFrom, Date valdUntil, String clickTrackingUrl, String impressionTrackingUrl) {
        this.link = link;
        this.images = images;
        this.validFrom = validFrom;
        this.valdUntil = valdUntil;
        this.clickTrackingUrl = clickTrackingUrl;
        this.impressionTrackingUrl = impressionTrackingUrl;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Deprecated
    public Map<String, Map<String, Map<String, String>>> getImages() {
        return images;
    }

    @Deprecated
    public Date getValidFrom() {
        return validFrom;
    }

    @Deprecated
    public Date getValidUntil() {
        return valdUntil;
    }

    @Override
    public String getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    @Override
    public String getImpressionTrackingUrl() {
        return impressionTrackingUrl;
    }

    @Override
    public void setShelfListener(ShelfItemClickListener listener) {
        shelfItemClickListener = listener;
        shelfItemClickListener.onAdLoaded(this);
    }

    @Deprecated
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    @Deprecated
    public void bindBannerView(View view, Picasso imageLoader) {
        // The three resource strings must match keys in images (phone or tablet, portrait or
        // landscape, mdpi to xxhdpi), since each get result is dereferenced; the view must also be
        // an ImageView for the cast.
        imageLoader.load(images
                .get(view.getResources().getString(R.string.bannerSize))
                .get(view.getResources().getString(R.string.bannerOrientation))
                .get(view.getResources().getString(R.string.bannerDpi)))
                .into((ImageView) view);
        view.setOnClickListener(v -> {
            if (shelfItemClickListener != null) {
                shelfItemClickListener.onBannerClick(this);
            }
        });
    }

    @Override
    public int getViewResourceId() {
        return R.layout.shelf_banner_header;
    }
}
