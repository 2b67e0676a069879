/*
 * Shows one product overlay as a dialog: a custom title bar with a share button above a scrolling
 * body that holds the trimmed description, an image downloaded at the requested size, and one row
 * per external link. newInstance packs the overlay, brochure and image size into the arguments,
 * onCreate reads them back, and onCreateView builds every view from them, so the arguments must
 * exist before the view is created. On a non-tablet in landscape a plus button switches between a
 * text-only description and the image with its description. A link tap opens a PDF through a
 * background download and a viewer app when the device can show PDFs, and otherwise loads the URL
 * in WebActivity. A static flag shared by all instances is raised by either show overload and
 * lowered in onPause.
 */
package de.zenrorix.android.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.WebActivity;
import de.zenrorix.android.models.ProductOverlay;
import de.zenrorix.android.models.ViewerBrochure;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.ButtonBlueTouchListener;
import de.zenrorix.android.utils.DeviceUtils;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.ImageListDownloader;
import de.zenrorix.android.utils.PdfUtils;
import de.zenrorix.android.utils.ViewTrackingManager;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class ProductOverlayFragment extends DialogFragment {
    private final ImageListDownloader mImageDownloader = new ImageListDownloader();
    TextView overlayDescriptionTextView;
    private ImageView overlayImageView;
    private ProductOverlay overlay;
    private ViewerBrochure brochure;
    /**
     * Static, so it is shared by every instance: each show call sets it and each onPause clears
     * it, which means it reflects the most recent of those calls, not how many dialogs are open.
     */
    public static boolean sFragmentDialogIsShown = false;

    /**
     * Only setSinglePage sets this, and it is not put in the arguments, so a recreated fragment
     * starts with false; it is only passed to the link-click tracking.
     */
    private boolean mIsSinglePage;
    /**
     * Key into the overlay's image URL map, which picks the image variant to download.
     */
    private String imageSize;
    private static final String TAG = "ProductOverlayFragment";


    public static final String BROCHURE_KEY = "brochure";
    public static final String OVERLAY_KEY = "overlay";
    public static final String IMAGE_KEY = "imageSize";

    /**
     * The values go into a Bundle rather than fields so the framework can hand them back through
     * getArguments() when it recreates the fragment; onCreate reads them with the same three keys.
     */
    public static ProductOverlayFragment newInstance(ProductOverlay overlay, ViewerBrochure brochure, String imageSize) {
        ProductOverlayFragment f = new ProductOverlayFragment();

        Bundle args = new Bundle();
        args.putSerializable(OVERLAY_KEY, overlay);
        args.putSerializable(BROCHURE_KEY, brochure);
        args.putString(IMAGE_KEY, imageSize);

        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView rootView;
        View.OnTouchListener dialogButtonTouchListener = new ButtonBlueTouchListener(this.getResources());
        // getDescription() must not return null here, or trim() throws before any view is built.
        String description = this.overlay.getDescription();
        description = description.trim(); // '\n' characters and space in start and at the end were removed

        // Outer container that is returned: the title view goes in first, then the body. It is
        // passed to inflate only to supply layout params, with attachToRoot false.
        LinearLayout dialogBody = new LinearLayout(getActivity());
        dialogBody.setOrientation(LinearLayout.VERTICAL);

        // The landscape layout is used only when the isTablet resource is false and the current
        // configuration is landscape; every other case uses the portrait layout.
        if (!isTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootView = (ScrollView) inflater.inflate(R.layout.fragment_product_overlay_land, dialogBody, false);

            TextView overlayDetailsNoImageDescription = (TextView) rootView.findViewById(R.id.overlay_noimage_text);
            overlayDetailsNoImageDescription.setText(description);

            // In this layout the description under the image starts hidden, while the no-image
            // text shows the same description in its place.
            this.overlayDescriptionTextView = (TextView) rootView.findViewById(R.id.overlayDetailsDescription);
            this.overlayDescriptionTextView.setVisibility(View.GONE);
            final ImageButton overlayLandscapePlusButton = (ImageButton) rootView.findViewById(R.id.overlay_landscape_btn_plus);
            overlayLandscapePlusButton.setOnTouchListener(dialogButtonTouchListener);
            overlayLandscapePlusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image view is looked up after this listener is set, so it is null only
                    // if the layout has no such view; then the button does nothing.
                    if (ProductOverlayFragment.this.overlayImageView != null) {
                        // Toggles two states: tapping while the image is hidden shows the image
                        // with its description, sets the collapse icon and hides the text-only
                        // copy; the next tap restores the collapsed state.
                        if (ProductOverlayFragment.this.overlayImageView.getVisibility() == View.GONE) {
                            ProductOverlayFragment.this.overlayImageView.setVisibility(View.VISIBLE);
                            ProductOverlayFragment.this.overlayDescriptionTextView.setVisibility(View.VISIBLE);
                            overlayLandscapePlusButton.setImageResource(R.drawable.btn_navigation_collapse);
                            overlayDetailsNoImageDescription.setVisibility(View.GONE);
                        } else {
                            ProductOverlayFragment.this.overlayImageView.setVisibility(View.GONE);
                            ProductOverlayFragment.this.overlayDescriptionTextView.setVisibility(View.GONE);
                            overlayLandscapePlusButton.setImageResource(R.drawable.btn_navigation_expand);
                            overlayDetailsNoImageDescription.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            rootView = (ScrollView) inflater.inflate(R.layout.fragment_product_overlay, dialogBody, false);

        }

        // Both layouts use the same id, so this finds the same view as in the landscape branch,
        // which therefore keeps its GONE state and only gets the text.
        this.overlayDescriptionTextView = (TextView) rootView.findViewById(R.id.overlayDetailsDescription);
        this.overlayDescriptionTextView.setText(description);

        this.overlayImageView = (ImageView) rootView.findViewById(R.id.overlayDetailsImage);

        // A NullPointerException here, such as when getImageUrls() returns null, hides the image
        // view instead of failing the dialog.
        try {
            this.mImageDownloader.download(overlay.getImageUrls().get(this.imageSize), overlayImageView, ImageCacheManager.getCacheDir(getActivity(), "thumbs"));
        } catch (NullPointerException ex) {
            this.overlayImageView.setVisibility(View.GONE);
        }

        // setStyle(STYLE_NO_TITLE) in onCreate removes the system title, so this inflated view
        // stands in for it.
        RelativeLayout dialogTitle = (RelativeLayout) inflater.inflate(R.layout.fragment_product_overlay_title, dialogBody, false);

        TextView overlayTitleTextView = (TextView) dialogTitle.findViewById(R.id.overlayDetailsTitleText);
        overlayTitleTextView.setText(overlay.getTitle());

        ImageButton overlayTitleMemoButton = (ImageButton) dialogTitle.findViewById(R.id.overlayDetailsTitleMemoButton);
        overlayTitleMemoButton.setVisibility(View.GONE);

        ImageButton overlayTitleShareButton = (ImageButton) dialogTitle.findViewById(R.id.overlayDetailsTitleShareButton);
        overlayTitleShareButton.setOnTouchListener(dialogButtonTouchListener);
        overlayTitleShareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null title lets the chooser use its default heading.
                startActivity(Intent.createChooser(createShareIntent(), null));
            }
        });

        // With a null link list no rows are added; an empty list adds none either.
        if (overlay.getExternalLinkList() != null) {
            LinearLayout overlayLinksListLinearLayout = (LinearLayout) rootView.findViewById(R.id.overlayDetailsLinksList);
            for (final ProductOverlay.ExternalLink link : overlay.getExternalLinkList()) {
                // Inflated without a parent, so the root layout params from the XML are dropped;
                // the row is added to the list at the end of the loop.
                View item = inflater.inflate(R.layout.list_overlay_link_item, null);

                TextView overlayLinkTitleText = (TextView) item.findViewById(R.id.overlayLinkItemTitle);
                overlayLinkTitleText.setText(link.getText());
                item.setOnTouchListener(dialogButtonTouchListener);
                item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tracked on every tap, before it is known whether a PDF or a web page
                        // opens.
                        ViewTrackingManager.getInstance().trackProductOverlayExternalLinkClick(overlay.getId(), mIsSinglePage);
                        String endPointUrl = link.getUrl();

                        // Only the exact substrings ".pdf" and ".PDF" match, anywhere in the URL;
                        // any other case mix goes to the web view unchanged.
                        if (endPointUrl.contains(".pdf") || endPointUrl.contains(".PDF")) {
                            if (DeviceUtils.canDisplayPdf(getActivity())) {
                                showPdfWithIntent(endPointUrl);
                                return;
                            } else {
                                // The original link is appended as-is, without URL encoding, as
                                // the query value of an online viewer address, and then follows
                                // the normal WebActivity path.
                                endPointUrl =
                                        "https://drive.google.com/viewerng/viewer?url=" + endPointUrl;
                            }
                        }

                        Intent i = new Intent(getActivity(), WebActivity.class);
                        i.putExtra("extraType", 4);
                        i.putExtra("extraUrl", endPointUrl);
                        i.putExtra("extraTitle", overlay.getTitle());
                        i.putExtra("isOverlay", true);

                        // The activity starts before the dialog is dismissed; the analytics call
                        // then uses the link's extracted domain.
                        getActivity().startActivity(i);
                        dismiss();
                        AnalyticsManager.trackEvent(getActivity(), "ProductOverlay", "LinkOut",
                                link.extractDomain(), null);
                    }
                });
                overlayLinksListLinearLayout.addView(item);
            }
        }

        dialogBody.addView(dialogTitle);
        dialogBody.addView(rootView);
        return dialogBody;
    }

    /**
     * Returns only the host part of the URL. URISyntaxException is thrown for malformed input, and
     * java.net.URI returns null for URLs with no authority, such as relative paths.
     */
    public static String getHostName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        return uri.getHost();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is non-null only when the fragment was built through newInstance or
        // otherwise given arguments.
        overlay = (ProductOverlay) getArguments().getSerializable(OVERLAY_KEY);
        brochure = (ViewerBrochure) getArguments().getSerializable(BROCHURE_KEY);
        imageSize = getArguments().getString(IMAGE_KEY);

        // Theme 0 keeps the default dialog theme while removing the title area.
        this.setStyle(STYLE_NO_TITLE, 0);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        sFragmentDialogIsShown = true;
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        sFragmentDialogIsShown = true;
        // This overload commits the given transaction and returns its back-stack entry id from the
        // superclass.
        return super.show(transaction, tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on any pause of the host, such as going to the background, not only when the
        // dialog is dismissed.
        sFragmentDialogIsShown = false;
    }

    public void setSinglePage(boolean isSinglePage) {
        mIsSinglePage = isSinglePage;
    }

    private boolean isTablet() {
        // Read from a boolean resource, so the value follows the resource qualifiers that match
        // the current device.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        return isTablet;
    }

    private Intent createShareIntent() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // The shared text is the overlay's recommendation URL; the subject fills a string resource
        // with the title and the brochure's retailer name.
        i.putExtra(Intent.EXTRA_TEXT, this.overlay.getReccomendationUrl());
        // Activities started from this intent are cleared from the task when it is reset from the
        // launcher.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_product_subject, overlay.getTitle(), brochure.getRetailerName()));
        return i;
    }

    private void showPdfWithIntent(String url) {
        new LoadPdfTask(getActivity()).execute(url);
    }

    /**
     * Non-static inner class, so onPostExecute can call the fragment's isAdded() and
     * startActivity().
     */
    private class LoadPdfTask extends AsyncTask<String, Void, File> {
        private Context mContext;
        private ProgressDialog mDialog;

        public LoadPdfTask(Context context) {
            mContext = context;

            mDialog = new ProgressDialog(context);
            // Not cancelable, so the user cannot close the progress dialog while the download
            // runs.
            mDialog.setCancelable(false);
        }

        @Override
        protected File doInBackground(String... params) {
            // Only the first parameter is used.
            String fileUrl = params[0];
            String localFileName = getFileName(fileUrl);
            // Runs off the UI thread; onPostExecute treats a null result as no file to open.
            return PdfUtils.downloadPdfToFile(mContext, fileUrl, localFileName);
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground starts.
            mDialog.setMessage(mContext.getResources().getString(R.string.progress_loading));
            mDialog.show();
        }

        @Override
        protected void onPostExecute(File result) {
            // A fragment detached meanwhile (rotated or left) has lost its window and can start
            // nothing. Otherwise the progress dialog is closed, and a file, if the download
            // produced one, is handed to the viewer.
            if (!isAdded()) {
                return;
            }
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (result == null) {
                return;
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(result);
            // The MIME type is set explicitly so a PDF viewer is chosen whatever the file name
            // ends with.
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        }

        private String getFileName(String fileUrl) {
            // Takes everything after the last '/': a URL ending in "/docs/menu.pdf" gives
            // "menu.pdf". With no '/', lastIndexOf returns -1, so start is 0 and the whole string
            // is used; a query string stays part of the name.
            int start = fileUrl.lastIndexOf("/") + 1;
            int end = fileUrl.length();
            String substring = fileUrl.substring(start, end);
            return substring;
        }
    }
}
