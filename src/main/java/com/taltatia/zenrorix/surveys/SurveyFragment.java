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

import com.velmenix.android.R;

/**
 * Full-screen dialog showing a survey page in a WebView; it closes itself when navigation reaches
 * the end URL.
 */
public class SurveyFragment extends DialogFragment {

    private static final String ARG_URL = "url";
    /**
     * Matched with contains, so any URL holding this text anywhere closes the dialog.
     */
    static final String SURVEY_END_URL = "shopguide.example";

    private WebView mWebView;
    private ImageButton mButton;
    private ProgressBar mProgressBar;
    private String mUrl;

    public static SurveyFragment newInstance(String url) {
        SurveyFragment f = new SurveyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        mUrl = getArguments().getString(ARG_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.survey_view, container, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.surveyDialogLoadingIndicator);
        mWebView = (WebView) view.findViewById(R.id.surveyDialogWebview);
        mButton = (ImageButton) view.findViewById(R.id.surveyDialogCloseButton);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                if (url.contains(SURVEY_END_URL)) {
                    dismissDialog();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.loadUrl(mUrl);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // the survey's session ends with the dialog
        CookieManager.getInstance().removeAllCookies(null);
    }

    private void dismissDialog() {
        // getDialog is null when the fragment is not shown as a dialog
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }
}
