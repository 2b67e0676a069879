/*
 * Displays one product overlay as a dialog with a title bar, description, image and a list of
 * external links, and reports clicks and exits to tracking. newInstance serializes the overlay to
 * JSON and packs it into the arguments together with the brochure id, page, retailer name and
 * image key. onCreate injects dependencies and restores these values, so the fragment must be
 * created through newInstance. onAttach takes the view tracking manager from the host activity,
 * onCreateView builds the layout, and onDestroyView sends the exit event. A static flag records
 * whether a dialog is showing: both show overloads set it and onPause clears it.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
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

import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyProductOverlayClickOut;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyProductOverlayExit;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManagerProvider;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * The Class ProductOverlayFragment.
 */
public class ProductOverlayFragment extends DialogFragment {

    /**
     * Restored in onCreate from the JSON argument; onCreateView, the click handlers and
     * onDestroyView all dereference it.
     */
    private ProductOverlay overlay;

    private long brochureId;

    /**
     * Page from the arguments; both tracking events add one to it when the overlay's position is
     * in the right page.
     */
    private int page;

    private String retailerName;

    public final static String ARG_OVERLAY = "overlay";

    public final static String ARG_BROCHURE_ID = "brochureId";

    public final static String ARG_BROCHURE_PAGE = "brochurePage";

    public final static String ARG_BROCHURE_RETAILER_NAME = "retailerName";



    /**
     * Argument key for the image size; its value selects which entry of the overlay's image url
     * map is loaded.
     */
    public final static String ARG_IMAGE_KEY = "imageSize";



    private String imageSize;

    private ImageView overlayImageView;

    /**
     * Set through setSinglePage and passed to the external link click tracking; it is false unless
     * set.
     */
    private boolean isSinglePage;

    /**
     * Package-private and assigned in onCreateView; in the phone landscape layout the plus button
     * toggles its visibility together with the image.
     */
    TextView overlayDescriptionTextView;



    /**
     * Obtained from the host activity in onAttach; used for the link click tracking and for the
     * brochure click uuid in both tracking events.
     */
    private ViewTrackingManager viewTrackingManager;

    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;

    @Inject
    Picasso picasso;

    @Inject
    TrackingEventNotifier trackingEventNotifier;



    /**
     * Creates a new Instance of ProductOverlayFragment with the
     * corresponding fields of the given Overlay object
     *
     * @param overlayObject The overlay to show
     * @param brochure      The brochure the product is part of
     * @param page          The page of the brochure the product is on
     * @param imageSize     The key of the image url to load
     * @return The corresponding ProductOverlayFragment
     */
    public static ProductOverlayFragment newInstance(final ProductOverlay overlayObject, final Brochure brochure,
                                                     final int page, final String imageSize) {
        final ProductOverlayFragment frag = new ProductOverlayFragment();
        final Bundle args = new Bundle();
        // Special floating point values are enabled so NaN or infinite values in the overlay
        // serialize instead of making Gson throw; onCreate builds the same configuration to read
        // them back.
        final Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        args.putString(ProductOverlayFragment.ARG_OVERLAY, gson.toJson(overlayObject));
        args.putLong(ProductOverlayFragment.ARG_BROCHURE_ID, brochure.getId());
        args.putInt(ProductOverlayFragment.ARG_BROCHURE_PAGE, page);
        args.putString(ProductOverlayFragment.ARG_BROCHURE_RETAILER_NAME, brochure.getRetailerName());
        args.putString(ProductOverlayFragment.ARG_IMAGE_KEY, imageSize);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Static, so it is shared by all instances: it becomes true once either show overload runs and
     * false again in onPause.
     */
    public static boolean fragmentDialogIsShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before anything uses the injected fields, and getArguments() is only
        // non-null when the fragment was created via newInstance.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        // restore the overlay and brochure data from the arguments
        final Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        overlay = gson.fromJson(getArguments().getString(ProductOverlayFragment.ARG_OVERLAY), ProductOverlay.class);
        brochureId = getArguments().getLong(ProductOverlayFragment.ARG_BROCHURE_ID);
        page = getArguments().getInt(ProductOverlayFragment.ARG_BROCHURE_PAGE);
        retailerName = getArguments().getString(ProductOverlayFragment.ARG_BROCHURE_RETAILER_NAME);
        imageSize = getArguments().getString(ProductOverlayFragment.ARG_IMAGE_KEY);

        // Theme 0 keeps the default dialog theme while dropping the title; the title bar is
        // inflated separately in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * Requires a host activity that implements ViewTrackingManagerProvider; any other activity
     * makes the cast below throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // initialize the ViewTrackingManager used for the view tracking events
        viewTrackingManager = ((ViewTrackingManagerProvider) getActivity()).getViewTrackingManager();



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // load description
        String text = overlay.getDescription();
        // The description must be non-null, otherwise trim() throws NullPointerException.
        text = text.trim();

        final LinearLayout fragmentContent = new LinearLayout(getActivity());
        fragmentContent.setOrientation(LinearLayout.VERTICAL);

        // check if the view is running on a tablet or a phone and load the correct layout
        ScrollView content;
        // Only phones in landscape get the compact layout with a plus button; tablets in any
        // orientation and phones in portrait use the standard layout. For example, a tablet in
        // landscape fails the first test and takes the else branch.
        if (!isTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            content = (ScrollView) inflater.inflate(R.layout.fragment_product_overlay_land,
                    fragmentContent, false);

            final TextView noimageText = (TextView) content.findViewById(R.id.overlay_noimage_text);
            // fill no image text (shown as alternative for the description in landscape mode)
            noimageText.setText(text);

            overlayDescriptionTextView = (TextView) content.findViewById(R.id.overlayDetailsDescription);
            // In this layout the description starts hidden, and the plus button later toggles it
            // together with the image.
            overlayDescriptionTextView.setVisibility(View.GONE);

            // if the button (+) was pressed, collapse or expand the image
            final ImageButton plusButton = (ImageButton) content.findViewById(R.id.overlay_landscape_btn_plus);
            // The toggle keys off the image's visibility: GONE means collapsed, so a tap expands
            // the image and description, swaps the icon to collapse and hides the alternative
            // text, and otherwise it does the reverse. overlayImageView is assigned further down
            // in this method, before any tap can arrive.
            plusButton.setOnClickListener(v -> {
                if (overlayImageView != null) {
                    // if image is collapsed, show image and description and make plus button look like a minus button
                    if (overlayImageView.getVisibility() == View.GONE) {
                        overlayImageView.setVisibility(View.VISIBLE);
                        // show the description and hide the "no image"-text
                        overlayDescriptionTextView.setVisibility(View.VISIBLE);
                        plusButton.setImageResource(R.drawable.btn_navigation_collapse);
                        noimageText.setVisibility(View.GONE);
                    } else {
                        // if image is expanded "close" it (not "closing" dialog) and show the "no image"-text
                        overlayImageView.setVisibility(View.GONE);
                        overlayDescriptionTextView.setVisibility(View.GONE);
                        plusButton.setImageResource(R.drawable.btn_navigation_expand);
                        noimageText.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            content = (ScrollView) inflater.inflate(R.layout.fragment_product_overlay, fragmentContent, false);

        }

        // Looked up again for both layouts, so the field points at the current layout's view in
        // either branch.
        overlayDescriptionTextView = (TextView) content.findViewById(R.id.overlayDetailsDescription);

        // fill in text
        overlayDescriptionTextView.setText(text);

        overlayImageView = (ImageView) content.findViewById(R.id.overlayDetailsImage);

        // in case of no image
        try {
            // The image url is looked up by the imageSize key; a NullPointerException from the
            // lookup, such as when the overlay has no image url map, is treated as no image and
            // hides the view.
            picasso.load(overlay.getImageUrls().get(imageSize))
                    .into(overlayImageView);
        } catch (NullPointerException e) {
            overlayImageView.setVisibility(View.GONE);
        }

        // The title bar is a separate view, placed above the content when both are added to the
        // vertical container at the end.
        final RelativeLayout titleBarContent = (RelativeLayout) inflater.inflate(
                R.layout.fragment_product_overlay_title, fragmentContent, false);

        final TextView overlayTitleTextView = (TextView) titleBarContent
                .findViewById(R.id.overlayDetailsTitleText);
        overlayTitleTextView.setText(overlay.getTitle());

        final ImageButton memoButton = (ImageButton) titleBarContent
                .findViewById(R.id.overlayDetailsTitleMemoButton);
        // The memo button is hidden; only the share button is wired in the title bar.
        memoButton.setVisibility(View.GONE);

        final ImageButton shareButton = (ImageButton) titleBarContent
                .findViewById(R.id.overlayDetailsTitleShareButton);
        // Opens the system chooser for the plain-text share intent built by createShareIntent.
        shareButton.setOnClickListener(shareView -> startActivity(Intent.createChooser(createShareIntent(), null)));

        // check if external links are provided and load the corresponding textual descriptions
        if (overlay.getExternalLinkList() != null) {
            final LinearLayout linksList = (LinearLayout) content
                    .findViewById(R.id.overlayDetailsLinksList);

            // add a text view to the list for each url
            for (final ProductOverlay.ExternalLink link : overlay
                    .getExternalLinkList()) {
                // One row is inflated per link, with its text set from the link and a click
                // handler that captures that link.
                final View linkView = inflater.inflate(
                        R.layout.list_overlay_link_item, linksList, false);
                final TextView linkTextView = (TextView) linkView
                        .findViewById(R.id.overlayLinkItemTitle);
                linkTextView.setText(link.getText());
                // Order on tap: record the link click with the single page flag, hand the url and
                // title to OverlayLinkHandler together with the activity's intent, dismiss the
                // dialog, then log the analytics event with the link's domain and send the
                // click-out event. The tracked page adds one for an overlay on the right page, so
                // page 4 becomes 5.
                linkView.setOnClickListener(view -> {
                    viewTrackingManager.trackProductOverlayExternalLinkClick(overlay.getId(), isSinglePage);
                    // pass the given url to the OverlayLinkHandler for further processing
                    final String endPointUrl = link.getUrl();
                    final FragmentActivity activity = getActivity();
                    final OverlayLinkHandler overlayLinkHandler = new OverlayLinkHandler(
                            activity, endPointUrl,
                            overlay.getTitle());
                    overlayLinkHandler.handleLink(getActivity().getIntent());
                    dismiss();

                    googleAnalyticsManager.trackEvent("ProductOverlay",
                            "LinkOut",
                            link.extractDomain(),
                            null);

                    // track the external link
                    trackingEventNotifier.notifyEvent(
                            new LegacyProductOverlayClickOut(
                                    brochureId,
                                    overlay.getId(),
                                    page + (overlay.getPosition().isInRightPage() ? 1 : 0),
                                    viewTrackingManager.getBrochureClickUuid()
                            ));
                });
                linksList.addView(linkView);
            }
        }



        fragmentContent.addView(titleBarContent);
        fragmentContent.addView(content);
        return fragmentContent;
    }




    @Override
    public void onPause() {
        // Cleared on pause, so the flag also reads false when the host pauses while the dialog
        // stays open.
        fragmentDialogIsShown = false;
        super.onPause();
    }



    @Override
    public void onDestroyView() {
        // Sent each time the view is destroyed, including after dismissal from a link tap, with
        // the same page arithmetic as the click event.
        trackingEventNotifier.notifyEvent(
                new LegacyProductOverlayExit(
                        brochureId,
                        overlay.getId(),
                        page + (overlay.getPosition().isInRightPage() ? 1 : 0),
                        viewTrackingManager.getBrochureClickUuid()
                ));
        super.onDestroyView();
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        // The flag is set before the base class commits the transaction that adds the dialog.
        fragmentDialogIsShown = true;
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Same flag handling for the transaction overload, which passes on the base class's return
        // value.
        fragmentDialogIsShown = true;
        return super.show(transaction, tag);
    }

    /**
     * Must be called before a link is tapped for the tracked flag to reflect the page mode.
     */
    public void setSinglePage(final boolean isSinglePage) {
        this.isSinglePage = isSinglePage;
    }

    public ProductOverlay getOverlay() {
        return overlay;
    }

    /**
     * Reads a boolean resource, so the answer follows the resource qualifiers of the current
     * configuration.
     */
    private boolean isTablet() {
        return getResources().getBoolean(R.bool.isTablet);
    }

    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is the overlay's recommendation url, and the subject fills a format
        // string with the title and retailer name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, overlay.getReccomendationUrl());
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.share_product_subject, overlay.getTitle(), retailerName));
        return shareIntent;
    }
}
