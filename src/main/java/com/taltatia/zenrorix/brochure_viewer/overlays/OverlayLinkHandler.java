/*
 * Opens an overlay's link in one of two ways: a PDF link is downloaded and handed to an installed
 * PDF viewer, and anything else opens in a Custom Tab or the app's WebActivity. handleLink picks
 * the route, and canDisplayPdf asks the PackageManager whether any activity handles the PDF MIME
 * type. On the web route, getWebViewUrl first rewrites the shared url field so PDF links are
 * wrapped in the online viewer prefix. handleLinkWebView then uses a Custom Tab only when a
 * browser package, a high enough API level and an Activity context are all present. The PDF route
 * downloads on the io scheduler behind a blocking progress dialog and shares the file through a
 * FileProvider URI.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.FileProvider;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.CustomTabsHelper;
import com.taltatia.zenrorix.brochure_viewer.PdfUtils;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.velmenix.android.R;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class OverlayLinkHandler {

    /**
     * Prepended to PDF links on the web route so the page loads the PDF through that online
     * viewer.
     */
    static final String GOOGLE_DOCS_PREFIX = "https://drive.google.com/viewerng/viewer?url=";
    private static final String MIME_TYPE_PDF = "application/pdf";
    private Context context;
    /**
     * Mutable: getWebViewUrl may replace it with the prefixed form, and every later step reads
     * this field rather than the constructor argument.
     */
    private String url;
    private String title;

    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;

    @Inject
    SchedulersProvider schedulersProvider;

    public OverlayLinkHandler(Context context, String url) {
        this(context, url, null);
    }

    /**
     * Injection runs first so googleAnalyticsManager and schedulersProvider are set before any
     * handling; it uses the context to reach the app component.
     */
    public OverlayLinkHandler(Context context, String url, String title) {
        AppDependencyInjection.getComponent(context).inject(this);
        this.context = context;
        this.url = url;
        this.title = title;
    }

    public void handleLink(Intent upIntent) {
        // Both checks must pass; a PDF link with no installed PDF viewer falls through to the web
        // route.
        if (isPdfLink() && canDisplayPdf()) {
            handlePdfWithNativeApp();
        } else {
            // The return value is unused; the call matters because it rewrites url before
            // handleLinkWebView reads it.
            getWebViewUrl();
            handleLinkWebView(upIntent);
        }
    }

    /**
     * Substring match anywhere in the URL, so a path like docs/a.pdf?x=1 matches, while the
     * mixed-case spelling .Pdf does not.
     */
    boolean isPdfLink() {
        return url.contains(".pdf") || url.contains(".PDF");
    }

    String getWebViewUrl() {
        // The contains check keeps repeated calls from prefixing twice: the first call turns
        // .../b.pdf into prefix + .../b.pdf, and later calls return that unchanged.
        if (isPdfLink() && !url.contains(GOOGLE_DOCS_PREFIX)) {
            url = GOOGLE_DOCS_PREFIX + url;
        }
        return url;
    }

    private boolean canDisplayPdf() {
        final PackageManager packageManager = context.getPackageManager();
        final Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType(MIME_TYPE_PDF);
        // MATCH_DEFAULT_ONLY keeps only activities that would answer an implicit VIEW intent; an
        // empty list means no viewer.
        final List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);

        return list.size() > 0;
    }

    private void handleLinkWebView(Intent upIntent) {
        String packageName = CustomTabsHelper.getPackageNameToUse(context);

        // The Activity check guards the cast in openUriWithCustomChromeTab; if any condition
        // fails, including a null package name from the helper, WebActivity is used instead.
        if (packageName != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && context instanceof Activity) {
            openUriWithCustomChromeTab(packageName);
        } else {
            openUriWithWebActivity(upIntent);
        }
    }

    private void openUriWithWebActivity(Intent upIntent) {
        Intent webViewActivityIntent = new Intent(context, WebActivity.class);
        // Passes the current url, the caller's up intent and, only when not null, the title as
        // extras; the isOverlay flag is always set.
        webViewActivityIntent.putExtra("extraType", 4);
        webViewActivityIntent.putExtra("extraUrl", url);
        webViewActivityIntent.putExtra("extraUpIntent", upIntent);
        if (title != null) {
            webViewActivityIntent.putExtra("extraTitle", title);
        }
        webViewActivityIntent.putExtra("isOverlay", true);
        context.startActivity(webViewActivityIntent);
    }

    private void openUriWithCustomChromeTab(String packageName) {
        CustomTabsIntent customTabsIntent = getCustomTabsIntent();
        // Pins the tab to the package chosen in handleLinkWebView instead of letting the system
        // choose a browser.
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl((Activity) context, Uri.parse(url));
        // The screen is logged only after launchUrl returns, so an exception from launching skips
        // the logging.
        googleAnalyticsManager.logScreenIfNecessary("ProductOverlayWebViewScreen", 13);
    }

    private CustomTabsIntent getCustomTabsIntent() {
        CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
        customTabsIntentBuilder.setToolbarColor(context.getResources().getColor(R.color.primary));
        customTabsIntentBuilder.setShowTitle(true);
        return customTabsIntentBuilder.build();
    }

    private void handlePdfWithNativeApp() {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Not cancelable, so the user waits until doAfterTerminate dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.progress_loading));
        progressDialog.show();

        // Download failures go to Hipster::e and open nothing. observeOn comes before
        // doAfterTerminate and subscribe, so dismissing the dialog and starting the viewer run on
        // the ui scheduler.
        Single
                .fromCallable(() -> {
                    PdfUtils pdfUtils = new PdfUtils(context);
                    // Runs on the io scheduler; the target file name is the URL tail from
                    // getFileName.
                    return pdfUtils.downloadPdfToFile(url, getFileName(url));
                })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .doAfterTerminate(() -> {
                    // doAfterTerminate runs after both success and error; the isShowing check
                    // skips a dialog that is already gone.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe((File file) -> {
                    // The authority comes from a string resource and must match the app's
                    // FileProvider declaration; the read grant lets the receiving viewer open the
                    // content URI.
                    Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.provider_files), file);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, MIME_TYPE_PDF);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                }, Hipster::e);
    }

    private static String getFileName(String url) {
        // Takes everything after the last slash: a/b/brochure.pdf gives brochure.pdf. With no
        // slash, lastIndexOf returns -1, so the whole string is used. Any query string stays in
        // the name.
        int startIndex = url.lastIndexOf('/') + 1;
        int endIndex = url.length();
        return url.substring(startIndex, endIndex);
    }

}
