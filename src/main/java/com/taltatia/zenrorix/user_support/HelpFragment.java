/*
 * Shows the help pages in a WebView and reports taps on the contact button to the activity it is
 * attached to, which must implement Listener.
 */
package com.taltatia.zenrorix.user_support;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmenix.android.R;

/**
 * The help center: the help pages in a web view, and a button that asks the host activity to open a
 * support request.
 */
public class HelpFragment extends Fragment {

    public interface Listener {
        void onContactUsClicked();
    }

    private Listener listener;

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Listener makes this cast throw ClassCastException at
        // attach time.
        listener = (Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);

        WebView webView = (WebView) view.findViewById(R.id.helpWebView);
        // Links inside the help center stay in the web view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.help_center_url));

        // The lambda reads the field at tap time, so it calls whichever host is attached at that
        // moment.
        view.findViewById(R.id.helpContactUsButton).setOnClickListener(v -> listener.onContactUsClicked());
        return view;
    }

    @Override
    public void onDetach() {
        // Dropping the reference on detach keeps the detached fragment from holding on to the
        // activity.
        listener = null;
        super.onDetach();
    }
}
