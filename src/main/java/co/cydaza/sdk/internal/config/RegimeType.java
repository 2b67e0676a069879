/*
 * Names the SDK's operating regimes. Each has a distinct single-bit mask, so any set can be packed
 * into an int and recovered. combineMasks({NORMAL, SCAN}) gives 9, fromMask(9) returns those two,
 * and fromMask(0) returns an empty set. highestPriority picks by a fixed order (SCAN, then
 * ACTIVE_BY_WIFI, then ACTIVE_BY_LOCATION, otherwise NORMAL) that does not use rank, and an empty
 * set gives NORMAL.
 */
package co.cydaza.sdk.internal.config;

import java.util.EnumSet;

public enum RegimeType {
    NORMAL(1, 0),
    ACTIVE_BY_LOCATION(2, 1),
    ACTIVE_BY_WIFI(4, 3),
    SCAN(8, 2);

    private final int mask;
    private final int rank;

    RegimeType(int mask, int rank) {
        this.mask = mask;
        this.rank = rank;
    }

    public final int getRank() {
        return rank;
    }

    public static int maskOf(RegimeType regime) {
        return regime.mask;
    }

    public static int combineMasks(EnumSet<RegimeType> regimes) {
        int mask = 0;
        for (RegimeType regime : regimes) {
            mask |= regime.mask;
        }
        return mask;
    }

    public static EnumSet<RegimeType> fromMask(int mask) {
        EnumSet<RegimeType> result = EnumSet.noneOf(RegimeType.class);
        for (RegimeType regime : RegimeType.values()) {
            if ((regime.mask & mask) == regime.mask) {
                result.add(regime);
            }
        }
        return result;
    }

    static RegimeType highestPriority(EnumSet<RegimeType> regimes) {
        if (regimes.contains(SCAN)) {
            return SCAN;
        } else if (regimes.contains(RegimeType.ACTIVE_BY_WIFI)) {
            return RegimeType.ACTIVE_BY_WIFI;
        } else if (regimes.contains(ACTIVE_BY_LOCATION)) {
            return RegimeType.ACTIVE_BY_LOCATION;
        } else {
            return NORMAL;
        }
    }
}
