package com.taltatia.common.installation.in_app_message;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import javax.inject.Inject;

public class BlockingInAppMessageDialogFragment extends Fragment {

    /**
     * Preference key holding the installation id last passed to the store, in the preferences file
     * named by PREF_INSTALL_PARAMS_OLD.
     */
    public static final String KEY_INSTALLATION_ID_PASS_PARAMETER = "KEY_INSTALLATION_ID_PASS_PARAMETER";

    private WebView mWebView;
    private ProgressBar mProgressBar;

    private String mUrl;
    /**
     * Set by onPageFinished and read by onResume to decide whether the page can replace the
     * progress bar.
     */
    private boolean mIsWebViewLoaded = false;
    /**
     * Both shouldOverrideUrlLoading and onPageStarted can see the same store link, so this flag
     * stops the store from opening twice. It turns true after any launch attempt, even a failed
     * one, and goes back to false only in onPageFinished.
     */
    private boolean startedIntent = false;

    public static final String PREF_INSTALL_PARAMS_OLD = "PREF_INSTALL_PARAMS";

    @Inject
    InstallationManager mInstallationManager;

    public static BlockingInAppMessageDialogFragment newInstance(String url) {
        final BlockingInAppMessageDialogFragment dialog = new BlockingInAppMessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before onCreateView, because the market handler reads
        // mInstallationManager.
        AppDependencyInjection.getComponent(getActivity())
                .inject(this);

        // Relies on the arguments set by newInstance; a fragment created without them gets null
        // from getArguments() and throws here.
        mUrl = getArguments().getString("url");

    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.block_popup_view, container,
                false);
        mProgressBar = (ProgressBar)rootView.findViewById(R.id.progress);
        mWebView = (WebView)rootView.findViewById(R.id.webview);

        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(mUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for market links keeps the WebView from loading them itself. The
                // Samsung branch leaves result false, so the WebView goes on to load that URL, and
                // onPageFinished then reloads mUrl.
                boolean result = false;

                if(url.contains("market://details?")){
                    startMarketplaceIntent(url);
                    result = true;
                } else if (url.contains("samsungapps://ProductDetail/")) {
                    startSamsungAppStore(url);
                }

                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // loadUrl calls do not pass through shouldOverrideUrlLoading, so this is where a
                // store link given as mUrl itself is caught.
                if(url.contains("market://details?")){
                    startMarketplaceIntent(url);
                }
                if (url.contains("samsungapps://ProductDetail/")) {
                    startSamsungAppStore(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                mIsWebViewLoaded = true;

                // Once a Samsung link has been loaded in the WebView, the message page is loaded
                // back in its place.
                if (url.contains("samsungapps://ProductDetail/")) {
                    mWebView.loadUrl(mUrl);
                }

                startedIntent = false;
            }

            @SuppressLint("ApplySharedPref")
            private void startMarketplaceIntent(String url) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);

                String installationId = mInstallationManager.getInstallationOrSessionId();

                // Both the raw and the percent-encoded placeholder are replaced; for example,
                // referrer=<installId> with id abc becomes referrer=abc.
                final String newurl = url.replace("<installId>", installationId)
                        .replace("%3CinstallId%3E", installationId);

                // getActivity() is used here, so this only works while the fragment is attached.
                SharedPreferences prefs = getActivity().getSharedPreferences(PREF_INSTALL_PARAMS_OLD, Context.MODE_PRIVATE);

                // Apply Flag in the Preferences
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(KEY_INSTALLATION_ID_PASS_PARAMETER, installationId);
                editor.commit(); // wait until commited to start intent.

                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(newurl));
                Hipster.d("MarketplaceUrl is: %s", newurl);

                if (!startedIntent) {
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // no app installed that can open the store link: the page is shown again
                        mProgressBar.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }
                startedIntent = true;
            }

            private void startSamsungAppStore(String url) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);

                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                if (!startedIntent) {
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // no app installed that can open the store link: the page is shown again
                        mProgressBar.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }
                startedIntent = true;
            }


        });
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        return rootView;
    }



    @Override
    public void onResume() {
        // Coming back from the store leaves the progress bar showing and the page hidden; if the
        // page has loaded before, it is shown again here.
        if (mIsWebViewLoaded) {
            mProgressBar.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }
}
