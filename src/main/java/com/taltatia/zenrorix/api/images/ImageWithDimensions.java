/*
 * Public contract for an image URL with its width and height, made parcelable so it can be passed
 * between Android components. builder hands out the Builder from $AutoValue_ImageWithDimensions,
 * whose build rejects any unset field.
 */
package com.taltatia.zenrorix.api.images;

import android.os.Parcelable;

public abstract class ImageWithDimensions implements Parcelable {
    public abstract String url();

    public abstract int width();

    public abstract int height();

    public static Builder builder() {
        return new $AutoValue_ImageWithDimensions.Builder();
    }

    public interface Builder {
        Builder url(String url);

        Builder width(int width);

        Builder height(int height);

        ImageWithDimensions build();
    }
}
