/*
 * Shows a web page in a frameless dialog with a title and a close button, with a spinner that the
 * page-finished callback hides. Play Store market links, Samsung Apps links and Google+ community
 * links are handed to an external app through ACTION_VIEW instead of loading in the WebView. For
 * the two store links the dialog then closes. The startedIntent flag is shared by
 * shouldOverrideUrlLoading and onPageStarted and cleared in onPageFinished, so a store link is
 * launched at most once until the next page finishes loading.
 */
package de.zenrorix.android.fragment;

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

import de.zenrorix.android.R;

public class FlashMessageFragment extends DialogFragment {

    private static final String TAG = "SurveyFragment";

    private String mUrl;
    private String mTitle;

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private ImageButton mButton;
    private boolean startedIntent = false;

    private TextView mTitleTextView;

    /**
     * Both factories put the URL and title into the arguments, which onCreate reads back. The
     * one-argument form stores an empty title.
     */
    public static FlashMessageFragment newInstance(String url, String title) {
        FlashMessageFragment flashMessageFragment = new FlashMessageFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        flashMessageFragment.setArguments(args);

        return flashMessageFragment;
    }

    public static FlashMessageFragment newInstance(String url) {
        FlashMessageFragment flashMessageFragment = new FlashMessageFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", "");
        flashMessageFragment.setArguments(args);

        return flashMessageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No frame, with a light Holo dialog theme and no action bar.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        // Needs arguments from newInstance; with the bare constructor, getArguments is null and
        // this line throws NullPointerException.
        mUrl = getArguments().getString("url");
        mTitle = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.flashmsg, container, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.flashDialogLoadingIndicator);
        mWebView = (WebView) view.findViewById(R.id.flashDialogWebview);
        mTitleTextView = (TextView) view.findViewById(R.id.flashDialogTitle);
        mTitleTextView.setText(mTitle);
        mWebView.loadUrl(mUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mButton = (ImageButton) view.findViewById(R.id.flashDialogCloseButton);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("market://details?")) {
                    startMarketplaceIntent(url);
                } else if (url.contains("samsungapps://ProductDetail/")) {
                    startSamsungAppStore(url);
                } else if (url.contains("https://plus.google.com/communities/")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    return false;
                }
                return true;
            }

            // Hides the page behind the spinner, launches the store at most once until
            // onPageFinished clears startedIntent, and then closes the dialog. A missing store app
            // is ignored, and the dialog still closes.
            private void startMarketplaceIntent(String url) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                //open market
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                //start the intent only once until the next page has finished loading
                if(!startedIntent) {
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // no app installed that can open the market link
                    }
                }
                startedIntent = true;
                //dismiss the dialog
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }

            // Same sequence as startMarketplaceIntent, for Samsung Apps links.
            private void startSamsungAppStore(String url) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                //open market
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                //start the intent only once until the next page has finished loading
                if(!startedIntent) {
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // no app installed that can open the store link
                    }
                }
                startedIntent = true;

                //dismiss the dialog
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                if (url.contains("market://details?")){
                    // Invoking the marketplace app
                    startMarketplaceIntent(url);
                }
                if (url.contains("samsungapps://ProductDetail/")) {
                    startSamsungAppStore(url);
                }
                if(url.contains("https://plus.google.com/communities/")){
                    // create google+ intent
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing the flag here lets the next store link launch again.
                startedIntent=false;
                mProgressBar.setVisibility(View.GONE);
            }
        });
        // Draws the scrollbars over the page content instead of taking padding from it.
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        return view;
    }

}
