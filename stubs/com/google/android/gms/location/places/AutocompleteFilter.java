// Stand-in for Google Places (play-services-places), which no registry serves: limits autocomplete
// suggestions to one country.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private final String country;

    private AutocompleteFilter(String country) {
        this.country = country;
    }

    /** The ISO country code, or null for any country. */
    public String getCountry() {
        return country;
    }

    /**
     * The library's Builder also has setTypeFilter, which is absent here.
     */
    public static final class Builder {
        private String country;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country);
        }
    }
}
