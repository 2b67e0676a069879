/*
 * Holds one search suggestion: a product name, returned as the suggestion body, and a flag that
 * marks it as a history entry. Both values are written to and read back from an Android Parcel, so
 * the suggestion list can be saved and restored.
 */
package com.taltatia.zenrorix.home_search;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class ProductResult implements SearchSuggestion {

    private String productName;
    private boolean isHistory = false;

    public ProductResult(String productName) {
        this(productName, false);
    }

    public ProductResult(String productName, boolean isHistory) {
        this.productName = productName;
        this.isHistory = isHistory;
    }

    public boolean isHistory() {
        return isHistory;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: the string first, then
     * the int flag. If one order changes and the other does not, the parcel is misread.
     */
    public ProductResult(Parcel source) {
        productName = source.readString();
        isHistory = source.readInt() != 0; // a non-zero stored int means history
    }

    @Override
    public String getBody() {
        return productName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeInt(isHistory ? 1 : 0); // isHistory == true => 1 else 0
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a parcel. createFromParcel
     * hands the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<ProductResult> CREATOR = new Parcelable.Creator<ProductResult>() {
        @Override
        public ProductResult createFromParcel(Parcel in) {
            return new ProductResult(in);
        }

        @Override
        public ProductResult[] newArray(int size) {
            return new ProductResult[size];
        }
    };
}
