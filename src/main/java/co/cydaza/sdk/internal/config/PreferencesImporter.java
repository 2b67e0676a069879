/*
 * Applies a settings payload from the server to the local preference store. Each typed item is
 * parsed and written only when it differs from what is stored. The settings version is saved and
 * passed to the log writer, and the SDK enabled flag is set from whether an sdk_disabled item is
 * present. Writes gather in PrefsStore's shared pending editor and are flushed once with
 * commitAsync at the end. The boolean result tells the caller whether any setting changed.
 */
package co.cydaza.sdk.internal.config;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.cydaza.sdk.internal.network.rest.PrefItemDto;
import co.cydaza.sdk.internal.network.rest.SettingsDto;
import co.cydaza.sdk.tools.logging.ApiClient;
import co.cydaza.sdk.tools.logging.Logger;

import java.util.List;

import javax.inject.Inject;

final class PreferencesImporter {

    private final PrefsStore store;
    private final SdkConfig settings;

    @Inject
    PreferencesImporter(final PrefsStore store, final SdkConfig settings) {
        this.store = store;
        this.settings = settings;
    }

    /**
     * Returns false for a null payload or a null item list without touching the store. Returns
     * true when an item value changed or the enabled flag flipped. A version change by itself is
     * committed but still returns false.
     */
    final boolean importPreferences2(@Nullable final SettingsDto dto) {
        if (dto == null) {
            return false;
        }

        List<PrefItemDto> settings = dto.settings;

        if (settings == null) {
            return false;
        }


        boolean hasChanged = false;

        //save settings version
        final String KEY_SETTINGS_VERSION = "sdk_settings_ver";
        // TextUtils.equals compares without throwing on null. A payload whose version is null
        // therefore counts as a change against the stored "default", while a payload version of
        // "default" on a fresh store counts as no change.
        final String verPrevVal = store.getString(KEY_SETTINGS_VERSION, "default");
        boolean hasUpdatedVer = false;
        if (!TextUtils.equals(verPrevVal, dto.version)) {
            hasUpdatedVer = true;
            store.putString(KEY_SETTINGS_VERSION, dto.version);

            // The writer is told the new version only when Logger returns one.
            ApiClient apiClient = Logger.getWriter();
            if (apiClient != null) {
                apiClient.setSettingsVersion(dto.version);
            }
        }

        // Declared outside the try so the catch can name the item that was being handled when it
        // failed.
        String currKey = null;
        try {
            for (PrefItemDto itemDto : settings) {
                currKey = itemDto.name;
                // Strips newlines and outer spaces, so " 42\n" becomes "42". A null value throws,
                // which the outer catch handles, and the remaining items are then skipped.
                String currVal = itemDto.value.replace("\n", "").trim();

                switch (itemDto.type) {
                    case "bool": {
                        boolean newVal = currVal.equalsIgnoreCase("true");
                        // contains() tells an absent key apart from a stored false. An absent key
                        // gives null here, so the value is always written and logged as, for
                        // example, "null -> false".
                        Boolean prevVal = (store.contains(currKey)) ? store.getBoolean(currKey, false) : null;
                        if (prevVal == null || prevVal != newVal) {
                            hasChanged = true;
                            store.putBoolean(currKey, newVal);
                            logImportUpdate(currKey, prevVal, newVal);
                        }
                        break;
                    }
                    case "int": {
                        // A non-integer such as "4.5" throws NumberFormatException. The catch
                        // below then ends the loop and also skips the sdk_disabled handling.
                        int newVal = Integer.parseInt(currVal);
                        Integer prevVal = (store.contains(currKey)) ? store.getInt(currKey, 0) : null;
                        if (prevVal == null || prevVal != newVal) {
                            hasChanged = true;
                            store.putInt(currKey, newVal);
                            logImportUpdate(currKey, prevVal, newVal);
                        }
                        break;
                    }
                    case "long": {
                        long newVal = Long.parseLong(currVal);
                        Long prevVal = (store.contains(currKey)) ? store.getLong(currKey, 0L) : null;
                        // Comparing a boxed Long with a primitive long unboxes it, so this
                        // compares values, not references.
                        if (prevVal == null || prevVal != newVal) {
                            hasChanged = true;
                            store.putLong(currKey, newVal);
                            logImportUpdate(currKey, prevVal, newVal);
                        }
                        break;
                    }
                    case "str": {
                        // An absent key yields null, and equals(null) is false, so new string keys
                        // are always written.
                        String prevVal = store.getString(currKey, null);
                        if (!currVal.equals(prevVal)) {
                            hasChanged = true;
                            store.putString(currKey, currVal);
                            logImportUpdate(currKey, prevVal, currVal);
                        }
                        break;
                    }
                    // Unknown types are logged and skipped, and the loop carries on with the next
                    // item.
                    default:
                        Logger.error("PreferencesImporter", "No type " + itemDto.type + ". Problem key is " + itemDto.name);
                }
            }

            //note, we can override app preference "sdk_disabled"
            boolean sdkDisabled = containsSdkDisabled(settings);
            // Only the presence of an item named sdk_disabled matters, not its value, and leaving
            // it out re-enables the SDK. setSdkEnabled calls commitNow, which also flushes every
            // item already put into the shared editor above.
            if (!sdkDisabled && !this.settings.isSdkEnabled()) {
                hasChanged = true;
                this.settings.setSdkEnabled(true);
            } else if (sdkDisabled && this.settings.isSdkEnabled()) {
                hasChanged = true;
                this.settings.setSdkEnabled(false);
            }
        } catch (Throwable t) {
            // Catches every Throwable, so hasChanged keeps whatever it held before the failure,
            // and puts made earlier are still committed below.
            Logger.error("PreferencesImporter", "Unable to import " + currKey, t);
        }

        // Committing also on a version-only update ensures the new version is persisted even
        // though the method returns false.
        if (hasChanged || hasUpdatedVer) {
            store.commitAsync();
        }

        return hasChanged;
    }

    /**
     * Matches by name only, so an item with any type or value counts.
     */
    private static boolean containsSdkDisabled(List<PrefItemDto> prefItems) {
        for (PrefItemDto item : prefItems) {
            if ("sdk_disabled".equals(item.name)) {
                return true;
            }
        }
        return false;
    }

    private static void logImportUpdate(final String key, final Object prevVal, final Object newVal) {
        Logger.debug("PreferencesImporter",
            String.format("importPreferences(): updated parameter=%s, prevVal=%s; newVal=%s",
                key, prevVal, newVal));
    }
}
