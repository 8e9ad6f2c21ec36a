package com.google.android.gms.location.places;

/**
 * Stand-in for Google Places' AutocompleteFilter (absent from play-services-location 17): the
 * place type the suggestions are limited to. The last setTypeFilter call wins. The store-locator
 * server only knows cities, so its lookups are city lookups whatever the type.
 */
public class AutocompleteFilter {

    private final int mTypeFilter;

    private AutocompleteFilter(int typeFilter) {
        mTypeFilter = typeFilter;
    }

    public static final class Builder {

        private int mTypeFilter;

        public Builder setTypeFilter(int typeFilter) {
            mTypeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(mTypeFilter);
        }
    }
}
