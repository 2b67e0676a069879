/*
 * Shows an empty state for the coupon or favorites screen: an icon, a title, a description and a
 * row of brochure suggestion cards loaded in the background. The factory methods pack resource
 * ids, a coupon filter and a type ordinal into the arguments, and onCreate unpacks them after
 * injection. onCreateView then builds hidden card slots, and onResume may start the brochure
 * loader. onLoadFinished either hands the result to CardBinder, which fills the slots in order and
 * wires their clicks, or swaps in the no-result text. A local broadcast received while resumed
 * makes the current CardBinder bind its cards again.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.loader.BrochuresLoader;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.StarButton;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.velmenix.android.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * Empty-state fragment that also acts as the callback for its single brochure loader, id 0.
 */
public class GenericEmptyFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Brochures> {

    /**
     * Holds a FragmentType ordinal, which onCreate turns back into a constant by indexing
     * FragmentType.values().
     */
    public static final String EXTRA_FRAGMENT_TYPE = "fragmentType";
    public static final String TAG = "CouponEmptyFragment";
    public static final String TAG_EMPTYLIST = "tag_emptylist";

    /**
     * Argument keys written by getArgsBundle and read back in onCreate, so both sides must keep
     * using the same constants.
     */
    private static final String KEY_ONLY_COUPONS = "onlyWithCoupons";
    private static final String KEY_EMPTY_TITLE = "emptyTitleId";
    private static final String KEY_EMPTY_DESC = "emptyDescriptionId";
    private static final String KEY_EMPTY_NORES = "emptyNoResultId";
    private static final String KEY_EMPTY_IMAGE = "emptyImageId";

    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView, so these views are
     * usable only between those two calls.
     */
    @BindView(R.id.emptyIconImageView) ImageView emptyIconImageView;
    @BindView(R.id.emptyTitleTextView) TextView emptyTitleTextView;
    @BindView(R.id.emptyDescriptionTextView) TextView emptyDescriptionTextView;
    @BindView(R.id.couponEmptySuggestionsLinearLayout) LinearLayout emptySuggestionsLinearLayout;
    @BindView(R.id.loadingProgressBar) ProgressBar loadingProgressBar;
    @BindView(R.id.mainEmptyDescriptionLayoutView) RelativeLayout mainEmptyDescriptionLayoutView;

    /**
     * Filled by the injection call in onCreate and null before it runs.
     */
    @Inject FavoriteManager favoriteManager;
    @Inject CouponManager couponManager;
    @Inject ZenrorixApptimizeProvider apptimizeProvider;

    private Unbinder unbinder;

    /**
     * Copied from the arguments in onCreate; without arguments they keep their defaults (false, 0
     * and null).
     */
    private boolean onlyWithCoupons;
    private int emptyTitleStringResId;
    private int emptyDescriptionStringResId;
    private int emptyNoResultStringResId;
    private int emptyImageDrawableResId;
    /**
     * Null until the first load that returns brochures; each later non-empty load replaces it with
     * a new binder.
     */
    private CardBinder cardBinder;
    private FragmentType fragmentType;

    /**
     * Coupon variant: passes true for onlyWithCoupons, which onCreateLoader forwards to
     * BrochuresLoader.
     */
    public static GenericEmptyFragment newCouponEmptyFragmentInstance() {
        final GenericEmptyFragment emptyFragment = new GenericEmptyFragment();

        Bundle arg = getArgsBundle(true,
                R.string.coupons_empty_title,
                R.string.coupons_empty_desc,
                R.string.coupons_empty_no_result,
                R.drawable.coupons_empty_icon);

        arg.putInt(EXTRA_FRAGMENT_TYPE, FragmentType.COUPON.ordinal());
        emptyFragment.setArguments(arg);
        return emptyFragment;
    }

    /**
     * Favorites variant: passes false for onlyWithCoupons, and its no-result text reuses the
     * search result title string.
     */
    public static GenericEmptyFragment newFavoritesEmptyFragmentInstance() {
        final GenericEmptyFragment emptyFragment = new GenericEmptyFragment();

        Bundle arg = getArgsBundle(false,
                R.string.ticker_no_entry,
                R.string.ticker_no_text,
                R.string.search_result_title,
                R.drawable.favoriten_empty_icon);

        arg.putInt(EXTRA_FRAGMENT_TYPE, FragmentType.FAVOURITE.ordinal());
        emptyFragment.setArguments(arg);
        return emptyFragment;

    }

    /**
     * Packs the five shared values; each caller adds EXTRA_FRAGMENT_TYPE afterwards.
     */
    private static Bundle getArgsBundle(boolean onlyWithCoupons,
                                        @StringRes int emptyTitleId,
                                        @StringRes int emptyDescriptionId,
                                        @StringRes int emptyNoResultId,
                                        @DrawableRes int emptyImageId) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_ONLY_COUPONS, onlyWithCoupons);
        args.putInt(KEY_EMPTY_TITLE, emptyTitleId);
        args.putInt(KEY_EMPTY_DESC, emptyDescriptionId);
        args.putInt(KEY_EMPTY_NORES, emptyNoResultId);
        args.putInt(KEY_EMPTY_IMAGE, emptyImageId);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything else because onResume and initViews use the injected
        // managers and provider.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        Bundle args = getArguments();
        if (args != null) {
            // If the key is missing, getInt returns 0, so the type falls back to COUPON; a value
            // outside the enum's range would throw here.
            fragmentType = FragmentType.values()[getArguments().getInt(EXTRA_FRAGMENT_TYPE)];
            onlyWithCoupons = args.getBoolean(KEY_ONLY_COUPONS);
            emptyTitleStringResId = args.getInt(KEY_EMPTY_TITLE);
            emptyDescriptionStringResId = args.getInt(KEY_EMPTY_DESC);
            emptyNoResultStringResId = args.getInt(KEY_EMPTY_NORES);
            emptyImageDrawableResId = args.getInt(KEY_EMPTY_IMAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached to the container, because the fragment manager adds the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_generic_empty, container, false);
        // Binding must come before initViews, which writes to the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so cards refresh only while the fragment is
        // resumed; the action name must match the one its sender broadcasts.
        LocalBroadcastManager
                .getInstance(getActivity())
                .registerReceiver(messageReceiver, new IntentFilter("FavoriteIntentServiceFinished"));
        // Loads suggestions only when the screen really is empty for its type; the shopping-list
        // type always loads. For example, a coupon fragment with 3 coupons starts no loader, so
        // its card slots stay hidden.
        if ((FragmentType.COUPON.equals(fragmentType) && couponManager.getCouponCount() == 0) ||
                (FragmentType.FAVOURITE.equals(fragmentType) && favoriteManager.getTotalUnreadCount() == 0) ||
                FragmentType.SHOPPING_LIST.equals(fragmentType)) {
            // initLoader reuses an existing loader 0 and delivers its data again if it already has
            // some, so resuming repeatedly does not create a new loader each time.
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public void onPause() {
        // Mirrors the registration in onResume and happens before super.onPause.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Null when onCreateView never ran, for example when the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public Loader<Brochures> onCreateLoader(int id, Bundle args) {
        // Loader id and args are ignored because this fragment only ever starts loader 0; the
        // coupon filter comes from the arguments.
        return new BrochuresLoader(getActivity(), 1, onlyWithCoupons);
    }

    @Override
    public void onLoadFinished(Loader<Brochures> loader, Brochures data) {
        // A null result and an empty result are handled the same way, as no result.
        if (data != null && !data.isEmpty()) {
            // Binds into the slots that initViews created, so how many cards appear is capped by
            // how many slots exist.
            cardBinder = new CardBinder(emptySuggestionsLinearLayout, data, getActivity(), fragmentType);
            cardBinder.initCards();
            switchPreviewComponentsVisibility(true, false);
        } else {
            switchPreviewComponentsVisibility(false, true);
        }
    }

    @Override
    public void onLoaderReset(Loader<Brochures> loader) {
        // nothing
    }

    /**
     * Sets the static texts, then creates the card slots that CardBinder later fills by index.
     * With 3 slots, margin m and spacing s, every slot gets top, bottom and end margins of m, and
     * slots 1 and 2 also get a start margin of s. Slot 0 gets no start spacing, so the row begins
     * flush.
     */
    private void initViews() {
        emptyIconImageView.setImageResource(emptyImageDrawableResId);
        emptyTitleTextView.setText(emptyTitleStringResId);
        emptyDescriptionTextView.setText(emptyDescriptionStringResId);
        // Drops any children the layout already declares, so only the generated slots are counted
        // as cards.
        emptySuggestionsLinearLayout.removeAllViews();

        int childCount = getResources().getInteger(R.integer.brochure_containers_count_on_empty_fragment);
        int marginSizePx = getResources().getDimensionPixelSize(R.dimen.brochure_containers_margin_on_empty_fragment);
        int spacingSizePx = getResources().getDimensionPixelSize(R.dimen.brochure_containers_spacing_on_empty_fragment);
        int widthPx = getResources().getDimensionPixelSize(R.dimen.previewImageWidth);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The provider chooses which item layout each slot uses, so CardBinder must tolerate views
        // missing from some layouts.
        final int brochureItemLayoutResId = apptimizeProvider.getBrochureItemLayoutResourceId();

        for (int i = 0; i < childCount; i++) {
            View v = layoutInflater.inflate(brochureItemLayoutResId, emptySuggestionsLinearLayout, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = marginSizePx;
            lp.bottomMargin = marginSizePx;
            MarginLayoutParamsCompat.setMarginEnd(lp, marginSizePx);

            if (i > 0) {
                MarginLayoutParamsCompat.setMarginStart(lp, spacingSizePx);
            }

            // Slots stay hidden until CardBinder binds a brochure into them, so unused slots never
            // show.
            v.setVisibility(View.GONE);
            emptySuggestionsLinearLayout.addView(v, lp);
        }
    }

    /**
     * The view check is needed because loader results can arrive after the view has been
     * destroyed, when the bound views are no longer valid.
     */
    private void switchPreviewComponentsVisibility(boolean loadingSuccess, boolean isEmpty) {
        if (getView() != null) {
            if (loadingSuccess) {
                mainEmptyDescriptionLayoutView.setVisibility(View.VISIBLE);
                emptySuggestionsLinearLayout.setVisibility(View.VISIBLE);
                loadingProgressBar.setVisibility(View.GONE);
            } else if (isEmpty) {
                loadingProgressBar.setVisibility(View.GONE);
                // Replaces the description set in initViews with the no-result string and centers
                // the description block.
                emptyDescriptionTextView.setText(emptyNoResultStringResId);
                emptySuggestionsLinearLayout.setVisibility(View.GONE);
                mainEmptyDescriptionLayoutView.setVisibility(View.VISIBLE);
                mainEmptyDescriptionLayoutView.setGravity(Gravity.CENTER);
            } else {
                loadingProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Re-binds the already loaded brochures without reloading them, which refreshes favorite and
     * read state after the broadcast; nothing happens before the first successful load.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (cardBinder != null) {
                cardBinder.initCards();
            }
        }
    };

    /**
     * Stored in the arguments by ordinal, so the order of the constants decides which type an
     * argument value restores.
     */
    enum FragmentType {
        COUPON,
        FAVOURITE,
        SHOPPING_LIST,
    }

    /**
     * Binds a Brochures result into the existing children of rootView by position and wires each
     * card's image, texts, indicators, badges and click actions.
     */
    public static class CardBinder {

        @Inject FavoriteManager favoriteManager;
        @Inject TrackingEventNotifier trackingEventNotifier;
        @Inject Picasso picasso;
        @Inject SettingsStorage settings;

        private final ViewGroup rootView;
        private final Brochures brochures;
        private final Activity activity;
        private final FragmentType fragmentType;
        private final ValidityFormatter validityFormatter;

        private CardBinder(ViewGroup rootView, Brochures brochures, Activity activity, FragmentType fragmentType) {
            // Injected first, because the listeners wired in bindView use these fields.
            AppDependencyInjection.getComponent(activity).inject(this);
            this.rootView = rootView;
            this.brochures = brochures;
            this.activity = activity;
            this.fragmentType = fragmentType;
            // Created once and reused for every card's validity text.
            this.validityFormatter = new DaysValidityFormatter(activity);
        }

        /**
         * Stops at whichever runs out first. With 5 brochures and 3 slots, only the first 3
         * brochures are shown; with 2 brochures and 3 slots, the third slot stays hidden.
         */
        private void initCards() {
            for (int i = 0; i < brochures.size() && i < rootView.getChildCount(); i++) {
                View suggestionCardView = rootView.getChildAt(i);
                bindView(suggestionCardView, brochures.get(i));
            }
        }

        /**
         * May run again on the same view when the broadcast arrives, so each listener is set
         * afresh and the favorite button and progress view are reset each time.
         */
        private void bindView(final View cardView, final Brochure brochure) {

            String transitionName = null;

            final ImageView badgeTagLeft = (ImageView) cardView.findViewById(R.id.gridBrochureItemTagLeft);
            final ImageView badgeHoverCenter = (ImageView) cardView.findViewById(R.id.gridBrochureItemBadgeHoverCenter);
            final ImageView badgeHoverRightTop = (ImageView) cardView.findViewById(R.id.gridBrochureItemBadgeHoverRightTop);

            final ImageView previewImageView = (ImageView) cardView.findViewById(R.id.gridBrochureItemImage);
            TextView title = (TextView) cardView.findViewById(R.id.gridBrochureItemTitle);
            TextView validity = (TextView) cardView.findViewById(R.id.gridBrochureItemValidity);

            String brochurePreviewImageUrl = brochure.getBrochurePreviewImage();

            // Without a preview URL, no image is loaded, no transition name is set and the click
            // opens the viewer without a shared-element animation.
            if (brochurePreviewImageUrl != null) {
                // Unique per brochure; for example, id 42 gives "empty_fragment_42", the same name
                // later passed to the viewer.
                transitionName = "empty_fragment_" + brochure.getId();
                ViewCompat.setTransitionName(previewImageView, transitionName);

                picasso.load(brochure.getBrochurePreviewImage())
                        .into(previewImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (brochure.hasBadge()) {
                                    // align the top-right badge with the scaled image's offset
                                    float[] myMatrix = new float[9];
                                    previewImageView.getImageMatrix().getValues(myMatrix);
                                    final int xOffset = (int) myMatrix[Matrix.MTRANS_X];
                                    final int yOffset = (int) myMatrix[Matrix.MTRANS_Y];
                                    badgeHoverRightTop.setPadding(0, yOffset, xOffset, 0);
                                }
                            }

                            @Override
                            public void onError() {
                                // nothing to do
                            }
                        });
            }

            title.setText(brochure.getPublisherName());
            validity.setText(brochure.getValidityText(validityFormatter));
            cardView.setVisibility(View.VISIBLE);

            // The page type tells the viewer where the tap came from; any type other than coupon
            // or favourite falls into the last branch.
            final long brochureId = brochure.getId();
            final String source;
            if (fragmentType.equals(FragmentType.COUPON)) {
                source = "CouponEmptyView";
            } else if (fragmentType.equals(FragmentType.FAVOURITE)) {
                source = "FavoritenEmptyView";
            } else {
                source = "ShoppingListEmptyView";
            }

            // Effectively final copy so the click lambda can capture it.
            String finalTransitionName = transitionName;
            cardView.setOnClickListener(v -> {

                trackingEventNotifier.notifyEvent(new BrochureTapped(brochureId));

                BrochureViewerIntentBuilder brochureViewerIntentBuilder = new BrochureViewerIntentBuilder()
                        .setBrochureId(brochureId)
                        .setPageType(source);

                ActivityOptionsCompat options;
                // With a preview, the viewer gets the transition name and the preview URL, and the
                // preview image is used as the shared element.
                if (finalTransitionName != null) {
                    brochureViewerIntentBuilder.setTransitionName(finalTransitionName)
                            .setPreviewUrl(brochurePreviewImageUrl);
                    options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(activity, previewImageView, finalTransitionName);
                } else {
                    options = ActivityOptionsCompat.makeBasic();
                }

                ActivityCompat.startActivity(activity, brochureViewerIntentBuilder.build(activity), options.toBundle());
            });

            TextView locationButton = (TextView) cardView.findViewById(R.id.gridBrochureItemLocationButton);
            StarButton favoritesButton = (StarButton) cardView.findViewById(R.id.gridBrochureItemFavouriteAddButton);
            ImageView gridBrochureItemReadStatusImage = (ImageView) cardView.findViewById(R.id.gridBrochureItemReadStatusImage);
            ImageView gridBrochureItemNewStatusImage = (ImageView) cardView.findViewById(R.id.gridBrochureItemNewStatusImage);
            ImageView gridBrochureItemCouponIndicatorImage = (ImageView) cardView.findViewById(R.id.gridBrochureItemCouponIndicator);
            View progressView = cardView.findViewById(R.id.gridBrochureItemProgress);

            String distance = brochure.getPrettyDistance();

            // Hides the location button when the distance text has at most one character, for
            // example when it is empty.
            if (distance.length() <= 1) {
                locationButton.setVisibility(View.GONE);
            } else {
                locationButton.setVisibility(View.VISIBLE);
                locationButton.setText(distance);
            }

            // Malls open the store finder by mall id; other brochures open it by brochure id and
            // publisher name.
            locationButton.setOnClickListener(v -> {
                if (brochure.isMall()) {
                    StoreFinderActivity.openStoreFinderShowingMall(activity, brochure.getMallIdInt());
                } else {
                    StoreFinderActivity.openStoreFinderShowingStoresWithBrochure(activity, brochure.getId(), brochure.getPublisherName());
                }
            });

            // Resets the state a previous tap may have left, with the button hidden and progress
            // shown, so a rebind after the broadcast restores the star.
            favoritesButton.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            favoritesButton.syncFavorite(brochure);
            favoritesButton.setOnClickListener(v -> {
                // Does nothing while the stored opt-out flag is true; an unset flag counts as
                // false. Otherwise the button stays hidden and progress stays visible until the
                // cards are bound again.
                if (settings.readBooleanValue("isOptedOut", false) == false) {
                    v.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    onCardTickerClick(brochure);
                }
            });

            boolean isRead = brochure.isRead();
            boolean isNewBrochure = brochure.isNewBrochure();
            boolean hasCoupons = brochure.hasCoupons();

            // Null checks are needed because these indicators exist only in some of the item
            // layouts the provider can choose.
            if (gridBrochureItemNewStatusImage != null) {
                gridBrochureItemNewStatusImage.setVisibility(isNewBrochure ? View.VISIBLE : View.INVISIBLE);
            }

            if (gridBrochureItemReadStatusImage != null) {
                // The read-status image shows for unread brochures; the coupon indicator is only
                // updated when the read-status image exists.
                gridBrochureItemReadStatusImage.setVisibility(isRead ? View.INVISIBLE : View.VISIBLE);
                if (gridBrochureItemCouponIndicatorImage != null) {
                    gridBrochureItemCouponIndicatorImage.setVisibility(hasCoupons ? View.VISIBLE : View.GONE);
                }
            }

            if (brochure.hasBadge()) {
                List<Badge> badgeParserList = brochure.getBadgeList();
                applyBadge(badgeParserList, badgeTagLeft, badgeHoverCenter, badgeHoverRightTop);
            }
        }

        /**
         * Matches each badge's position string to one of three image views and ignores any other
         * position. If two badges share a position, both load into the same view.
         */
        private void applyBadge(List<Badge> badgeParserList, ImageView badgeTagLeft,
                                ImageView badgeHoverCenter, ImageView badgeHoverRightTop) {
            for (Badge badge : badgeParserList) {
                switch (badge.getPosition()) {
                    case "tag_left":
                        badgeTagLeft.setVisibility(View.VISIBLE);
                        picasso.load(badge.getUrl()).into(badgeTagLeft);
                        break;
                    case "hover_center":
                        badgeHoverCenter.setVisibility(View.VISIBLE);
                        picasso.load(badge.getUrl()).into(badgeHoverCenter);
                        break;
                    case "hover_right_top":
                        badgeHoverRightTop.setVisibility(View.VISIBLE);
                        picasso.load(badge.getUrl()).into(badgeHoverRightTop);
                        break;
                }
            }
        }

        /**
         * Turns the brochure into a favorite type and value for the toggle. Retailer is checked
         * before mall, so a brochure that is both becomes a RETAILER favorite; otherwise the
         * publisher name is used as a SEARCH favorite.
         */
        private void onCardTickerClick(final Brochure brochure) {
            final String type;
            final String value;

            if (brochure.isRetailer()) {
                type = "RETAILER";
                value = String.valueOf(brochure.getRetailerIdInt());
            } else if (brochure.isMall()) {
                type = "MALL";
                value = String.valueOf(brochure.getMallIdInt());
            } else {
                type = "SEARCH";
                value = brochure.getPublisherName();
            }

            // The activity is passed along with the favorable so the manager can do its
            // privacy-aware handling in that context.
            favoriteManager.privacyAwareToggleFavorite(
                    "Offers", new Favorable() {
                @Override
                public String getFavoriteType() {
                    return type;
                }

                @Override
                public String getFavoriteValue() {
                    return value;
                }
            }, activity);
        }
    }
}
