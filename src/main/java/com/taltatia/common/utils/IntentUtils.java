package com.taltatia.common.utils;

import android.content.Intent;

/**
 * Helpers for working with {@link Intent} flags.
 */
public class IntentUtils {

    public static void unsetFlag(Intent intent, int flag) {
        // Clears only the given bits, for example flags 0b0110 with flag 0b0010 leaves 0b0100.
        intent.setFlags(intent.getFlags() & ~flag);
    }

}
