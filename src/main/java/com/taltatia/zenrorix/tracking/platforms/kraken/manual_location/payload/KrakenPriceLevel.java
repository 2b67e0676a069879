/*
 * Maps an integer price level to the string written as priceLevel in the JSON, from "free" at 0 to
 * "expensive" at 4.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken.manual_location.payload;

public final class KrakenPriceLevel {
    public enum Variable {
        UNKNOWN("unknown", -1),
        FREE("free", 0),
        CHEAP("cheap", 1),
        MEDIUM("medium", 2),
        HIGH("high", 3),
        EXPENSIVE("expensive", 4);

        private String name;
        private int level;

        Variable(String name, int level) {
            this.name = name;
            this.level = level;
        }

        public final String getName() {
            return name;
        }

        public final int getLevel() {
            return level;
        }
    }

    /**
     * Linear scan over the six constants. For example, 2 returns "medium", while -1 matches
     * UNKNOWN and 7 falls through to the same "unknown" fallback.
     */
    public static String getPriceLevel(int level) {
        for (Variable priceLevel : Variable.values()) {
            if (priceLevel.getLevel() == level) {
                return priceLevel.getName();
            }
        }

        return Variable.UNKNOWN.getName();
    }
}
