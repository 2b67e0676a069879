/*
 * Tracks which regime profiles are on as a bitmask saved under pref_current_profile in PrefsStore,
 * and serves cached values for the highest-priority one. enableProfile and disableProfile rebuild
 * the set from the mask, change it and commit it at once; enabling also asks RegimeManager to
 * schedule or cancel a reset. getBoolean and getInt read values stored by cacheValue under the
 * current profile.
 */
package co.cydaza.sdk.internal.config;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ProfileManager {

    /**
     * EnumSet.range includes both end constants and every constant declared between them.
     */
    private static final EnumSet<RegimeType> activeProfiles =
            EnumSet.range(RegimeType.ACTIVE_BY_LOCATION, RegimeType.SCAN);

    /**
     * Keys come from cacheKey, e.g. rank 2 and key timeout give 2-timeout; ConcurrentHashMap
     * rejects null values, so cacheValue with null throws.
     */
    private Map<String, Object> cache = new ConcurrentHashMap<>(20);

    private final PrefsStore prefs;
    private final RegimeManager store;

    @Inject
    ProfileManager(RegimeManager store, PrefsStore prefs) {
        this.store = store;
        this.prefs = prefs;
    }

    public boolean enableProfile(RegimeType regimeType) {
        EnumSet<RegimeType> activeWorkRules = getProfileSet();
        if (activeWorkRules.contains(regimeType)) return false;

        activeWorkRules.add(regimeType);

        prefs.putInt("pref_current_profile", RegimeType.combineMasks(activeWorkRules));
        prefs.commitNow();

        // Checks the whole saved set, so a reset is scheduled for the enabled type whenever any
        // active profile is on, and cancelled otherwise.
        if (hasActiveProfile()) {
            store.scheduleReset(regimeType);
        } else {
            store.cancelReset();
        }

        return true;
    }

    public boolean disableProfile(RegimeType regimeType) {
        EnumSet<RegimeType> activeRegimes = getProfileSet();
        if (!activeRegimes.contains(regimeType)) return false;

        activeRegimes.remove(regimeType);

        prefs.putInt("pref_current_profile", RegimeType.combineMasks(activeRegimes));
        prefs.commitNow();

        return true;
    }


    private EnumSet<RegimeType> getProfileSet() {
        final int regimeTypeCode = prefs.getInt("pref_current_profile", -1);
        // -1 means nothing saved yet, which reads as NORMAL alone.
        return regimeTypeCode == -1 ? EnumSet.of(RegimeType.NORMAL) :
                RegimeType.fromMask(regimeTypeCode);
    }

    public RegimeType getCurrentProfile() {
        return RegimeType.highestPriority(getProfileSet());
    }

    public boolean hasActiveProfile() {
        EnumSet<RegimeType> intersection = getProfileSet();
        // retainAll changes the set in place, so the set getProfileSet hands back must not be
        // shared state.
        intersection.retainAll(activeProfiles);
        return !intersection.isEmpty();
    }

    public void cacheValue(RegimeType owner, String key, Object value) {
        cache.put(cacheKey(owner, key), value);
    }

    public boolean getBoolean(String key) {
        RegimeType currentProfile = RegimeType.highestPriority(getProfileSet());
        // Unboxing throws NullPointerException when nothing was cached under this key for the
        // current profile.
        return (boolean) getCached(currentProfile, key);
    }

    public int getInt(String key) {
        RegimeType currentProfile = RegimeType.highestPriority(getProfileSet());
        return (int) getCached(currentProfile, key);
    }

    private Object getCached(RegimeType owner, String key) {
        return cache.get(cacheKey(owner, key));
    }

    private static String cacheKey(RegimeType owner, String key) {
        return owner.getRank() + "-" + key;
    }
}
