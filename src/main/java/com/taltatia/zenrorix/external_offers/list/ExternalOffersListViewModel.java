/*
 * Immutable row model for the offers list, built through the nested Builder; the same type also
 * stands for a header row, marked by the reserved id -1. The only mutable state is the header's
 * selected flag, which the presenter sets after construction.
 */
package com.taltatia.zenrorix.external_offers.list;

import com.taltatia.zenrorix.api.images.ImagesContainer;

public class ExternalOffersListViewModel
{
    /**
     * isHeader checks only the id, so an offer whose id is -1 would also read as a header.
     */
    private static final int HEADER_ID = -1;

    private final long id;
    private final ImagesContainer imagesContainer;
    private final String title;
    private final String savings;
    private final boolean isClipped;

    /**
     * Only meaningful on header rows; it defaults to false.
     */
    private boolean isSelectedHeader = false;

    private ExternalOffersListViewModel(Builder builder) {
        id = builder.id;
        imagesContainer = builder.imagesContainer;
        title = builder.title;
        savings = builder.savings;
        isClipped = builder.isClipped;
    }

    public static ExternalOffersListViewModel header() {
        // Only the id is set, so title, savings and images are null and isClipped is false;
        // getClippedCount depends on that false to skip headers.
        return new ExternalOffersListViewModel.Builder()
                .withId(HEADER_ID)
                .build();
    }

    public long getId() {
        return id;
    }

    public ImagesContainer getImagesContainer() {
        return imagesContainer;
    }

    public String getTitle() {
        return title;
    }

    public String getSavings() {
        return savings;
    }

    public boolean isClipped() {
        return isClipped;
    }

    public boolean isHeader() {
        return id == HEADER_ID;
    }

    public boolean isSelectedHeader() {
        return isSelectedHeader;
    }

    public void setSelectedHeader(boolean selectedHeader) {
        isSelectedHeader = selectedHeader;
    }

    public static class Builder {
        /**
         * Fields left unset keep Java defaults: id 0, null references and clipped false; build
         * does not check them.
         */
        private long id;
        private ImagesContainer imagesContainer;
        private String title;
        private String savings;
        private boolean isClipped;

        public Builder withId(long id) {
            this.id = id;
            return this;
        }

        public Builder withImagesContainer(ImagesContainer imagesContainer) {
            this.imagesContainer = imagesContainer;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSavings(String savings) {
            this.savings = savings;
            return this;
        }

        public Builder withIsClipped(boolean clipped) {
            isClipped = clipped;
            return this;
        }

        public ExternalOffersListViewModel build() {
            // Builder values are copied into final fields, so changing the builder after build
            // does not affect the model.
            return new ExternalOffersListViewModel(this);
        }
    }
}
