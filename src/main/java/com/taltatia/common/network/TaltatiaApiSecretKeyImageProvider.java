/*
 * Reads the top rows of pixels from a bundled drawable and returns them as raw bytes for
 * TaltatiaAuthenticationSettingsProvider to decode.
 */
package com.taltatia.common.network;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.velmenix.android.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.inject.Inject;

public class TaltatiaApiSecretKeyImageProvider implements TaltatiaAuthenticationSettingsProvider.EncodedImageProvider {

    private static final int IMAGE_WITH_MESSAGE = R.drawable.bg_navigation;
    private final Resources resources;

    private static final int BITS_PER_BYTE = 8;
    private static final int BYTES_PER_INT = (Integer.SIZE / BITS_PER_BYTE);

    private static final int MAX_DATA = 64;

    @Inject
    public TaltatiaApiSecretKeyImageProvider(Context context) {
        this.resources = context.getResources();
    }

    @Override
    public byte[] getPixelData()
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // Unpremultiplied decoding keeps each pixel's color channels as stored. Premultiplying
        // would scale them by alpha and change the bytes of any pixel that is not fully opaque.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            options.inPremultiplied = false;

        final Bitmap imageWithMessage = BitmapFactory.decodeStream(resources.openRawResource(IMAGE_WITH_MESSAGE), null, options);

        // number of pixel rows needed to hold the encoded data
        final int count = (int) Math.ceil(516.0F / imageWithMessage.getWidth());
        // For an image 100 pixels wide, count is ceil(5.16) = 6, so 600 pixels come from the top
        // six rows; a width of 516 or more reads a single row.
        final int[] pixelData = new int[count * imageWithMessage.getWidth()];
        imageWithMessage.getPixels(pixelData, 0, imageWithMessage.getWidth(), 0, 0, imageWithMessage.getWidth(), count);
        // The pixels are already copied into pixelData, so the bitmap memory can be released.
        imageWithMessage.recycle();

        // Each ARGB int takes four little-endian bytes, so 0xAARRGGBB is stored as blue, green,
        // red, alpha, and 600 pixels make 2,400 bytes.
        final ByteBuffer byteBuffer = ByteBuffer.allocate(pixelData.length * BYTES_PER_INT).order(ByteOrder.LITTLE_ENDIAN);
        for(int pixel : pixelData) {
            byteBuffer.putInt(pixel);
        }

        return byteBuffer.array();
    }
}
