/*
 * Runs a full-screen search: the user types a query or picks an autocomplete suggestion, and the
 * result becomes a product grid fragment, a no-results panel with email and call actions, or a
 * redirect. A redirect opens either a preloaded grid or a web view. doSearch tries the page search
 * first. A "redirect" answer or any error from it passes on to doSearchRedirect, and that
 * request's failure ends in terminateError, which shows the no-results panel. mSearchRequest holds
 * whichever request is live so onDestroy can cut it. Analytics data collects in mStatBundle, built
 * in initContent, and is sent only after mSearchRequested turns true on a successful search.
 */
package com.gardadex.fashion.activities.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;
import com.gardadex.fashion.backstage.models.template.BSProductListPage;
import com.gardadex.fashion.events.search.FilteredEvent;
import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.helpers.GridHelper;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.lists.adapters.search.AutoCompleteSearchAdapter;
import com.gardadex.fashion.managers.ProgressManager;
import com.gardadex.fashion.managers.PushManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.network.Autocomplete;
import com.gardadex.fashion.models.page.GridPage;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.product.models.template.PCItemElement;
import com.gardadex.fashion.product.models.template.PCSearch;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.SearchEditTextView;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.Subscribe;

/**
 * {@link com.gardadex.fashion.activities.BaseActivity} subclass in charge
 * of displaying the search screen.
 *
 * @see BaseNavigationActivity
 */
public class SearchActivity extends BaseNavigationActivity implements TemplateScreen
{
    @BindView(R.id.search_close)
    View           mSearchClose            ;
    @BindView(R.id.search_label)
    FontTextView   mSearchLabel            ;
    @BindView(R.id.search_edit)
    SearchEditTextView mSearchEdit              ;
    @BindView(R.id.search_find)
    FontTextView   mSearchFind             ;
    @BindView(R.id.search_no_results_layout)
    View           mSearchNoResultLayout   ;
    @BindView(R.id.search_no_results)
    FontTextView   mSearchNoResultLabel    ;
    @BindView(R.id.search_no_results_email)
    FontTextView   mSearchNoResultEmail    ;
    @BindView(R.id.search_no_results_call)
    FontTextView   mSearchNoResultCall     ;
    /**
     * Created only when the configuration enables autocomplete; it is swapped for a fresh instance
     * when a suggestion with nrResults -1 is picked.
     */
    AutoCompleteSearchAdapter    mSearchAdapter  ;
    /**
     * Analytics bundle built once in initContent; each successful search adds query, result count
     * and product lines, and each filter event adds the filter before a resend.
     */
    StatBundle mStatBundle;
    /**
     * False until the first successful non-redirect search; until then sendStats sends nothing, so
     * filter events arriving earlier are dropped.
     */
    boolean mSearchRequested;
    /**
     * Text as it stood just before the latest edit, captured in beforeTextChanged and written back
     * into the field when the autocomplete adapter is reset.
     */
    String mCurrentText;
    /**
     * Each new search or redirect request overwrites this, so only the latest one can be disposed
     * in onDestroy.
     */
    Disposable mSearchRequest;

    /**
     * Static helper to start this activity.
     * @param context the caller context.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, SearchActivity.class);
        // If a search screen already sits in the task, the activities above it are finished rather
        // than stacking another search screen on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @OnClick(R.id.search_close)
    void onClose()
    {

        StatsManager.sendEvent("search","close");
        // onBack finishes with the slide-out-to-top animation that mirrors the slide-in set in
        // initContent.
        onBack();
    }

    @OnClick(R.id.search_find)
    void onFindLocator()
    {
        StoreLocatorActivity.start(this);
    }

    @OnClick(R.id.search_no_results_email)
    void onEmail()
    {
        sendEvent("email",null);
        // The contact page is reached through the push manager's deep-link handling rather than a
        // direct intent.
        PushManager.get().handle(PushManager.BASE_DEEPLINK + "navigation/contact");
    }

    @OnClick(R.id.search_no_results_call)
    void onCall()
    {
        sendEvent("call",null);
        Utils.openDialer(this,ConfigurationManager.getConfiguration().getServicePhone());
    }

    @Subscribe
    public void onNewFilters(FilteredEvent event)
    {
        // Each filter change from the event bus is stored in the bundle and resent, but sendStats
        // only sends once a search has succeeded.
        mStatBundle.fshFilter(event.fshFilter);
        sendStats();
    }

    @Override
    protected NavigationToolbar.NavTheme getNavTheme()
    {
        return  NavigationToolbar.NavTheme.DARK_WHITE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initContent()
    {
        // Slides this screen in from the top while the previous one stays still; onBack plays the
        // reverse.
        overridePendingTransition(R.anim.slide_in_top,R.anim.no_move);

        setImmersiveMode();
        enableScrollBehavior();
        // Both toolbar buttons start hidden; displaySearchResults shows the back view again once
        // results or the no-results panel appear.
        mNavigationToolbar.getSearchView().setVisibility(View.GONE);
        mNavigationToolbar.getBackView().setVisibility(View.GONE);

        mSearchLabel.setText(DictionaryManager.getLabel("search-placeholder"));
        // Each contact action is hidden when its configured email or phone is empty, otherwise
        // labelled from the dictionary.
        setupCta(mSearchNoResultEmail,"search-email",ConfigurationManager.getConfiguration().getServiceEmail());
        setupCta(mSearchNoResultCall,"search-call",ConfigurationManager.getConfiguration().getServicePhone());
        mSearchNoResultLayout.setVisibility(View.INVISIBLE);
        
        mSearchEdit.addTextChangedListener(new SearchEditTextView.TextChangedListener() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
            {
                // Kept so that after a nrResults -1 suggestion the field can be refilled with what
                // it held before.
                mCurrentText = s.toString();
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
            {
                // Below three characters the autocomplete threshold is not reached, so the
                // store-finder link is shown again; at three or more its visibility is set by
                // onPredictionDone.
                if(s.length() < 3)
                {
                    mSearchFind.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(final Editable s)
            {

            }
        });

        mSearchEdit.getEditText().setOnEditorActionListener((v,actionId,event) -> {
            // Keyboard search or done actions and a hardware Enter key-down all run the query;
            // event can be null for keyboard actions, hence the null check before reading it.
            if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                    event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            {
                // Do search only if the text is not empty.
                if(mSearchEdit.getEditText().getText().length() > 0)
                    doSearchQuery();
                // The action is consumed even when the field is empty and no search runs.
                return true;
            }

            return false;
        });

        if(ConfigurationManager.getConfiguration().isAutocompleteEnabled()) {
            AutoCompleteTextView autoCompleteTextView = mSearchEdit.getEditText();
            // Suggestions are requested only from the third typed character on, matching the check
            // in onTextChanged.
            autoCompleteTextView.setThreshold(3);
            mSearchAdapter = new AutoCompleteSearchAdapter(this, mPredictionListener, true);
            autoCompleteTextView.setAdapter(mSearchAdapter);
            autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
                clearFocus();
                Autocomplete.Suggestion suggestion = (Autocomplete.Suggestion) parent.getItemAtPosition(position);

                // A suggestion with nrResults -1 runs no search: the adapter is replaced and,
                // after 500 ms, the drop-down is reopened and the earlier text is put back.
                if (suggestion.nrResults == -1) {
                    mSearchAdapter = new AutoCompleteSearchAdapter(this, mPredictionListener, true);
                    autoCompleteTextView.setAdapter(mSearchAdapter);
                    autoCompleteTextView.postDelayed(() -> {
                        autoCompleteTextView.showDropDown();
                        autoCompleteTextView.setText(mCurrentText);
                    }, 500);
                } else {
                    // Any other suggestion appends its fhLocation to the configured search URL and
                    // searches it as predictive, with its display term as the query.
                    doSearch(ConfigurationManager.getConfiguration().getSearchUrl()+suggestion.fhLocation,
                            true,suggestion.display_searchterm);
                }

            });
        }

        // A touch hides the placeholder label and shows the cursor; returning false lets the field
        // still handle the touch and take focus.
        mSearchEdit.getEditText().setOnTouchListener((v, event) -> {
            mSearchLabel.setVisibility(View.INVISIBLE);
            mSearchEdit.getEditText().setCursorVisible(true);
            return false;
        });

        // Starts with the keyboard closed and the cursor hidden until the user touches the field.
        clearFocus();

        mSearchFind.setText(DictionaryManager.getLabel("search-find-btq"));
        mSearchFind.setPaintFlags(mSearchFind.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

        mSearchEdit.getGlassView().setOnClickListener(v -> doSearchQuery());

        // Reset so a fresh screen sends no stats until its own first successful search.
        mSearchRequested = false;
        mStatBundle = StatBundle.getWithCommonVariables()
                .category("search")
                .subCategoryLevel1("plp")
                .screenName("plp - search results page")
                .contentType("products");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Announces the search field to accessibility services 2.5 seconds after resuming, and
        // only when they are enabled.
        mSearchEdit.postDelayed(this::setFocusAccessibility,2500);
    }

    @Override
    protected void onDestroy()
    {
        // A search or redirect still running is cut, and the progress it shows goes with it.
        if(mSearchRequest != null && !mSearchRequest.isDisposed())
        {
            // Disposed requests never reach their own ProgressManager.hide calls, so the indicator
            // is hidden here instead.
            mSearchRequest.dispose();
            ProgressManager.hide();
        }
        super.onDestroy();
    }

    @Override
    public void onBack()
    {
        finish();
        overridePendingTransition(R.anim.no_move,R.anim.slide_out_top);
    }

    @Override
    public void sendStats()
    {
        if(mSearchRequested)
        {
            mStatBundle.send();
        }
    }

    @Override
    protected View setSystemUiVisilityMode()
    {
        // Hides the status and navigation bars and lays content out behind them; sticky immersive
        // mode lets a swipe reveal the bars briefly before they hide again.
        View decorView = getWindow().getDecorView();

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
        return decorView;
    }

    @LayoutRes
    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_search;
    }

    private void setupCta(final TextView ctaTextView, final String ctaDictionaryKey, final String ctaData)
    {
        // Empty configuration data hides the action entirely instead of showing a label that leads
        // nowhere.
        if(ctaData.isEmpty())
        {
            ctaTextView.setVisibility(View.GONE);
        }
        else
        {
            ctaTextView.setText(DictionaryManager.getLabel(ctaDictionaryKey));
        }
    }

    /**
     * Closes the keyboard, drops focus and hides the cursor; the touch listener in initContent
     * turns the cursor back on.
     */
    private void clearFocus()
    {
        Utils.closeKeyboard(mSearchEdit.getEditText());
        mSearchEdit.getEditText().clearFocus();

        mSearchEdit.getEditText().setCursorVisible(false);
    }

    AutoCompleteSearchAdapter.PredictionListener mPredictionListener = new AutoCompleteSearchAdapter.PredictionListener()
    {
        @Override
        public void onPredictionDone(final int nrResults)
        {
            // The store-finder link is shown only when the prediction returned zero suggestions.
            mSearchFind.setVisibility(((nrResults==0)?View.VISIBLE:View.INVISIBLE));
        }
    };

    /**
     * Passes a null result so displaySearchResults takes its no-results branch and shows the term
     * in the message.
     */
    private void terminateError(String term)
    {
        ProgressManager.hide();

        // Display results with this error
        displaySearchResults(null,null,term);
    }

    private void doSearchQuery()
    {
        clearFocus();
        // Shown here and hidden by whichever path ends the request: a result, terminateError or a
        // redirect.
        ProgressManager.show();

        // Get search query
        String query = mSearchEdit.getEditText().getEditableText().toString();
        doSearch(ConfigurationManager.getSearchUrl(query),false,query);
    }

    private void doSearch(String search,boolean predictive,String query)
    {
        // Offset 0 asks for the first page; finalSearch is an effectively final copy because the
        // lambdas cannot capture the reassigned parameter.
        search = ConfigurationManager.addPageOffset(search,0);
        String finalSearch = search;
        mSearchRequest = PCNetworkManager.get().getPageSearch(search).subscribe(pcSearchResultDataResource -> {
            if(pcSearchResultDataResource.isSuccessful())
            {
                // A "redirect" answer is not shown as results; the same URL is sent to the
                // redirect endpoint instead.
                if(pcSearchResultDataResource.data.type.equals("redirect"))
                {
                    doSearchRedirect(finalSearch,query);
                }
                else
                {
                    ProgressManager.hide();
                    PCSearch pcSearch = pcSearchResultDataResource.data;
                    // Tracks whether the search came from a suggestion or from typed text, then
                    // fills the bundle before sending.
                    sendEvent("search type",predictive?"predictive":"typed keyword");
                    mSearchRequested = true;
                    mStatBundle.searchQuery(query);
                    mStatBundle.resultCount(String.valueOf(pcSearch.getTotal()));
                    mStatBundle.fshLdp(getAllProductLines(pcSearch));
                    sendStats();
                    displaySearchResults(pcSearch,pcSearchResultDataResource.link,query);
                }
            }
            else
            {
                terminateError(query);
            }
        },throwable -> {
            // Any error from the page search is retried as a redirect lookup with the same URL
            // rather than failing at once.
            doSearchRedirect(finalSearch,query);
        });
    }

    private void doSearchRedirect(String search,String query)
    {
        mSearchRequest = PCNetworkManager.get().getPageSearchRedirect(search).subscribe(pcSearchRedirectDataResource -> {
            if(pcSearchRedirectDataResource.isSuccessful())
            {
                ProgressManager.hide();
                manageRedirectUrl(pcSearchRedirectDataResource.data.url,query);
            }
            else
            {
                terminateError(query);
            }
        },throwable -> {
            terminateError(query);
        });
    }

    private void manageRedirectUrl(String url,String query)
    {
        // Strips a leading slash from the path so the locale-prefixed pattern below can match from
        // the start.
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if(path.startsWith("/"))
        {
            path = path.substring(1);
        }

        // For example "en_US/fashion/products/bags.html" matches and becomes
        // "en_US/fashion/products/bags.export.json", since dropping five characters removes
        // ".html".
        if(Pattern.compile("([a-z]{2}_[A-Z]{2}\\/(mode|moda|fashion)\\/(products|produits|productos|prodotti|produtos)[a-zA-Z0-9-_\\/]*)\\.html").matcher(path).matches())
        {
            // Get export json from this link
            path = path.substring(0,path.length() -5)+".export.json";
            // The grid is preloaded from the JSON path, and the callback passed in opens the
            // original URL in a WebviewActivity.
            GridHelper.preloadFromLink(this,path, BaseGridFragment.PCPageType.MENU,() -> WebviewActivity.start(this,url));
        }
        else
        {
            WebviewActivity.start(this,url);
        }
    }

    private void displaySearchResults(PCSearch pcSearch,String link,String query)
    {
        // The toolbar back view replaces the close button once a search has produced an outcome.
        mNavigationToolbar.getBackView().setVisibility(View.VISIBLE);
        mSearchClose.setContentDescription(DictionaryManager.getLabel("acc_close"));
        mSearchClose.setVisibility(View.INVISIBLE);

        // The grid is shown only for a non-null result with elements; a null result from
        // terminateError or an empty list takes the no-results branch.
        if(pcSearch != null && !pcSearch.getElements().isEmpty())
        {
            if(Utils.isAccessibilityEnabled(this))
                mSearchClose.announceForAccessibility(DictionaryManager.getLabel("acc_search_x_results"));

            mSearchNoResultLayout.setVisibility(View.INVISIBLE);

            BaseGridFragment baseGridFragment = BaseGridFragment.newInstance(GridPage.build(new BSProductListPage(),new BSPushFHComponent(), link,BaseGridFragment.PCPageType.SEARCH,""),pcSearch);
            // Replacing the fragment in the container drops any grid from an earlier search.
            getSupportFragmentManager().beginTransaction().replace(R.id.search_results, baseGridFragment).commit();
        }
        else
        {
            if(Utils.isAccessibilityEnabled(this))
                mSearchClose.announceForAccessibility(DictionaryManager.getLabel("acc_search_no_results"));

            setNoResultLabel(query);
            mSearchNoResultLayout.setVisibility(View.VISIBLE);
            mSearchFind.setVisibility(View.INVISIBLE);

            // A grid left from an earlier search is hidden so its products do not show behind the
            // no-results panel.
            Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.search_results);
            if(fragmentById != null && fragmentById.getView() != null)
                fragmentById.getView().setVisibility(View.INVISIBLE);
        }

    }

    private void setNoResultLabel(final String searchTerm)
    {
        // Puts the search term in place of the {result} placeholder of the dictionary label.
        String labelText = DictionaryManager.getLabel("search-no-results").replace("{result}", searchTerm);
        mSearchNoResultLabel.setText(labelText);
    }

    private void sendEvent(final String eventAction, final String eventLabel)
    {
        StatsManager.sendEvent("search", eventAction, eventLabel);
    }

    /**
     * Lowercases each element's product line code with the default locale and keeps the first
     * occurrence of each, in order; codes "RTW", "BAG", "RTW" give "rtw bag".
     */
    private String getAllProductLines(PCSearch search)
    {
        List<String> productLines = new ArrayList<>();

        for(PCItemElement element : (List<PCItemElement>) (List) search.elements)
        {
            String productLine = element.getProductLine().getProductLineCode().toLowerCase(Locale.getDefault());

            if(!productLines.contains(productLine))
            {
                productLines.add(productLine);
            }
        }

        return TextUtils.join(" ", productLines);
    }

    public void setFocusAccessibility()
    {
        if(!Utils.isAccessibilityEnabled(this))
            return;

        mSearchEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
