/*
 * Image sizes listed in ascending width, each with its pixel dimensions and the key that names it
 * in preview image URLs.
 */
package com.taltatia.common.cards;

public enum BrochurePreviewImageSize {

    PREVIEW(75, 96, "previews"),
    _120x150(120, 150, "120x150"),
    THUMBNAIL(150, 150, "thumbnails"),
    _190x200(190, 200, "190x200"),
    _260x270(260, 270, "260x270"),
    _320x480(320, 480, "320x480"),
    NORMAL(750, 750, "normal"),
    _768x1024(768, 1024, "768x1024"),
    LARGE(1600, 1600, "1600x1600"),
    ZOOM_LARGE(2800, 2800, "2800x2800");

    public int widthPx;
    public int heightPx;
    public String sizeKey;

    BrochurePreviewImageSize(int widthPx, int heightPx, String sizeKey) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.sizeKey = sizeKey;
    }

    /**
     * Swaps every "190x200" in the URL for this size's key; e.g. ".../190x200/a.jpg" becomes
     * ".../thumbnails/a.jpg" for THUMBNAIL.
     */
    public final String forUrl(String brochureImagePreviewUrl) {
        return brochureImagePreviewUrl.replaceAll("190x200", sizeKey);
    }

    /**
     * Picks the widest size whose width is strictly below widthPx, relying on the ascending
     * declaration order; e.g. 200 gives _190x200, and 120 gives PREVIEW because 120 is not above
     * 120. Zero or negative input also gives PREVIEW.
     */
    public static BrochurePreviewImageSize forWidthPx(int widthPx) {
        if (widthPx == 0) {
            return PREVIEW;
        }
        BrochurePreviewImageSize selectedImageSize = PREVIEW;
        for (BrochurePreviewImageSize imageSize : BrochurePreviewImageSize.values()) {
            if (imageSize == PREVIEW) {
                continue;
            }
            if (widthPx > imageSize.widthPx) {
                selectedImageSize = imageSize;
            }
        }

        return selectedImageSize;
    }
}
