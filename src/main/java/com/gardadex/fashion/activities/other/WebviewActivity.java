/*
 * Shows a URL inside an in-app WebView, except that start() sends links whose domain is one of two
 * listed hosts to the external browser instead. start() puts the URL in an intent extra, and the
 * initContent() override calls loadWebview(). loadWebview() builds the WebView in code, adds it to
 * the bound container, enables JavaScript, installs CustomWebViewClient and loads the URL with a
 * custom User-Agent header. The client sends sms, mms, mailto and tel links to system intents,
 * keeps every other link in the same WebView, cancels pages with certificate errors and answers
 * HTTP auth from stored credentials or from a sign-in dialog. Back presses walk the WebView
 * history before closing the screen.
 */
package com.gardadex.fashion.activities.other;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.tools.StringUtils;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

import java.util.HashMap;
import java.util.Objects;

/**
 * Webview screen
 */
public class WebviewActivity extends BaseNavigationActivity {

    // Constantes

    private static final String ARG_URL = "arg_url";

    /**
     * Method used to start the webview activity
     *
     * @param context the current activity
     * @param url     the url to display in the webview
     */
    public static void start(Context context, String url) {
        // Null or empty URLs are dropped silently, so neither the browser nor the activity is
        // started.
        if (url == null || url.equals("")) return;
        // Open apple url in external browser
        String domain = StringUtils.getDomain(url);
        // getDomain may return null, and that case falls through to the in-app WebView; the
        // comparison ignores case but matches the whole returned domain.
        if (domain != null && (domain.equalsIgnoreCase("itunes.apple.com") ||
                domain.equalsIgnoreCase("applemusic.com"))) {
            // checkScheme is applied only on this path; the WebView path stores the URL unchanged.
            Utils.openExternalBrowser(context, Utils.checkScheme(url));
        }
        // Open url in webview activity
        else {
            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra(ARG_URL, url);
            // Delegates to the base class start(Context, Intent) overload.
            start(context, intent);
        }
    }

    // UI

    @BindView(R.id.webview_container) FrameLayout mContainer;
    /**
     * Created in loadWebview rather than bound from the layout, so it stays null until initContent
     * has run; onBack relies on that order.
     */
    private WebView mWebview;

    // Data

    private HashMap<String, String> mWebHeaders = new HashMap<>();

    // ===============================| Override/implements

    @Override
    protected NavigationToolbar.NavTheme getNavTheme() {
        return NavigationToolbar.NavTheme.DARK_WHITE;
    }

    @Override
    protected void initContent() {
        loadWebview();
    }

    @Override
    public void onBack() {
        // The WebView's own history is popped first: after following two links inside the page,
        // two back presses return to the first page and a third closes the activity.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finishAfterTransition();
        }
    }

    // ===============================| Utils

    /**
     * Method used to initialize and load the webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebview() {
        // Create webview
        mWebview = new WebView(this);
        ViewHelper.setSize(mWebview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.addView(mWebview);

        // Get url
        String url = getIntent().getStringExtra(ARG_URL);
        // A missing extra closes the screen, but the empty WebView has already been added to the
        // container by this point.
        if (url == null) {
            finishAfterTransition();
        } else {
            // Setup and load the webview
            mWebview.getSettings().setJavaScriptEnabled(true);
            // The activity is passed in because the auth dialog needs an Activity for its builder
            // and layout inflater.
            mWebview.setWebViewClient(new CustomWebViewClient(this));
            // Clear http auth data to not reuse the last authentication
            WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword();
            // Create headers for webview (to generate User-Agent)
            mWebHeaders.clear();
            // The map is cleared and rebuilt on each call. The agent is the WebView default plus
            // an app tag and Utils.getVersion(). Only this first loadUrl sends these headers;
            // links followed later through manageUrl call loadUrl(url) without them.
            mWebHeaders.put("User-Agent", mWebview.getSettings().getUserAgentString() + " Chanel-Fashion-App/" + Utils.getVersion());
            // Load url
            mWebview.loadUrl(url, mWebHeaders);
        }
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.activity_webview;
    }

    // ================================================================================================
    // INNER CLASS
    // ================================================================================================

    /**
     * Webview client : receive webview actions to display different content inside
     */
    private class CustomWebViewClient extends WebViewClient {

        /**
         * Held as an Activity, not a plain Context, because showHttpAuthDialog inflates its layout
         * through it.
         */
        private Activity mContext;

        CustomWebViewClient(Activity context) {
            mContext = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Manage url
            manageUrl(view, Uri.parse(url));
            // Returning true tells the WebView the client has handled the navigation; manageUrl
            // itself reloads ordinary links into the same view.
            return true;
        }

        /**
         * Variant used from API 24; older versions call the string overload above, and both go
         * through manageUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Manage url
            manageUrl(view, request.getUrl());
            return true;
        }

        /**
         * Dispatch is by case-sensitive prefix of the full URL string, so "tel:123" opens the
         * dialer while "TEL:123" falls through to loadUrl.
         */
        private void manageUrl(WebView view, Uri uri) {
            String url = uri.toString();

            // SMS click
            if (url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Uses the outer activity's startActivity, so the intent opens from the activity
                // itself.
                startActivity(intent);
            }
            // Mail click
            else if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
            }
            // Phone click
            else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
            // Open in webview
            else {
                // Any other scheme, including http and https, stays in this WebView.
                view.loadUrl(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A long toast shows the WebView's error description for each reported error; the page
            // content is left as it is.
            Toast.makeText(view.getContext(), "Error : " + description, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // Reject pages with certificate errors
        }

        /**
         * Stored credentials are tried first, and only when the handler allows reuse and the view
         * is present; otherwise the user is asked through the dialog.
         */
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            String username = null;
            String password = null;
            // Get saved auth data
            if (handler.useHttpAuthUsernamePassword() && view != null) {
                String[] httpAuthUsernamePassword = view.getHttpAuthUsernamePassword(host, realm);
                // Stored data is used only when exactly a username and a password come back.
                // Because loadWebview clears the auth database first, this holds only for
                // credentials saved by the dialog after that point.
                if (httpAuthUsernamePassword != null && httpAuthUsernamePassword.length == 2) {
                    username = httpAuthUsernamePassword[0];
                    password = httpAuthUsernamePassword[1];
                }
            }
            // If no auth data, show the http auth sign in dialog
            if (username != null && password != null) {
                handler.proceed(username, password);
            } else {
                showHttpAuthDialog(handler, host, realm);
            }
        }

        /**
         * The handler stays pending until the user presses Ok or Cancel, so the page waits on this
         * dialog.
         */
        private void showHttpAuthDialog(final HttpAuthHandler handler, final String host, final String realm) {
            // The dialog is themed with DialogTheme and built on the activity held by this client.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, R.style.DialogTheme);

            // Create auth dialog
            View v = mContext.getLayoutInflater().inflate(R.layout.dialog_signin, null);
            final AppCompatEditText usernameEdit = v.findViewById(R.id.signin_username);
            final AppCompatEditText passwordEdit = v.findViewById(R.id.signin_password);

            // Setup alert dialog
            alertDialog.setView(v)
                .setPositiveButton("Ok", (dialog, which) -> {
                    String username = Objects.requireNonNull(usernameEdit.getText()).toString();
                    String password = Objects.requireNonNull(passwordEdit.getText()).toString();
                    // Saving before proceeding lets a later challenge for the same host and realm
                    // be answered from the database without the dialog.
                    mWebview.setHttpAuthUsernamePassword(host, realm, username, password);
                    handler.proceed(username, password);
                })
                .setNegativeButton("Cancel", (dialog, which) -> handler.cancel());

            // Show alert dialog
            alertDialog.create().show();
        }
    }
}
