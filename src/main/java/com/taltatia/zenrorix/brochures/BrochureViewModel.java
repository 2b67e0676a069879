/*
 * Immutable brochure data for the card list, exposed through the card, location-info and favorites
 * interfaces and writable to a Parcel. The three public constructors chain down to one that
 * assigns every field, filling page with 0 and lat/lng with 0.0 when they are not given. The
 * Parcel constructor and writeToParcel must read and write the fields in the same order and types,
 * and equals and hashCode cover every field so equal instances hash alike. All String fields and
 * badges must be non-null, since hashCode and equals call methods on them unconditionally.
 */
package com.taltatia.zenrorix.brochures;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.favorites.Favorable;

import java.util.List;

/**
 * ViewModel providing all information needed to display a brochure.
 */
public class BrochureViewModel implements Parcelable,
    BrochureCardBinder.BrochureCardModel,
    CardLocationInfoBinder.CardLocationInfoModel,
    Favorable {

    private final long brochureId;
    private final int pageCount;
    private final long publisherId;
    private final String publisherName;
    /**
     * Also serves as the favorite type, and decides which value getFavoriteValue reports.
     */
    private final String publisherType;
    private final String previewUrl;
    private final String publishDate;
    private final String validFromDate;
    private final String validUntilDate;
    private final String locationInfo;
    /**
     * Page index handed to the brochure viewer; 0 when built with the shortest constructor.
     */
    private final int page;
    private final boolean hasCoupons;
    private final boolean hideValidityText;
    private final boolean isDynamic;
    private final List<Badge> badges;
    /**
     * Both coordinates are 0.0 unless the longest constructor is used.
     */
    private final double lat;
    private final double lng;


    public BrochureViewModel(long brochureId,
                             int pageCount,
                             long publisherId,
                             String publisherName,
                             String publisherType,
                             String previewUrl,
                             String publishDate,
                             String validFromDate,
                             String validUntilDate,
                             String locationInfo,
                             List<Badge> badges,
                             boolean hideValidityText,
                             boolean hasCoupons,
                             boolean isDynamic) {
        // Defaults page to 0 and delegates; the coordinates are then defaulted by the next
        // constructor.
        this(brochureId, pageCount, publisherId, publisherName, publisherType, previewUrl, publishDate, validFromDate, validUntilDate, locationInfo, 0, badges, hideValidityText, hasCoupons, isDynamic);
    }

    public BrochureViewModel(long brochureId,
                             int pageCount,
                             long publisherId,
                             String publisherName,
                             String publisherType,
                             String previewUrl,
                             String publishDate,
                             String validFromDate,
                             String validUntilDate,
                             String locationInfo,
                             int page,
                             List<Badge> badges,
                             boolean hideValidityText,
                             boolean hasCoupons,
                             boolean isDynamic) {
        // Defaults lat and lng to 0.0; in the full constructor the coordinates come before page in
        // the argument list.
        this(brochureId, pageCount, publisherId, publisherName, publisherType, previewUrl, publishDate, validFromDate, validUntilDate, locationInfo, 0.0, 0.0, page, badges, hideValidityText, hasCoupons, isDynamic);
    }

    public BrochureViewModel(long brochureId,
                             int pageCount,
                             long publisherId,
                             String publisherName,
                             String publisherType,
                             String previewUrl,
                             String publishDate,
                             String validFromDate,
                             String validUntilDate,
                             String locationInfo,
                             double lat,
                             double lng,
                             int page,
                             List<Badge> badges,
                             boolean hideValidityText,
                             boolean hasCoupons,
                             boolean isDynamic) {
            // References are stored as given; the badges list is not copied, so later changes to
            // the caller's list show through.
            this.brochureId = brochureId;
            this.pageCount = pageCount;
            this.publisherId = publisherId;
            this.publisherName = publisherName;
            this.publisherType = publisherType;
            this.previewUrl = previewUrl;
            this.publishDate = publishDate;
            this.validFromDate = validFromDate;
            this.validUntilDate = validUntilDate;
            this.locationInfo = locationInfo;
            this.page = page;
            this.badges = badges;
            this.hideValidityText = hideValidityText;
            this.hasCoupons = hasCoupons;
            this.isDynamic = isDynamic;
            this.lat = lat;
            this.lng = lng;
    }


    @Override
    public long getId() {
        return brochureId;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public String getPublisherName() {
        return publisherName;
    }

    @Override
    public String getBrochurePreviewImageUrl(BitmapUtils.ImageSize size) {
        // The size argument is ignored; every size yields the same stored URL.
        return previewUrl;
    }

    @Override
    public String getPublishDate() {
        return publishDate;
    }

    @Override
    public String getValidFrom() {
        return validFromDate;
    }

    @Override
    public String getValidUntil() {
        return validUntilDate;
    }

    @Override
    public boolean hasCoupons() {
        return hasCoupons;
    }

    @Override
    public List<Badge> getBadges() {
        return badges;
    }

    @Override
    public String getPublisherType() {
        return publisherType;
    }

    @Override
    public long getPublisherId() {
        return publisherId;
    }

    @Override
    public boolean hideValidityText() {
        return hideValidityText;
    }

    @Override
    public String getLocationInfo() {
        return locationInfo;
    }

    @Override
    public String getFavoriteType() {
        // Same value as getPublisherType.
        return publisherType;
    }

    @Override
    public String getFavoriteValue() {
        // Manufacturers are identified by name, every other type by publisher id as text: type
        // "MANUFACTURER" with name "Foo" gives "Foo", any other type with id 42 gives "42". The
        // comparison is case-sensitive and publisherType must not be null.
        return publisherType.equals("MANUFACTURER") ? publisherName : String.valueOf(publisherId);
    }

    /**
     * Reads in exactly the order writeToParcel writes: ids and strings, then lat and lng, then the
     * three flags as bytes, then page, then badges; a change on one side must be mirrored on the
     * other or every later field shifts.
     */
    protected BrochureViewModel(Parcel in) {
        brochureId = in.readLong();
        pageCount = in.readInt();
        publisherId = in.readLong();
        publisherName = in.readString();
        publisherType = in.readString();
        previewUrl = in.readString();
        publishDate = in.readString();
        validFromDate = in.readString();
        validUntilDate = in.readString();
        locationInfo = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        // Each boolean travels as one byte; any non-zero byte reads as true.
        hideValidityText = in.readByte() != 0;
        hasCoupons = in.readByte() != 0;
        isDynamic = in.readByte() != 0;
        page = in.readInt();
        // Builds a new list of Badge objects through Badge.CREATOR, matching writeTypedList on the
        // writing side.
        badges = in.createTypedArrayList(Badge.CREATOR);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves: 0x100000002 gives 0x100000002 ^
        // 0x1 = 0x100000003, whose int cast is 3.
        int result = (int) (brochureId ^ (brochureId >>> 32));
        // Each field is mixed in with the usual multiply-by-31 step, so the order of fields
        // changes the hash.
        result = 31 * result + pageCount;
        result = 31 * result + (int) (publisherId ^ (publisherId >>> 32));
        result = 31 * result + publisherName.hashCode();
        result = 31 * result + publisherType.hashCode();
        result = 31 * result + previewUrl.hashCode();
        result = 31 * result + publishDate.hashCode();
        result = 31 * result + validFromDate.hashCode();
        result = 31 * result + validUntilDate.hashCode();
        result = 31 * result + locationInfo.hashCode();
        // Doubles are hashed by their bit pattern, matching Double.compare in equals: 0.0 and -0.0
        // hash and compare as different, and NaN equals itself.
        long temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (hideValidityText ? 1 : 0);
        result = 31 * result + (hasCoupons ? 1 : 0);
        result = 31 * result + (isDynamic ? 1 : 0);
        result = 31 * result + page;
        // The list hash depends on element order and on each Badge's hashCode.
        result = 31 * result + badges.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never equals a BrochureViewModel.
        if (o == null || getClass() != o.getClass()) return false;

        BrochureViewModel that = (BrochureViewModel) o;

        // Primitive fields are checked before the costlier string comparisons.
        if (brochureId != that.brochureId) return false;
        if (pageCount != that.pageCount) return false;
        if (publisherId != that.publisherId) return false;
        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.lng, lng) != 0) return false;
        if (hideValidityText != that.hideValidityText) return false;
        if (hasCoupons != that.hasCoupons) return false;
        if (isDynamic != that.isDynamic) return false;
        if (page != that.page) return false;
        if (!publisherName.equals(that.publisherName)) return false;
        if (!publisherType.equals(that.publisherType)) return false;
        if (!previewUrl.equals(that.previewUrl)) return false;
        if (!publishDate.equals(that.publishDate)) return false;
        if (!validFromDate.equals(that.validFromDate)) return false;
        if (!validUntilDate.equals(that.validUntilDate)) return false;
        if (!locationInfo.equals(that.locationInfo)) return false;
        // Lists are equal only with equal badges in the same order.
        return badges.equals(that.badges);

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(brochureId);
        dest.writeInt(pageCount);
        dest.writeLong(publisherId);
        dest.writeString(publisherName);
        dest.writeString(publisherType);
        dest.writeString(previewUrl);
        dest.writeString(publishDate);
        dest.writeString(validFromDate);
        dest.writeString(validUntilDate);
        dest.writeString(locationInfo);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeByte((byte) (hideValidityText ? 1 : 0));
        dest.writeByte((byte) (hasCoupons ? 1 : 0));
        dest.writeByte((byte) (isDynamic ? 1 : 0));
        dest.writeInt(page);
        dest.writeTypedList(badges);
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<BrochureViewModel> CREATOR = new Parcelable.Creator<BrochureViewModel>() {
        @Override
        public final BrochureViewModel createFromParcel(Parcel source) {
            return new BrochureViewModel(source);
        }

        @Override
        public final BrochureViewModel[] newArray(int size) {
            // Returns an array of nulls of the given length.
            return new BrochureViewModel[size];
        }
    };

    public int getPage() {
        return page;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isDynamic() {
        return isDynamic;
    }
}
