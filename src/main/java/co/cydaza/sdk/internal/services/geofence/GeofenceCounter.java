/*
 * Holds a mutable fire count for one key, next to a fixed id and a fixed creation time; only
 * increment changes anything, and only code in this package can call it.
 */
package co.cydaza.sdk.internal.services.geofence;

/**
 * How many times a geofence has fired since its counter was created at lastUpdateTime. id is the database row, or 0
 * for a counter not stored yet.
 */
public final class GeofenceCounter {
    private final int id;
    private final String key;
    /**
     * The only field that is not final. At Integer.MAX_VALUE the next increment wraps it to
     * Integer.MIN_VALUE.
     */
    private int count;
    private final long lastUpdateTime;

    public GeofenceCounter(int id, int count, String key, long lastUpdateTime) {
        this.id = id;
        this.count = count;
        this.key = key;
        this.lastUpdateTime = lastUpdateTime;
    }

    public final int getId() {
        return id;
    }

    public final int getCount() {
        return count;
    }

    public final String getKey() {
        return key;
    }

    public final long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * The time stays that of the first entry, so a counter lives one day from it.
     */
    final void increment() {
        count++;
    }
}
