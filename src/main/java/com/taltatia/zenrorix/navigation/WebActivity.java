/*
 * Shows web content in a single WebView, either one of three fixed pages named by the Type enum or
 * a caller-supplied URL taken from the intent extras. populateType reads the type extra, and
 * onCreate then chooses which branch loads content, which WebViewClient handles link clicks, and
 * whether the browser menu is shown. For external links, a progress view takes the layout space
 * until WebChromeClient reports completion. The privacy page switches to a client that hands every
 * URL to mOptOutHandler, while the other pages route tel:, mailto: and PDF links through
 * ProductOverlayWebViewClient. All cookies are wiped whenever the activity stops.
 */
package com.taltatia.zenrorix.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.NavigationHelper;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.OptOutHandler;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import java.net.URISyntaxException;

import javax.inject.Inject;

public class WebActivity extends BaseFragmentActivity {

    /**
     * These int codes travel in the EXTRA_KEY_TYPE extra; populateType maps 0, 1 and 2 to Type
     * values, and any other code leaves mType unset.
     */
    public static final int EXTRA_TYPE_ABOUT = 0;
    public static final int EXTRA_TYPE_PRIVACY = 1;
    public static final int EXTRA_TYPE_TERMS = 2;
    public static final int EXTRA_TYPE_EXTERNAL_LINK_PROVIDED = 4;

    public static final String EXTRA_KEY_TYPE = "extraType";
    public static final String EXTRA_KEY_URL = "extraUrl";
    public static final String EXTRA_KEY_TITLE = "extraTitle";
    public static final String EXTRA_KEY_UP_INTENT = "extraUpIntent";
    public static final String EXTRA_KEY_IS_PRODUCT_OVERLAY = "isOverlay";

    private static final String URL_PDF_SUFFIX = ".pdf";
    private static final String URL_MAIL_PREFIX = "mailto:";
    private static final String URL_TEL_PREFIX = "tel:";

    @Inject
    OptOutHandler mOptOutHandler;

    private WebView mWebView;
    private Type mType;
    /**
     * Set only for the external-link branch and read by onCreateOptionsMenu to decide whether the
     * back, reload and forward menu is inflated.
     */
    private boolean mIsBrowserBarShown;
    /**
     * Optional parent intent passed in by the caller; when present it becomes the target of the
     * home button instead of the default up navigation.
     */
    private Intent upIntent;

    private WebChromeClient mChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Only full completion hides the progress view; intermediate values change nothing, so
            // the bar stays expanded until the page reports 100.
            if (progress == 100) {
                setCustomProgressBar(false);
            }
        }
    };

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.navigation.WebActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        initToolBar();
        // mProgress is inherited and must be found before any load starts, because
        // setCustomProgressBar resizes it.
        mProgress = findViewById(R.id.webviewProgress);
        mWebView = (WebView) findViewById(R.id.webview);
        // Example: an intent without a type extra yields 4, the external-link code, and mType
        // stays null, so the privacy check at the end of onCreate is false.
        int extraType = populateType();

        if (isProductOverlay()) {
            trackProductOverlayScreen();
        }

        mWebView.setWebChromeClient(mChromeClient);
        // Default client for every page; the privacy branch below replaces it after the initial
        // load call.
        mWebView.setWebViewClient(new ProductOverlayWebViewClient());

        if (extraType == EXTRA_TYPE_EXTERNAL_LINK_PROVIDED) {
            mIsBrowserBarShown = true;
            // The flag has to be set before invalidating, because the rebuilt menu reads it in
            // onCreateOptionsMenu.
            invalidateOptionsMenu();
            String extraTitle = getIntent().getStringExtra(EXTRA_KEY_TITLE);
            String extraUrl = getIntent().getStringExtra(EXTRA_KEY_URL);
            upIntent = getIntent().getParcelableExtra(EXTRA_KEY_UP_INTENT);
            // Spaces are stripped before the emptiness test, so a title of "   " counts as empty
            // and the toolbar keeps its existing title.
            if (extraTitle != null && !TextUtils.isEmpty(extraTitle.replace(" ", ""))) {
                setToolbarTitle(extraTitle);
            }
            // A null URL extra makes loadWebContent log an error and finish the activity.
            loadWebContent(extraUrl);

        } else {
            // load the page of the selected type
            mWebView.loadUrl(getString(mType.URL_RES_ID));
            setToolbarTitle(mType.HEADER_RES_ID);
        }
        if (mType == Type.PRIVACY) {

            mWebView.getSettings().setJavaScriptEnabled(true);

            // Replacing the client means tel:, mailto: and PDF routing from
            // ProductOverlayWebViewClient does not apply on the privacy page; every link goes to
            // mOptOutHandler instead.
            mWebView.setWebViewClient(new PrivacyWebViewClient(this));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        CookieManager cookieManager = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop only the older call exists; the newer one takes a callback, and null
            // means no completion notification is wanted.
            cookieManager.removeAllCookie();
        } else {
            cookieManager.removeAllCookies(null);
        }
    }

    @Override
    public void setCustomProgressBar(boolean enable) {
        // The chrome client can call back whenever progress changes, so the views may not be
        // assigned yet; in that case the call does nothing.
        if (mProgress == null || mWebView == null) {
            return;
        }

        LinearLayout.LayoutParams lyParamsProgress = (LinearLayout.LayoutParams) mProgress.getLayoutParams();
        LinearLayout.LayoutParams lyParamsWebview = (LinearLayout.LayoutParams) mWebView.getLayoutParams();

        // Both views share a LinearLayout, so swapping the weights lets one fill the space:
        // enabled gives progress weight 1 and the WebView 0, and disabled reverses that.
        if (enable) {
            lyParamsProgress.weight = 1;
            lyParamsWebview.weight = 0;
        } else {
            lyParamsProgress.weight = 0;
            lyParamsWebview.weight = 1;
        }

        mProgress.setLayoutParams(lyParamsProgress);
        mWebView.setLayoutParams(lyParamsWebview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mIsBrowserBarShown) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.webactivity_menu, menu);
        }
        // Returning true shows the options menu even when nothing was inflated for the fixed
        // pages.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            // The home action uses the caller's parent intent when one was passed, and
            // NavigationHelper's default up handling otherwise.
            if (upIntent != null) {
                NavigationHelper.handleUp(this, upIntent);
            } else {
                NavigationHelper.handleUp(this);
            }
        } else if (itemId == R.id.browserBack) {
            mWebView.goBack();
        } else if (itemId == R.id.browserReload) {
            mWebView.reload();
        } else if (itemId == R.id.browserNext) {
            mWebView.goForward();
        }
        // Every item counts as handled, including ids not matched above.
        return true;
    }


    private void loadWebContent(String url) {
        if (url != null) {
            //Setting up web view
            setCustomProgressBar(true);
            mWebView.loadUrl(url);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webSettings.setSupportZoom(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            Hipster.e("ERROR: no url provided... closing activity");
            finish();
        }
    }

    private void enableEasyOptInDebugContent() {
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.loadData(mOptOutHandler.getOptOutHtml(), "text/html", "UTF-8");
            }
        }, 1000);
    }

    private void trackProductOverlayScreen() {
        // The fixed screen name and id are handed to logScreenIfNecessary whenever the overlay
        // flag is set on the intent.
        String screenName = "ProductOverlayWebViewScreen";
        int screenId = 13;
        mGoogleAnalyticsManager.logScreenIfNecessary(screenName, screenId);

    }

    private boolean isProductOverlay() {
        // Checks for a null intent first; the flag defaults to false when the extra is missing.
        return getIntent() != null && getIntent().getBooleanExtra(EXTRA_KEY_IS_PRODUCT_OVERLAY, false);
    }

    /**
     * Reads the {@link WebActivity#EXTRA_KEY_TYPE} extra and returns it.
     *
     * @return extra type, or {@link #EXTRA_TYPE_EXTERNAL_LINK_PROVIDED}
     * if the extra was not found in the intent bundle.
     */
    private int populateType() {
        int extraType = getIntent().getIntExtra(EXTRA_KEY_TYPE, EXTRA_TYPE_EXTERNAL_LINK_PROVIDED);

        switch (extraType) {
            case EXTRA_TYPE_ABOUT:
                mType = Type.ABOUT;
                break;
            case EXTRA_TYPE_PRIVACY:
                mType = Type.PRIVACY;
                break;
            case EXTRA_TYPE_TERMS:
                mType = Type.TERMS;
                break;
        }
        return extraType;
    }

    private void setToolbarTitle(int titleRes) {
        // Resolves the resource to a string and reuses the string overload, so both paths share
        // its null check on the action bar.
        String title = getString(titleRes);
        setToolbarTitle(title);
    }

    private void setToolbarTitle(String title) {
        // Skips silently when no support action bar exists, leaving the title unchanged.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.navigation.WebActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.navigation.WebActivity");
        super.onStart();
    }

    private class PrivacyWebViewClient extends WebViewClient {

        /**
         * Activity passed to mOptOutHandler.handleUrl along with each URL.
         */
        private Activity mActivityContext;

        public PrivacyWebViewClient(Activity activityContext) {
            mActivityContext = activityContext;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // WebViewClient treats true as handled by the app, so the WebView loads a URL here
            // only when the handler returns false.
            return mOptOutHandler.handleUrl(url, mActivityContext);
        }

    }

    private class ProductOverlayWebViewClient extends WebViewClient {

        private boolean shouldAppendGoogleDocUrl(String url, String googleDocsUrl, String googleDocsUrlSecure) {
            return !url.startsWith(googleDocsUrl) && !url.startsWith(googleDocsUrlSecure) && url.endsWith(URL_PDF_SUFFIX);
        }

        private boolean startMailIntent(String url) {
            try {
                // Only URISyntaxException is caught here; either way true is returned, so the
                // WebView never tries to load a mailto: URL itself.
                Intent mailIntent = Intent.parseUri(url, 1);
                startActivity(mailIntent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return true;
        }

        private boolean startDailIntent(String url) {
            // ACTION_DIAL opens the dialer prefilled with the number instead of placing a call; a
            // missing dialer is caught, and the URL is still reported as handled.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse(url));
            try {
                startActivity(callIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String googleDocsUrl = "http://drive.google.com/viewerng/viewer?url=";
            String googleDocsUrlSecure = "https://drive.google.com/viewerng/viewer?url=";
            boolean shouldOverrideUrlLoading = false;

            // Checks run in order: tel:, then mailto:, then PDF wrapping; the PDF case loads the
            // http viewer prefix plus the raw URL and reports the link as handled.
            if (url.startsWith(URL_TEL_PREFIX)) {
                shouldOverrideUrlLoading = startDailIntent(url);
            } else if (url.startsWith(URL_MAIL_PREFIX)) {
                shouldOverrideUrlLoading = startMailIntent(url);
            } else if (shouldAppendGoogleDocUrl(url, googleDocsUrl, googleDocsUrlSecure)) {
                view.loadUrl(googleDocsUrl + url);
                shouldOverrideUrlLoading = true;
            } else {
                view.loadUrl(url);
            }

            return shouldOverrideUrlLoading;
        }

    }

    /**
     * Each fixed page bundles a toolbar title resource, a URL string resource and a tracking path;
     * onCreate reads HEADER_RES_ID and URL_RES_ID.
     */
    public enum Type {

        ABOUT(R.string.header_about_us, R.string.about_url, "/about"),
        PRIVACY(R.string.header_privacy, R.string.privacy_url, "/privacy"),
        TERMS(R.string.header_terms, R.string.terms_and_conditions_url, "/terms");

        public final int HEADER_RES_ID;
        public final int URL_RES_ID;
        public final String TRACKING_PARAM;

        Type(int headerResId, int urlResId, String trackingParam) {
            HEADER_RES_ID = headerResId;
            URL_RES_ID = urlResId;
            TRACKING_PARAM = trackingParam;
        }

    }


}
