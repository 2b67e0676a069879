/*
 * Stand-in for an internal type of the Apptimize SDK (not on Maven Central), used by the in-tree
 * StyleUpdateListener: compares dotted version strings such as "1.10.2".
 */
package com.apptimize;

final class VersionComparer {
    private VersionComparer() {
    }

    /**
     * True when candidate is a later version than current; any version is newer than none (null).
     * Parts compare as numbers when both are numeric ("1.10" is newer than "1.9"), else as text; a
     * missing part counts as 0.
     */
    static boolean isNewerVersion(String current, String candidate) {
        if (candidate == null) {
            return false;
        }
        if (current == null) {
            return true;
        }
        String[] a = current.split("\\.");
        String[] b = candidate.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int c;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                c = new java.math.BigInteger(y).compareTo(new java.math.BigInteger(x));
            } else {
                c = y.compareTo(x);
            }
            if (c != 0) {
                return c > 0;
            }
        }
        return false;
    }
}
