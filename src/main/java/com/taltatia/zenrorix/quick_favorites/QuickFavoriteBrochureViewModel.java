/*
 * Declares the abstract brochure value type and its builder contract. builder() returns an empty
 * concrete builder, and build() throws IllegalStateException unless page, isDynamic, brochureId
 * and previewImage have all been set.
 */
package com.taltatia.zenrorix.quick_favorites;

public abstract class QuickFavoriteBrochureViewModel {

    public abstract int page();

    public abstract boolean isDynamic();

    public abstract long brochureId();

    public abstract String previewImage();

    public static Builder builder() {
        return new AutoValue_QuickFavoriteBrochureViewModel.Builder();
    }

    public abstract static class Builder {
        public abstract Builder page(int page);

        public abstract Builder isDynamic(boolean isDynamic);

        public abstract Builder brochureId(long id);

        public abstract Builder previewImage(String previewImage);

        public abstract QuickFavoriteBrochureViewModel build();
    }
}
