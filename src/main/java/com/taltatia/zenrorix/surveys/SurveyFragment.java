/*
 * Shows a web page in a frameless dialog and closes it when the user taps the close button or when
 * the web view starts loading any address containing SURVEY_END_URL. The page address comes from
 * the arguments that newInstance stores under "url". A progress bar is shown while each page loads
 * and hidden when it finishes. Each time the fragment stops, all cookies in the shared
 * CookieManager are removed.
 */
package com.taltatia.zenrorix.surveys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import de.zenrorix.android.R;

public class SurveyFragment extends DialogFragment {

    private static final String TAG = "SurveyFragment";
    /**
     * Matched as a substring anywhere in the address, so any URL containing this text ends the
     * dialog, whether it appears in the host, the path or the query.
     */
    private static final String SURVEY_END_URL = "shopguide.example";
    
    private WebView mWebView;
    private ImageButton mButton;
    private ProgressBar mProgressBar;
    private String mUrl;

    /**
     * The address goes into the arguments bundle so that onCreate can read it back, including when
     * the system recreates the fragment.
     */
    public static SurveyFragment newInstance(String url) {
        SurveyFragment f = new SurveyFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        // Requires creation through newInstance, because otherwise there are no arguments to read
        // the address from.
        mUrl = getArguments().getString("url");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.survey_view, container, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.surveyDialogLoadingIndicator);
        mWebView = (WebView) view.findViewById(R.id.surveyDialogWebview);
        mWebView.loadUrl(mUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mButton = (ImageButton) view.findViewById(R.id.surveyDialogCloseButton);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDialog() is null when the fragment is shown embedded rather than as a dialog,
                // so the check avoids calling dismiss on nothing.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
        
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                // Checked when navigation starts, so a redirect to the end address closes the
                // dialog as soon as it begins loading; the progress bar is still made visible
                // first.
                if (url.contains(SURVEY_END_URL) && getDialog() != null) {
                    getDialog().dismiss();
                }
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
            
        });
        
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        return view;
    }
    
    @Override
    public void onStop() {
        super.onStop();
        //clear cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // Runs on every stop, not only on dismiss, so backgrounding the app also discards the
        // page's cookies. Because CookieManager is shared, this affects every WebView in the app.
        cookieManager.removeAllCookie();
    }
}
