/*
 * Writes a LoyaltyProgramViewModel into an Android Parcel and rebuilds it from one, field by
 * field. writeToParcel and CREATOR.createFromParcel must visit the eight properties in the same
 * order, because a Parcel is read back by position rather than by name. Strings go through the
 * shared string adapter, and the retailer list goes through a list adapter wrapped in the nullable
 * helpers.
 */
package com.taltatia.zenrorix.loyaltycards.add;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltatia.zenrorix.api.loyalty_cards.Retailer;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelAutoValue_LoyaltyProgramViewModel {
	private PaperParcelAutoValue_LoyaltyProgramViewModel() {
	}

	@SuppressWarnings("JavaDoc")
	static void writeToParcel(@SuppressWarnings("TypeMayBeWeakened") AutoValue_LoyaltyProgramViewModel target, Parcel dest, int flags) {
		// This sequence is the parcel layout: id, name, image URL, color, retailers, card number,
		// barcode format, authentication method.
		StaticAdapters.STRING_ADAPTER.writeToParcel(target.loyaltyProgramId(), dest, flags);
		StaticAdapters.STRING_ADAPTER.writeToParcel(target.name(), dest, flags);
		StaticAdapters.STRING_ADAPTER.writeToParcel(target.imageUrl(), dest, flags);
		StaticAdapters.STRING_ADAPTER.writeToParcel(target.color(), dest, flags);
		// Only retailers uses writeNullable with the list adapter; createFromParcel reads it with
		// readNullable and the same adapter, which keeps every later field aligned.
		Utils.writeNullable(target.retailers(), dest, flags, RETAILER_LIST_ADAPTER);
		StaticAdapters.STRING_ADAPTER.writeToParcel(target.cardNumber(), dest, flags);
		StaticAdapters.STRING_ADAPTER.writeToParcel(target.barcodeFormat(), dest, flags);
		StaticAdapters.STRING_ADAPTER.writeToParcel(target.authenticationMethod(), dest, flags);
	}

	/**
	 * Must stay above RETAILER_LIST_ADAPTER: static fields initialize in text order, so moving it
	 * below would hand the list adapter a null element adapter.
	 */
	static final TypeAdapter<Retailer> RETAILER_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

	static final TypeAdapter<List<Retailer>> RETAILER_LIST_ADAPTER = new ListAdapter<>(
			RETAILER_PARCELABLE_ADAPTER);

	/**
	 * Each read consumes the next value in the parcel, so adding or reordering a read without the
	 * matching write in writeToParcel shifts every field after it.
	 */
	static final Parcelable.Creator<AutoValue_LoyaltyProgramViewModel> CREATOR = new Parcelable.Creator<AutoValue_LoyaltyProgramViewModel>() {
		@Override
		public AutoValue_LoyaltyProgramViewModel createFromParcel(Parcel source) {
			final String loyaltyProgramId;
			final String name;
			final String imageUrl;
			final String color;
			final List<Retailer> retailers;
			final String cardNumber;
			final String barcodeFormat;
			final String authenticationMethod;
			loyaltyProgramId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
			name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
			imageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
			color = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
			retailers = Utils.readNullable(source, RETAILER_LIST_ADAPTER);
			cardNumber = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
			barcodeFormat = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
			authenticationMethod = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
			AutoValue_LoyaltyProgramViewModel target = new AutoValue_LoyaltyProgramViewModel(
					loyaltyProgramId,
					name,
					imageUrl,
					color,
					retailers,
					cardNumber,
					barcodeFormat,
					authenticationMethod);
			return target;
		}

		@Override
		public AutoValue_LoyaltyProgramViewModel[] newArray(int size) {
			return new AutoValue_LoyaltyProgramViewModel[size];
		}
	};
}
