/*
 * The Filter fetches suggestions for the typed text from AppNetworkManager and waits for the first
 * response. It flattens the suggestion groups and hands the list to publishResults. publishResults
 * replaces mResultList, reports the count of searchable rows to the listener and then tells the
 * list to redraw. getView builds FontTextView rows in code, and two view types keep title rows and
 * suggestion rows recycling apart. When displayResult is false, each filtering pass returns null
 * and the list is only invalidated, so the rows it already holds stay.
 */
package com.gardadex.fashion.lists.adapters.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.gardadex.fashion.R;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.models.network.Autocomplete;
import com.gardadex.fashion.views.font.FontManager;
import com.gardadex.fashion.views.font.FontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions from the autocomplete service. Suggestion groups are flattened in order, each
 * led by a row holding its title (nrResults -1, not searchable). Rows come from mResultList, so
 * getCount and getItem reflect only the latest successful query.
 */
public class AutoCompleteSearchAdapter extends ArrayAdapter<Autocomplete.Suggestion> implements Filterable {

    public interface PredictionListener {
        /**
         * Number of searchable suggestions of the last query (titles not counted).
         */
        void onPredictionDone(int nrResults);
    }

    private static final int TYPE_SUGGESTION = 0;
    private static final int TYPE_TITLE = 1;

    private static final int PADDING_DP = 12;
    private static final int TEXT_SIZE_SP = 14;

    /**
     * ArrayAdapter's own item list is bypassed; getCount and getItem read this list.
     * publishResults replaces it rather than editing it, and it starts empty, so the count is 0
     * before any query.
     */
    private List<Autocomplete.Suggestion> mResultList = new ArrayList<>();
    private PredictionListener mListener;
    /**
     * False turns every query off; see performFiltering.
     */
    private boolean mDisplayResult;

    public AutoCompleteSearchAdapter(Context context, PredictionListener listener, boolean displayResult) {
        super(context, 0);
        mListener = listener;
        mDisplayResult = displayResult;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        Autocomplete.Suggestion suggestion = getItem(position);

        FontTextView textView;
        // Reuse is safe only because getItemViewType keeps title rows and suggestion rows apart.
        // The typeface below is set once per new view and never reset on reuse.
        if (convertView instanceof FontTextView) {
            textView = (FontTextView) convertView;
        } else {
            textView = new FontTextView(getContext());
            // Converts 12 dp to pixels for the screen density, for example 36 px at density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
                    getContext().getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Set once per row view (the view type keeps titles and suggestions apart): group
            // titles in the semibold face, suggestions in the light one.
            FontManager.getInstance().setTypeface(textView,
                    getItemViewType(position) == TYPE_TITLE ? R.font.ab_chanel_corpo_semibold : R.font.helvetica_light);
        }

        textView.setText(suggestion.display_searchterm);
        return textView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is the marker flatten puts on the title rows it creates.
        return getItem(position).nrResults == -1 ? TYPE_TITLE : TYPE_SUGGESTION;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public Autocomplete.Suggestion getItem(int position) {
        return mResultList.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (!mDisplayResult) {
                    // A null result makes publishResults invalidate the list without replacing
                    // mResultList.
                    return null;
                }

                FilterResults results = new FilterResults();
                List<Autocomplete.Suggestion> suggestions = new ArrayList<>();
                // Runs on the filter's worker thread, so the request can be waited for here.
                if (constraint != null) {
                    AppNetworkManager.NetworkData<Autocomplete> response =
                            AppNetworkManager.get().getAutocomplete(constraint.toString()).blockingFirst();
                    // An unsuccessful response leaves the list empty, so old suggestions are
                    // cleared rather than kept.
                    if (response.isSuccessful()) {
                        suggestions = flatten(response.data);
                    }
                }
                results.values = suggestions;
                results.count = suggestions.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results == null) {
                    notifyDataSetInvalidated();
                    return;
                }

                // Filter runs publishResults on the UI thread, so the list is swapped where
                // getView reads it.
                mResultList = (List<Autocomplete.Suggestion>) results.values;

                if (mListener != null) {
                    // Title rows are not counted. For example, two titled groups of 3 and 2
                    // suggestions make 7 rows but report 5.
                    int count = 0;
                    for (Autocomplete.Suggestion suggestion : mResultList) {
                        if (suggestion.nrResults != -1) {
                            count++;
                        }
                    }
                    mListener.onPredictionDone(count);
                }

                // The count includes title rows; with no rows at all, the list is invalidated
                // instead of refreshed.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    private static List<Autocomplete.Suggestion> flatten(Autocomplete autocomplete) {
        List<Autocomplete.Suggestion> result = new ArrayList<>();
        // A response with no groups gives no rows.
        if (autocomplete.suggestionGroups == null) {
            return result;
        }
        for (Autocomplete.SuggestionGroup group : autocomplete.suggestionGroups) {
            // A group with no suggestions is dropped together with its title, so a title never
            // stands alone.
            if (group.suggestions == null || group.suggestions.isEmpty()) {
                continue;
            }
            // A group without a title adds its suggestions with no header row.
            if (group.indexTitle != null && !group.indexTitle.isEmpty()) {
                Autocomplete.Suggestion title = new Autocomplete.Suggestion();
                title.nrResults = -1;
                // The title goes in display_searchterm so getView can show it the same way as a
                // suggestion.
                title.display_searchterm = group.indexTitle;
                result.add(title);
            }
            result.addAll(group.suggestions);
        }
        return result;
    }
}
