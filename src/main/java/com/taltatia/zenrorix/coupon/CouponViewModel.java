/*
 * Holds one coupon's display data as an immutable value that can travel between Android components
 * as a Parcelable. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them. Equality and hashing use only id and brochureId.
 */
package com.taltatia.zenrorix.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CouponViewModel implements Parcelable {
	/**
	 * Part of the identity, together with brochureId, used by equals and hashCode.
	 */
	private final long id;
	private final int brochureId;
	private final String title;
	private final String description;
	private final String savingText;
	/**
	 * Either date may be null; the parcel encodes null as -1.
	 */
	private final Date validFrom;
	private final Date validUntil;
	private final String validityString;
	private final String barcodeUrl;
	private final String previewUrl;
	private final String couponUrl;
	private final CouponHeaderViewModel header;

	public CouponViewModel(long id,
	                       int brochureId,
	                       String title,
	                       String description,
	                       String savingText,
	                       Date validFrom,
	                       Date validUntil,
	                       String validityString,
	                       String barcodeUrl,
	                       String previewUrl,
	                       String couponUrl,
	                       CouponHeaderViewModel header) {
		this.id = id;
		this.brochureId = brochureId;
		this.title = title;
		this.description = description;
		this.savingText = savingText;
		this.validFrom = validFrom;
		this.validUntil = validUntil;
		this.validityString = validityString;
		this.barcodeUrl = barcodeUrl;
		this.previewUrl = previewUrl;
		this.couponUrl = couponUrl;
		this.header = header;
	}

	public long getId() {
		return id;
	}

	public int getBrochureId() {
		return brochureId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getSavingText() {
		return savingText;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public Date getValidUntil() {
		return validUntil;
	}

	public String getBarcodeUrl() {
		return barcodeUrl;
	}

	public String getImagePreviewUrl() {
		return previewUrl;
	}

	public String getCouponUrl() {
		return couponUrl;
	}

	public String getValidityString() {
		return validityString;
	}

	public CouponHeaderViewModel getHeader() {
		return header;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeInt(this.brochureId);
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeString(this.savingText);
		// A null date is written as -1 and read back as null, so a Date whose time is exactly -1
		// ms would also come back as null.
		dest.writeLong(this.validFrom != null ? this.validFrom.getTime() : -1);
		dest.writeLong(this.validUntil != null ? this.validUntil.getTime() : -1);
		dest.writeString(this.validityString);
		dest.writeString(this.barcodeUrl);
		dest.writeString(this.previewUrl);
		dest.writeString(this.couponUrl);
		// The header is nested as its own Parcelable and passes along the same flags.
		dest.writeParcelable(this.header, flags);
	}

	public static final Creator<CouponViewModel> CREATOR = new Creator<CouponViewModel>() {
		public CouponViewModel createFromParcel(Parcel source) {
			return new CouponViewModel(source);
		}

		public CouponViewModel[] newArray(int size) {
			return new CouponViewModel[size];
		}
	};

	/**
	 * Every read must match writeToParcel in type and position; reordering either side shifts all
	 * later values into the wrong fields.
	 */
	protected CouponViewModel(Parcel in) {
		this.id = in.readLong();
		this.brochureId = in.readInt();
		this.title = in.readString();
		this.description = in.readString();
		this.savingText = in.readString();
		long tmpValidFrom = in.readLong();
		this.validFrom = tmpValidFrom == -1 ? null : new Date(tmpValidFrom);
		long tmpValidUntil = in.readLong();
		this.validUntil = tmpValidUntil == -1 ? null : new Date(tmpValidUntil);
		this.validityString = in.readString();
		this.barcodeUrl = in.readString();
		this.previewUrl = in.readString();
		this.couponUrl = in.readString();
		// The header class's loader is passed so the nested Parcelable can be re-created when the
		// parcel is unpacked.
		this.header = in.readParcelable(CouponHeaderViewModel.class.getClassLoader());
	}

	/**
	 * Two instances with the same id and brochureId are equal even if title, dates or URLs differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CouponViewModel that = (CouponViewModel) o;

		if (id != that.id) return false;
		return brochureId == that.brochureId;
	}

	/**
	 * Folds the 64-bit id into an int by XORing its halves, then mixes in brochureId; for example
	 * id 5 and brochureId 2 give 31 * 5 + 2 = 157. It uses the same two fields as equals, so equal
	 * objects hash alike.
	 */
	@Override
	public int hashCode() {
		int result = (int) (id ^ (id >>> 32));
		result = 31 * result + brochureId;
		return result;
	}
}
