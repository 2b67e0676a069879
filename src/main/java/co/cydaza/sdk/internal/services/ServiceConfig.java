/*
 * Holds the settings that decide whether one service is on in each regime: a preference name plus
 * one Setting per regime, where a Setting pairs a preference key with a default. The fields are
 * package-private and ServiceManager reads them directly.
 */
package co.cydaza.sdk.internal.services;

// per-service enable settings, created only through the Builder
public final class ServiceConfig {
    /**
     * ServiceManager also uses this name as the key for caching per-regime values and for reading
     * back the overall enabled flag.
     */
    String preferenceName;
    Setting normal;
    Setting activeByLocation;
    Setting activeByWifi;
    Setting scan;

    private ServiceConfig() {
    }

    public static final class Builder {
        /**
         * Each Builder fills one instance and build() returns that same object, so setters called
         * after build() still change it.
         */
        private ServiceConfig config = new ServiceConfig();

        public Builder setPreferenceName(String preferenceName) {
            config.preferenceName = preferenceName;
            return this;
        }

        // these settings are per regime
        public Builder setNormal(Setting normal) {
            config.normal = normal;
            return this;
        }

        // these settings are per regime
        public Builder setActiveByLocation(Setting activeByLocation) {
            config.activeByLocation = activeByLocation;
            return this;
        }

        // these settings are per regime
        public Builder setActiveByWifi(Setting activeByWifi) {
            config.activeByWifi = activeByWifi;
            return this;
        }

        // these settings are per regime
        public Builder setScan(Setting scan) {
            config.scan = scan;
            return this;
        }

        public ServiceConfig build() {
            // Only the preference name and the normal setting are required; ServiceManager falls
            // back to the normal setting for any regime left unset.
            if (config.preferenceName == null)
                throw new IllegalArgumentException("preference name can't be null");
            if (config.normal == null)
                throw new IllegalArgumentException("settings for normal regime can't be null");
            return config;
        }
    }

    public static final class Setting {
        final boolean defaultValue;
        final String key;
        public Setting(boolean defaultValue, String key) {
            this.defaultValue = defaultValue;
            this.key = key;
        }
    }
}
