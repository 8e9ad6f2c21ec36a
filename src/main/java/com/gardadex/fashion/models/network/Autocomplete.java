/*
 * Holds autocomplete results as a list of suggestion groups, each carrying index naming and its
 * own suggestion list; the @Parcel annotations pair these classes with the wrapper classes that
 * move them through a Parcel.
 */
package com.gardadex.fashion.models.network;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Autocomplete
{
    @Parcel
    public static class Suggestion
    {
        public int nrResults;
        public String fhLocation = "";
        public String display_searchterm = "";
        public String url = "";
        public String display_order = "";

        /**
         * Returns only the search term, so anything that renders a Suggestion as text shows that
         * term; it is null if the field was set to null.
         */
        @Override
        public String toString()
        {
            return display_searchterm;
        }
    }

    @Parcel
    public static class SuggestionGroup
    {
        public String indexName = "";
        public String indexTitle = "";
        public List<Suggestion> suggestions = new ArrayList<>();
    }

    public List<SuggestionGroup> suggestionGroups = new ArrayList<>();
}
