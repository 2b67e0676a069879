/*
 * Shows a web page with a title and a close button as a frameless dialog, and sends store and
 * community links from that page to outside apps. Callers build it with either newInstance, which
 * puts the URL and title into the arguments that onCreate reads back. The WebViewClient in
 * onCreateView checks each navigation. Store links are opened with ACTION_VIEW and then the dialog
 * is dismissed, while community links are opened with ACTION_VIEW and the dialog stays open.
 */
package com.taltatia.common.installation.in_app_message;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltatia.common.log.Hipster;
import com.velmenix.android.R;

public class InAppMessageDialogFragment extends DialogFragment {

    private ProgressBar mProgressBar;
    private WebView mWebView;
    private TextView mTitleTextView;

    private String mUrl;
    private String mTitle;
    /**
     * Set after any store launch attempt and cleared in onPageFinished, so a store link seen by
     * both callbacks opens only once.
     */
    private boolean startedIntent = false;
    private ImageButton mButton;

    public static InAppMessageDialogFragment newInstance(String url) {
        final InAppMessageDialogFragment dialog = new InAppMessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        // The one-argument form stores an empty title, so the title view shows empty text.
        args.putString("title", "");
        dialog.setArguments(args);
        return dialog;
    }

    public static InAppMessageDialogFragment newInstance(String url, String title) {
        final InAppMessageDialogFragment dialog = new InAppMessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME shows the flashmsg layout without the dialog's own frame around it.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        mUrl = getArguments().getString("url");
        mTitle = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.flashmsg, container, false);
        mProgressBar = (ProgressBar)rootView.findViewById(R.id.flashDialogLoadingIndicator);
        mWebView = (WebView)rootView.findViewById(R.id.flashDialogWebview);
        mTitleTextView = (TextView)rootView.findViewById(R.id.flashDialogTitle);
        mTitleTextView.setText(mTitle);

        mWebView.loadUrl(mUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mButton = (ImageButton)rootView.findViewById(R.id.flashDialogCloseButton);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDialog() is null when the fragment is added as a plain fragment rather than
                // shown as a dialog, so in that case there is nothing to dismiss.
                if (InAppMessageDialogFragment.this.getDialog() != null) {
                    InAppMessageDialogFragment.this.getDialog().dismiss();
                }

            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // All three link kinds return true, so the WebView never loads them itself.
                boolean result = false;

                if(url.contains("market://details?")){
                    startMarketplaceIntent(url);
                    result = true;
                } else if (url.contains("samsungapps://ProductDetail/")) {
                    startSamsungAppStore(url);
                    result = true;
                } else if (url.contains("https://plus.google.com/communities/")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    result = true;
                }

                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the progress bar, and onPageFinished hides it again.
                mProgressBar.setVisibility(View.VISIBLE);

                // loadUrl does not pass through shouldOverrideUrlLoading, so a store or community
                // link given as mUrl is caught only here.
                if(url.contains("market://details?")){
                    startMarketplaceIntent(url);
                }

                if (url.contains("samsungapps://ProductDetail/")) {
                    startSamsungAppStore(url);
                }

                if (url.contains("https://plus.google.com/communities/")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Hipster.d("onPageFinished %s", url);
                // reset state to allow further links to be handled
                startedIntent = false;
                mProgressBar.setVisibility(View.GONE);
            }

            private void startMarketplaceIntent(String url) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);

                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no store app is installed, the launch error is ignored and the dialog is
                // still dismissed below.
                if (!startedIntent) {
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // no app installed that can open the store link
                    }
                }
                startedIntent = true;

                // only close if there is a dialog
                if (InAppMessageDialogFragment.this.getDialog() != null) {
                    InAppMessageDialogFragment.this.getDialog().dismiss();
                }
            }

            private void startSamsungAppStore(String url) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);

                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                if (!startedIntent) {
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // no app installed that can open the store link
                    }
                }
                startedIntent = true;

                // only close if there is a dialog
                if (InAppMessageDialogFragment.this.getDialog() != null) {
                    InAppMessageDialogFragment.this.getDialog().dismiss();
                }
            }


        });
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        return rootView;
    }
}
