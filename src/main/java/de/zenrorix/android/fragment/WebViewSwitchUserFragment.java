package de.zenrorix.android.fragment;

import android.annotation.SuppressLint;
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

import de.zenrorix.android.R;
import de.zenrorix.android.utils.Settings;

/**
 * Displays a WebView, used e.g. for popups, redirects to the store and such
 */
public class WebViewSwitchUserFragment extends Fragment {

    /**
     * Name of the private preferences file that the market path writes the version id and the
     * installation id into, under the two keys below.
     */
    public static final String PREF_INSTALL_PARAMS_OLD = "PREF_INSTALL_PARAMS";
    public static final String KEY_VERSION_ID_PASS_PARAMETER = "KEY_VERSION_ID_PASS_PARAMETER";
    public static final String KEY_INSTALLATION_ID_PASS_PARAMETER = "KEY_INSTALLATION_ID_PASS_PARAMETER";
    private static final String TAG = "FullViewWebViewPopUp";
    private WebView mWebView;
    private String mUrl;
    /**
     * Set once any page finishes; onResume uses it so that coming back from a store app shows the
     * page again instead of the spinner left visible by the intercept.
     */
    private boolean mIsWebViewLoaded = false;

    private ProgressBar mProgressBar;

    /**
     * Guards against a double launch: for one market link both shouldOverrideUrlLoading and
     * onPageStarted can call the start methods, and only the first call made while this is false
     * starts an activity. onPageFinished clears it again.
     */
    private boolean startedIntent = false;

    /**
     * The URL travels in the arguments Bundle under "url", so onCreate can read it again when the
     * system recreates the fragment.
     */
    public static WebViewSwitchUserFragment newInstance(String url) {
        WebViewSwitchUserFragment fragment = new WebViewSwitchUserFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume(){
        if(mIsWebViewLoaded){
            mProgressBar.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mUrl = getArguments().getString("url");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.block_popup_view, container, false);

        mProgressBar = (ProgressBar)view.findViewById(R.id.progress);
        mWebView = (WebView) view.findViewById(R.id.webview);

        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(mUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if(url.contains("market://details?")){
                    startMarketplaceIntent(url);
                    return true;
                }
                // samsungapps links launch the store but still return false, so the WebView goes
                // on with the URL; onPageFinished then reloads mUrl when it sees this scheme.
                if(url.contains("samsungapps://ProductDetail/")){
                    startSamsungAppStore(url);
                }

                return false;
            }

            /**
             * replace various parameters in the url and sets them in the preferences as well
             * @param url the url to modify
             */
            private void startMarketplaceIntent(String url) {

                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                String installationId = Settings.getInstance(getActivity()).getInstallationOrSessionId(getActivity());
                int appVersion = Settings.getInstance(getActivity()).getVersionId();

                // Both the literal placeholder and its percent-encoded form are replaced, e.g. a
                // link ending in "referrer=%3CinstallId%3E" gets the real id in place of the
                // encoded token.
                String marketUrl = url
                        .replace("<installId>", installationId)
                        .replace("%3CinstallId%3E", installationId);

                SharedPreferences installParams = getActivity().getSharedPreferences(PREF_INSTALL_PARAMS_OLD, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = installParams.edit();
                editor.putInt(KEY_VERSION_ID_PASS_PARAMETER, appVersion);
                editor.putString(KEY_INSTALLATION_ID_PASS_PARAMETER, installationId);
                // commit() writes synchronously, so both values are stored before the store
                // activity is started.
                editor.commit();

                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(marketUrl));
                if (!startedIntent)
                    startActivity(goToMarket);
                startedIntent = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if(url.contains("market://details?")){
                    startMarketplaceIntent(url);
                }
                if(url.contains("samsungapps://ProductDetail/")){
                    startSamsungAppStore(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                mIsWebViewLoaded = true;
                // After a samsungapps page finishes, the original URL is loaded again so the
                // WebView does not stay on the store link.
                if(url.contains("samsungapps://ProductDetail/")){
                    mWebView.loadUrl(mUrl);
                }
                // Any finished page re-arms the launch guard, so the next store link can open an
                // activity.
                startedIntent = false;
            }

            private void startSamsungAppStore(String url) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                if (!startedIntent)
                    startActivity(goToMarket);
                startedIntent = true;
            }

        });

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        return view;
    }
}
