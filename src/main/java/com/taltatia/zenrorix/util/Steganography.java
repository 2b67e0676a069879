package com.taltatia.zenrorix.util;

/**
 * Provides methods for Steganography.
 *
 */
public class Steganography {
    /**
     * Decodes image data from the given byte array. The hidden image data is saved into a string in UTF-8 encoding
     * @param imageData {@link byte[]} with image data and hidden text
     * @return {@link String} containing the hidden data from the image. :-)
     * @throws Exception
     */
    public static String decode(byte[] imageData) throws Exception {
        final byte[] d = decodeText(imageData);
        return new String(d, "UTF-8");
    }

    private static byte[] decodeText(byte[] image) {
        int length = 0;
        int offset = 32;
        int i;

        // Loop through 32 bytes of data to determine text length.
        // Get the LSB from each byte to retrieve the length.
        for (i = 0; i < 32; ++i) {
            // Reads a 32-bit length from the first 32 bytes, most significant bit first: LSBs
            // 0…0101 give length 5.
            length = (length << 1) | (image[i] & 1);
        }

        byte[] result = new byte[length];
        int b;

        // Loop through each byte of text.
        // Get the LSB from each byte to retrieve the text.
        for(b = 0; b < result.length; ++b){
            // Text starts at byte 32 and takes eight image bytes per output byte, so the image
            // needs 32 + 8 × length bytes.
            for(i = 0; i < 8; ++i, ++offset){
                result[b] = (byte)((result[b] << 1) | (image[offset] & 1));
            }
        }
        return result;
    }
}
