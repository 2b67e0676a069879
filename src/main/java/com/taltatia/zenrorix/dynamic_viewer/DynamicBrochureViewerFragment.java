/*
 * Owns the web view and forwards every lifecycle step to the injected presenter. The presenter
 * gets the brochure parameters in onCreate and calls loadUrl back once it has a URL. The web view
 * exists from just before presenter.onCreateView until just after presenter.onDestroyView. loadUrl
 * drops calls outside that window.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import javax.inject.Inject;

/**
 * Shows a dynamic brochure, a web page built by the server, in a web view. Its arguments are the
 * extras of the brochure viewer intent.
 */
public class DynamicBrochureViewerFragment extends Fragment implements DynamicBrochureViewer.View {

    private static final String ARG_BROCHURE_ID = "id";
    private static final String ARG_PUBLISHER_ID = "publisherId";
    private static final String ARG_PAGE_TYPE = "pageType";

    @Inject
    DynamicBrochureViewer.Presenter presenter;

    private WebView webView;

    public static DynamicBrochureViewerFragment newInstance(Bundle bundle) {
        DynamicBrochureViewerFragment fragment = new DynamicBrochureViewerFragment();
        // Copies the bundle, so later changes to the caller's bundle do not reach the arguments. A
        // null bundle gives empty arguments, which onCreate reads as ids 0, page type "Offers" and
        // coordinates 0.
        fragment.setArguments(bundle != null ? new Bundle(bundle) : new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the presenter call below; the activity is present because
        // onCreate runs while the fragment is attached.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        Bundle args = getArguments();
        presenter.onCreate(this,
                args.getLong(ARG_BROCHURE_ID),
                args.getLong(ARG_PUBLISHER_ID),
                args.getString(ARG_PAGE_TYPE, "Offers"),
                args.getDouble(BrochureViewerIntentBuilder.EXTRA_LATITUDE, 0),
                args.getDouble(BrochureViewerIntentBuilder.EXTRA_LONGITUDE, 0));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dynamic_brochure_viewer, container, false);
        webView = (WebView) root.findViewById(R.id.dynamicBrochureWebView);
        // Scripts and DOM storage are turned on for the server-built page; the matching lint
        // warning is suppressed on this method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links of the brochure open inside the viewer.
        webView.setWebViewClient(new WebViewClient());
        // Runs after the web view is set up, so a loadUrl the presenter issues from here reaches
        // it.
        presenter.onCreateView();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreated();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first; only then is the web view destroyed and nulled, so later
        // loadUrl calls are ignored.
        presenter.onDestroyView();
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void loadUrl(String brochureUrl) {
        if (webView != null) {
            webView.loadUrl(brochureUrl);
        }
    }
}
