/*
 * Holds one brochure as read from the server and exposes it to card views through the binder
 * interfaces it implements. Identity is the brochure id alone: equals and hashCode use only
 * brochureId, while compareTo orders by valid-from date. The date setters also store a display
 * string built with DateHelper, and setPublishedDate recomputes the cached "new" flag, so dates
 * should go through these setters. Per-page data is kept in arrays indexed by page number,
 * separately from the whole-brochure flags of the same names.
 */
package com.taltatia.common.network.model;

import android.content.Context;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.cards.CardDistanceBinder;
import com.taltatia.common.location.LocationFormatter;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.common.utils.ValidityFormatter;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Brochure implements Serializable, BrochureCardBinder.BrochureCardModel, BrochureSimpleCardView.BrochureBinder, CardDistanceBinder.CardDistanceModel, Comparable<Brochure> {

    // 3 days in ms
    private static final long DAYS_BEFORE_NEW = 259200000;
    @SuppressWarnings("unused")
    private static final long DAY_IN_MS = 1000 * 60 * 60 * 24;
    private static final long serialVersionUID = 74753431;
    private String brochurePreviewImage;
    private String city;
    /**
     * Boxed so it can stay unset. getDistance unboxes it, so setDistance has to have run first.
     */
    private Double distance;
    private String distancePretty;
    private long brochureId;
    private int retailerId;
    private int mallId;
    private boolean isRead;
    private boolean isExpired;
    private String publisherName;
    private Date validFrom;
    private Date validUntil;
    private String publishedDateFormatted;
    private String title;
    /**
     * Defaults to the construction time, so a brochure whose publish date is never set counts as
     * new for three days after it is built.
     */
    private Date publishedDate = new Date();
    private String[] normalImageUrls;
    private String brochureWidgetPreviewImage;
    private String[] zoomImageUrls;
    private String[] previewImageUrls;
    private boolean[] hasProducts;
    private List<Badge> badgeList;
    private boolean couponsFlag;
    private boolean productsFlag;
    private boolean linkoutsFlag;
    private boolean showValidity;
    private List<Long> couponsIds;
    private String validFromFormatted;
    private String validUntilFormatted;
    private String retailerName;
    /**
     * Cached result of isNewBrochure(Date), where null means not computed yet. Once set, it is not
     * refreshed as time passes; only another setPublishedDate call updates it.
     */
    private Boolean isNewBrochure;
    private int pageCount;
    /**
     * 0 means retailer, 1 manufacturer and 2 mall, as read by isRetailer, isManufacturer and
     * isMall.
     */
    private int publisherType;
    private long publisherId;
    private String[] directBrochureUrls;
    private BrochureSector brochureSector;
    private String publisherIconUrl;
    private Type type;

    /**
     * Per-page flags indexed by page number. They are distinct from couponsFlag and linkoutsFlag,
     * which describe the whole brochure.
     */
    private boolean[] hasCoupons;
    private boolean[] hasLinkouts;

    /**
     * True when the date falls within the last DAYS_BEFORE_NEW ms (259200000 = 3 × 86400000). For
     * example, a brochure published 2 days ago is after now minus 3 days and so is new; one
     * published 4 days ago is not.
     */
    private static boolean isNewBrochure(Date date) {
        Date temp = new Date(System.currentTimeMillis() - DAYS_BEFORE_NEW);
        return date.after(temp);
    }

    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, the same scheme
        // Long.hashCode uses. This keeps it consistent with equals, which compares only ids.
        return (int) (this.brochureId ^ (this.brochureId >>> 32));
    }

    public boolean equals(Object obj) {
        if (obj instanceof Brochure) {
            Brochure temp = (Brochure) obj;
            return this.brochureId == temp.brochureId;
        } else {
            return false;
        }
    }

    public int compareTo(Brochure another) {
        // Equal ids compare as 0. Otherwise the order is by valid-from date, so two different
        // brochures with the same start date also compare as 0. Both brochures need validFrom set.
        return another.getId() == this.getId() ? 0 : this.getValidFromDate().compareTo(another.getValidFromDate());
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public boolean isMall() {
        return publisherType == 2;
    }

    @Override
    public boolean isManufacturer() {
        return publisherType == 1;
    }

    @Override
    public String getBrochurePreviewImage() {
        return this.brochurePreviewImage;
    }

    @Override
    public boolean isRead() {
        return this.isRead;
    }

    public boolean isNewBrochure() {
        if (this.isNewBrochure != null) {
            return this.isNewBrochure;
        } else {
            this.isNewBrochure = isNewBrochure(this.publishedDate);
            return this.isNewBrochure;
        }
    }

    public boolean hasCoupons() {
        return this.couponsFlag;
    }

    @Deprecated
    public String getValidityText(ValidityFormatter validityFormatter) {
        // Returns an empty string when showValidity is false. Otherwise both validFrom and
        // validUntil must be set.
        return hideValidityText() ? "" : validityFormatter.format(validFrom.getTime(), validUntil.getTime());
    }

    public boolean hasBadge() {
        return this.badgeList != null && !this.badgeList.isEmpty();
    }

    public List<Badge> getBadgeList() {
        return this.badgeList;
    }

    @Override
    public String getPrettyDistance() {
        return this.distancePretty;
    }

    @Override
    public boolean isRetailer() {
        return publisherType == 0;
    }

    @Override
    public int getRetailerIdInt() {
        return retailerId;
    }

    @Override
    public int getMallIdInt() {
        return mallId;
    }

    public void setBadgeList(List<Badge> badgeParserList) {
        this.badgeList = badgeParserList;
    }

    public long getId() {
        return brochureId;
    }

    @Override
    public String getPublisherName() {
        return publisherName;
    }

    @Override
    public String getBrochurePreviewImageUrl(BitmapUtils.ImageSize size) {
        // The requested size is ignored, and every size gets the same preview URL.
        return this.brochurePreviewImage;
    }

    @Override
    public String getPublishDate() {
        return publishedDateFormatted;
    }

    @Override
    public String getValidFrom() {
        return validFromFormatted;
    }

    public void setValidFrom(Date aValidFrom) {
        validFrom = aValidFrom;
        // If the formatter rejects the date, the error is logged and validFromFormatted keeps its
        // previous text, although validFrom has already been updated.
        try {
            validFromFormatted = DateHelper.dateInFormat().format(validFrom);
        } catch (IllegalArgumentException exception) {
            Hipster.e(exception, "Trying to format incompatible date! ");
        }
    }

    @Override
    public String getValidUntil() {
        return this.validUntilFormatted;
    }

    @Override
    public List<Badge> getBadges() {
        return this.badgeList;
    }

    @Override
    public String getPublisherType() {
        // Any code other than 1 or 2 is reported here as RETAILER, although isRetailer is true
        // only for 0.
        return publisherType == 1 ? "MANUFACTURER" :
                publisherType == 2 ? "MALL" : "RETAILER";
    }

    @Override
    public long getPublisherId() {
        return this.publisherId;
    }

    @Override
    public boolean hideValidityText() {
        return !showValidity;
    }

    public void setPublisherId(long aPublisherId) {
        publisherId = aPublisherId;
    }

    public void setPublisherType(int aPublisherType) {
        publisherType = aPublisherType;
    }

    public void setValidUntil(Date aValidUntil) {
        validUntil = aValidUntil;
        // Unlike setValidFrom, a formatting error here is not caught and reaches the caller.
        validUntilFormatted = DateHelper.dateInFormat().format(validUntil);
    }

    public void setPublisherName(String aPublisherName) {
        publisherName = aPublisherName;
    }

    @Override
    public double getDistance() {
        return this.distance.doubleValue();
    }

    public long getMallId() {
        return (long) this.mallId;
    }

    public void setMallId(int paramMallId) {
        mallId = paramMallId;
    }

    public long getRetailerId() {
        return (long) this.retailerId;
    }

    public void setRetailerId(int paramRetailerId) {
        retailerId = paramRetailerId;
    }

    public String getPageImageUrl(int paramPageNo, boolean paramZoom) {
        // When explicit URL arrays are set, the zoom flag picks zoomImageUrls or normalImageUrls
        // at the page index. Otherwise the URL is derived from the preview image: for page 3,
        // "190x200" becomes "normal" and "page_0" becomes "page_3".
        return this.normalImageUrls != null ?
                (paramZoom ? this.zoomImageUrls[paramPageNo] : this.normalImageUrls[paramPageNo]) :
                this.brochurePreviewImage.replace("190x200", "normal").replace("page_0", "page_" + paramPageNo);
    }

    public String getPagePreviewImageUrl(int paramPageNo) {
        // Returns null past the end of the preview array rather than throwing, but the array
        // itself must be set.
        return paramPageNo >= this.previewImageUrls.length ? null : this.previewImageUrls[paramPageNo];
    }

    public boolean getHasProducts(int paramPageNo) {
        // Pages beyond the array count as having no products. getHasCoupons follows the same rule,
        // and getHasLinkouts also treats a null array as false.
        return paramPageNo < this.hasProducts.length && this.hasProducts[paramPageNo];
    }

    public boolean hasProducts() {
        return this.productsFlag;
    }

    /**
     * Sets the whole-brochure flag read by hasProducts, not the per-page array set by the
     * boolean[] overload.
     */
    public void setHasProducts(boolean paramHasProducts) {
        this.productsFlag = paramHasProducts;
    }

    public boolean getHasCoupons(int paramPageNo) {
        return paramPageNo < this.hasCoupons.length && this.hasCoupons[paramPageNo];
    }

    public void setHasCoupons(boolean paramHasCoupons) {
        this.couponsFlag = paramHasCoupons;
    }

    public boolean getHasLinkouts(int paramPageNo) {
        return (this.hasLinkouts != null) && paramPageNo < this.hasLinkouts.length && this.hasLinkouts[paramPageNo];
    }

    public void setHasLinkouts(boolean paramHasLinkouts) {
        this.linkoutsFlag = paramHasLinkouts;
    }

    public List<Long> getCouponsIds() {
        return this.couponsIds;
    }

    public void setCouponsIds(List<Long> couponsIds) {
        this.couponsIds = couponsIds;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public Date getValidFromDate() {
        return this.validFrom;
    }

    public Date getValidUntilDate() {
        return this.validUntil;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String paramTitle) {
        this.title = paramTitle;
    }

    public Date getPublishedDate() {
        return this.publishedDate;
    }

    public void setPublishedDate(Date aPublishedDate) {
        this.publishedDate = aPublishedDate;
        // The formatted text and the new flag are both refreshed here, so the cached isNewBrochure
        // value always matches this date.
        publishedDateFormatted = DateHelper.dateInFormat().format(publishedDate);
        this.isNewBrochure = isNewBrochure(this.publishedDate);
    }

    public String getBrochureWidgetPreviewImage() {
        return this.brochureWidgetPreviewImage;
    }

    public void setBrochureWidgetPreviewImage(String aBrocureWidgetPreviewImage) {
        this.brochureWidgetPreviewImage = aBrocureWidgetPreviewImage;
    }

    public void setImageUrlsNormal(String[] paramImageUrlsNormal) {
        this.normalImageUrls = paramImageUrlsNormal;
    }

    public void setImageUrlsZoom(String[] paramImageUrlsZoom) {
        this.zoomImageUrls = paramImageUrlsZoom;
    }

    public String[] getImageUrlsPreview() {
        return this.previewImageUrls;
    }

    public void setImageUrlsPreview(String[] paramImageUrlsPreview) {
        this.previewImageUrls = paramImageUrlsPreview;
    }

    public void setHasProducts(boolean[] paramHasProducts) {
        this.hasProducts = paramHasProducts;
    }

    public void setHasCoupons(boolean[] paramHasCoupons) {
        this.hasCoupons = paramHasCoupons;
    }

    public void setHasLinkouts(boolean[] paramHasLinkouts) {
        this.hasLinkouts = paramHasLinkouts;
    }

    public String[] getDirectBrochureUrls() {
        return directBrochureUrls;
    }

    public void setDirectBrochureUrls(String[] directBrochureUrls) {
        this.directBrochureUrls = directBrochureUrls;
    }

    public void setBrochureId(long paramBrochureId) {
        this.brochureId = paramBrochureId;
    }

    @Deprecated
    public void setDistance(Context context, Double distance) {
        LocationFormatter formatter = new LocationFormatter(context);
        // A NaN distance is displayed as "-", and the raw value is stored either way.
        distancePretty = distance.isNaN() ? "-" : formatter.getPrettyDistance(distance);
        this.distance = distance;
    }

    public void setPreviewImage(String previewImage) {
        this.brochurePreviewImage = previewImage;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getPublisherTypeInt() {
        return this.publisherType;
    }

    public BrochureSector getBrochureSector() {
        return this.brochureSector;
    }

    public void setBrochureSector(BrochureSector brochureSector) {
        this.brochureSector = brochureSector;
    }

    public String getPublisherIconUrl() {
        return publisherIconUrl;
    }

    public void setPublisherIconUrl(String publisherIconUrl) {
        this.publisherIconUrl = publisherIconUrl;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean shouldShowValidity() {
        return showValidity;
    }

    public void setShowValidity(boolean showValidity) {
        this.showValidity = showValidity;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public boolean hasLinkouts() {
        return linkoutsFlag;
    }

    public Type getType() {
        return this.type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        REGULAR, DYNAMIC
    }
}
