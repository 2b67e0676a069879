/*
 * Turns the 16-byte digest into 32 hex characters, two for each byte.
 */
package de.peltezo.lib.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5 of a string's UTF-8 bytes, so identifiers leave the device only hashed.
 */
final class MD5Hash {

    private MD5Hash() {
    }

    static String md5Hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 becomes 255 and prints as
                // ff; %02x pads 10 to 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 implementation is rethrown as an unchecked exception, so callers need
            // no catch.
            throw new IllegalStateException(e);
        }
    }
}
