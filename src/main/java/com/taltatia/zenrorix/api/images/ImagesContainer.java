/*
 * Holds candidate images with a screen density and picks the one that best fits a requested size
 * in dp. Each getImageFor method converts dp to pixels by multiplying by the density, then scores
 * every image with a RatingAlgorithm. getBestImageForRatingAlgorithm sorts those scores,
 * preferring images larger than requested and then the smallest deviation. withMDpiDensity builds
 * a container with density 1, where dp and pixel values are equal.
 */
package com.taltatia.zenrorix.api.images;

import android.os.Parcelable;
import android.support.v4.util.Pair;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import static java.lang.Math.abs;
import static java.lang.Math.signum;

public abstract class ImagesContainer implements Parcelable {
    public List<ImageWithDimensions> getImages() {
        return images();
    }

    protected abstract List<ImageWithDimensions> images();

    protected abstract float screenDensity();

    public static ImagesContainer withMDpiDensity(List<ImageWithDimensions> images) {
        return builder()
                .screenDensity(1f)
                .images(images)
                .build();
    }

    /**
     * Returns the image that is most similar to the given dimension
     */
    public ImageWithDimensions getImageForDimensionDp(int widthDp, int heightDp) {
        // Rounds to whole pixels: 100 dp at density 1.5 becomes 150 px. A zero dp value gives 0
        // px, and the float divisions below then yield infinity or NaN.
        final int widthDpInPx = Math.round(widthDp * screenDensity());
        final int heightDpInPx = Math.round(heightDp * screenDensity());
        return getBestImageForRatingAlgorithm(image -> {
            // Aspect-ratio mismatch is weighted by 50 below, so shape outweighs size: a 150x100
            // target (ratio 1.5) against a 300x300 image gives 0.5, which becomes 25 after
            // weighting.
            float aspectRatioDeviationPenalty = abs(widthDpInPx / (float) heightDpInPx - image.width() / (float) image.height());
            float widthDeviationPenalty = abs((image.width() - widthDpInPx) / (float) widthDpInPx);
            float heightDeviationPenalty = abs((image.height() - heightDpInPx) / (float) heightDpInPx);
            // Only the sign of the area difference is kept, so a larger image gets a positive
            // total, a smaller one a negative total, and an image of exactly equal area scores 0.
            float absoluteSizeDeviationPenalty = signum(image.width() * image.height() - widthDpInPx * heightDpInPx);
            // Example for a 150x100 target: a 300x200 image scores (0 + 1 + 1) * 1 = 2, and a
            // 120x80 image scores (0 + 0.2 + 0.2) * -1 = -0.4; the larger image wins because
            // positive scores sort first.
            return (50 * aspectRatioDeviationPenalty + widthDeviationPenalty + heightDeviationPenalty) * absoluteSizeDeviationPenalty;
        });
    }

    public ImageWithDimensions getImageForWidthDp(int widthDp) {
        final int widthDpInPx = Math.round(widthDp * screenDensity());
        // Relative width difference, positive when the image is wider than requested: a 240 px
        // image against a 200 px target rates 0.2.
        return getBestImageForRatingAlgorithm(image -> (image.width() - widthDpInPx) / (float) widthDpInPx);
    }

    public ImageWithDimensions getImageForHeightDp(int heightDp) {
        final int heightDpInPx = Math.round(heightDp * screenDensity());
        // Same as the width rating but on height, for example a 90 px image against a 100 px
        // target rates -0.1.
        return getBestImageForRatingAlgorithm(image -> (image.height() - heightDpInPx) / (float) heightDpInPx);
    }

    /**
     * @param ratingAlgorithm evaluates how good a image matches the specification. Images with a positive rating
     *                        (larger than requested) are preferred; among those, the smallest absolute rating wins.
     */
    private ImageWithDimensions getBestImageForRatingAlgorithm(RatingAlgorithm ratingAlgorithm) {
        final List<Pair<ImageWithDimensions, Float>> ratedImages = getRatedImages(ratingAlgorithm);
        // Collections.sort is stable, so images with equal scores keep the order they have in
        // images().
        Collections.sort(ratedImages, (ratedImage1, ratedImage2) -> {
            if (ratedImage1.second > 0 && ratedImage2.second < 0) {
                // the first image is too big and the second image is too small. we prefer the big image as we do not have to stretch it so much and make it look blurry
                return -1;
            } else if (ratedImage1.second < 0 && ratedImage2.second > 0) {
                return 1;
            } else {
                // A score of exactly 0 lands here against any other score and sorts first. Scaling
                // by 1000 before the int cast makes scores that differ by less than 0.001 compare
                // equal; 0.2 against 0.5 gives -300, which puts 0.2 first.
                return (int) (1000 * (abs(ratedImage1.second) - abs(ratedImage2.second)));
            }
        });
        // With an empty images list, get(0) throws IndexOutOfBoundsException.
        return ratedImages.get(0).first;
    }

    private List<Pair<ImageWithDimensions, Float>> getRatedImages(RatingAlgorithm ratingAlgorithm) {
        // Each image is rated once here, so the sort compares stored scores instead of running the
        // algorithm on every comparison.
        List<Pair<ImageWithDimensions, Float>> ratedImages = new LinkedList<>();
        for (ImageWithDimensions image : images()) {
            ratedImages.add(new Pair<>(image, ratingAlgorithm.rate(image)));
        }
        return ratedImages;
    }

    public static Builder builder() {
        return new $AutoValue_ImagesContainer.Builder();
    }

    public interface Builder {
        Builder images(List<ImageWithDimensions> images);

        Builder screenDensity(float screenDensity);

        ImagesContainer build();
    }

    @FunctionalInterface
    private interface RatingAlgorithm {
        float rate(ImageWithDimensions image);
    }
}
