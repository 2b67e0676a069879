// Stand-in for Google Analytics v4 (play-services-analytics), not usable beside play-services
// 15.0.1: builds hits as Measurement Protocol parameter maps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();

        HitBuilder(String hitType) {
            params.put("&t", hitType);
        }

        /**
         * Package-private here, while the library's set is public, so code outside this package
         * cannot set arbitrary parameters through these builders.
         */
        @SuppressWarnings("unchecked")
        final T set(String key, String value) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder(String category, String action) {
            super("event");
            set("&ec", category);
            set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
        public AppViewBuilder() {
            super("appview");
        }
    }
}
