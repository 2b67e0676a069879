/*
 * Holds the immutable data for one page thumbnail (its index, cover image URL, title and highlight
 * flag) and lets it travel through an Android Parcel. The private Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them: int, string, string, then the flag as an
 * int. Any new field must go into both at the same position, or every later value is read from the
 * wrong slot.
 */
package com.taltatia.zenrorix.brochure_viewer.pages_overview;

import android.os.Parcel;
import android.os.Parcelable;

public class PagePreviewViewModel implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances, and createFromParcel
     * delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<PagePreviewViewModel> CREATOR = new Parcelable.Creator<PagePreviewViewModel>() {
        @Override
        public PagePreviewViewModel createFromParcel(Parcel source) {
            return new PagePreviewViewModel(source);
        }

        @Override
        public PagePreviewViewModel[] newArray(int size) {
            return new PagePreviewViewModel[size];
        }
    };

    private final int pageIndex;
    private final String coverImageUrl;
    private final String title;
    private final boolean highlighted;

    public PagePreviewViewModel(int pageIndex, String coverImageUrl, String title) {
        // Pages built through this constructor are never highlighted.
        this(pageIndex, coverImageUrl, title, false);
    }

    public PagePreviewViewModel(int pageIndex, String coverImageUrl, String title, boolean highlighted) {
        this.pageIndex = pageIndex;
        this.coverImageUrl = coverImageUrl;
        this.title = title;
        this.highlighted = highlighted;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    private PagePreviewViewModel(Parcel source) {
        pageIndex = source.readInt();
        coverImageUrl = source.readString();
        title = source.readString();
        // Only the value 1 reads back as true, matching the 1 or 0 that writeToParcel writes.
        highlighted = source.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeString(coverImageUrl);
        dest.writeString(title);
        dest.writeInt(highlighted ? 1 : 0);
    }

}
