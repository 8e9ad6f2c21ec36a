package com.google.android.gms.location.places;

/**
 * Stand-in for Google Places' AutocompleteFilter (absent from play-services-location 17): the
 * place type the suggestions are limited to. The store-locator server only knows cities, so its
 * lookups are city lookups whatever the type.
 */
public class AutocompleteFilter {

    public static final class Builder {

        public Builder setTypeFilter(int typeFilter) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
