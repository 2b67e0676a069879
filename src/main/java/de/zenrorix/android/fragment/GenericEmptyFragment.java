/*
 * Shows an empty-state screen for one of three kinds (coupons, favourites, shopping list): a fixed
 * icon, title and text, plus up to four suggested brochure cards. Each factory builds arguments
 * with its string and drawable ids and the kind's ordinal. onCreate reads them and registers a
 * local broadcast receiver, and onActivityCreated starts the brochures loader. When loading ends,
 * onLoadFinished either builds a CardBinder that fills the cards or swaps the description for a
 * no-result text. For the favourites kind, the screen replaces itself with the favourite list when
 * unread favourites exist on resume or when the favourite broadcast arrives.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.loader.BrochuresLoader;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.StaticImageCache;
import de.zenrorix.android.views.StarButton;

public class GenericEmptyFragment extends Fragment implements LoaderManager.LoaderCallbacks<Brochures> {

    public static final String TAG = "CouponEmptyFragment";

    /**
     * Holds the FragmentType ordinal, which onCreate turns back into the enum by index. Reordering
     * the enum therefore changes what existing arguments mean.
     */
    public static final String EXTRA_FRAGMENT_TYPE = "fragmentType";

    private static final String KEY_ONLY_COUPONS = "onlyWithCoupons";

    private static final String KEY_EMPTY_TITLE = "emptyTitleId";

    private static final String KEY_EMPTY_DESC = "emptyDescriptionId";

    private static final String KEY_EMPTY_NORES = "emptyNoResultId";

    private static final String KEY_EMPTY_IMAGE = "emptyImageId";

    public static final String TAG_EMPTYLIST = "tag_emptylist";

    private boolean mOnlyWithCoupons;
    private int mEmptyTitleStringId;
    private int mEmptyDescriptionStringId;
    private int mEmptyNoResultStringId;
    private int mEmptyImageDrawableId;
    private FragmentType mFragmentType;
    /**
     * Null until the first load that returns brochures; the broadcast receiver checks for this
     * before rebinding.
     */
    private CardBinder mCardBinder;


    private TextView mEmptyDescriptionTextView;
    private View mLoading;

    /**
     * The coupon variant is the only one that passes true for the coupon filter, which
     * onCreateLoader hands to the loader.
     */
    public static GenericEmptyFragment newCouponEmptyFragmentInstance() {
        GenericEmptyFragment emptyFragment = new GenericEmptyFragment();
        Bundle argsBundle = getArgsBundle(true, R.string.coupons_empty_title,
                                          R.string.coupons_empty_desc,
                                          R.string.coupons_empty_no_result,
                                          R.drawable.coupons_empty_icon);
        if(argsBundle == null) {
            argsBundle = new Bundle();
        }
        argsBundle.putInt(GenericEmptyFragment.EXTRA_FRAGMENT_TYPE, FragmentType.Coupon.ordinal());
        emptyFragment.setArguments(argsBundle);
        return emptyFragment;
    }

    /**
     * The favourites variant reuses the search result title as its no-result text.
     */
    public static GenericEmptyFragment newFavoritenEmptyFragmentInstance() {
        GenericEmptyFragment emptyFragment = new GenericEmptyFragment();
        Bundle argsBundle = getArgsBundle(false, R.string.ticker_no_entry,
                                          R.string.ticker_no_text,
                                          R.string.search_result_title,
                                          R.drawable.favoriten_empty_icon);
        if(argsBundle == null) {
            argsBundle = new Bundle();
        }
        argsBundle.putInt(GenericEmptyFragment.EXTRA_FRAGMENT_TYPE, FragmentType.Favourite.ordinal());
        emptyFragment.setArguments(argsBundle);
        return emptyFragment;
    }

    public static GenericEmptyFragment newShoppinglistEmptyFragmentInstance() {
        GenericEmptyFragment emptyFragment = new GenericEmptyFragment();
        Bundle argsBundle = getArgsBundle(false, R.string.memo_empty_title,
                                          R.string.memo_empty_description,
                                          R.string.search_result_title,
                                          R.drawable.shoppinglist_empty_icon);
        if(argsBundle == null) {
            argsBundle = new Bundle();
        }
        argsBundle.putInt(GenericEmptyFragment.EXTRA_FRAGMENT_TYPE, FragmentType.ShoppingList.ordinal());
        emptyFragment.setArguments(argsBundle);
        return emptyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if(args != null) {
            // Indexes values() with the stored ordinal. A missing key reads as 0 and so as Coupon.
            mFragmentType = FragmentType.values()[getArguments().getInt(EXTRA_FRAGMENT_TYPE)];
            mOnlyWithCoupons = args.getBoolean(KEY_ONLY_COUPONS);
            mEmptyTitleStringId = args.getInt(KEY_EMPTY_TITLE);
            mEmptyDescriptionStringId = args.getInt(KEY_EMPTY_DESC);
            mEmptyNoResultStringId = args.getInt(KEY_EMPTY_NORES);
            mEmptyImageDrawableId = args.getInt(KEY_EMPTY_IMAGE);
        }
        // Registered on every create, a recreation from saved state too; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("FavoriteIntentServiceFinished"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // For favourites only: once any unread favourite exists, the favourite list replaces this
        // screen in the home content frame. commitAllowingStateLoss lets the swap go through even
        // after the activity has saved its state.
        if(mFragmentType.equals(FragmentType.Favourite)){
            int recentUnreadFavorites = FavoriteManager.getInstance(getActivity().getApplicationContext()).getTotalUnreadCount();
            if(recentUnreadFavorites > 0) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction fragTransaction = fm.beginTransaction();
                fragTransaction.replace(R.id.homeContentFrame, FavoriteListFragment.newInstance(), "favorites").commitAllowingStateLoss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated into the container without attaching; the fragment manager adds the view
        // itself.
        View v = inflater.inflate(R.layout.fragment_generic_empty, container, false);
        ((ImageView)v.findViewById(R.id.genericEmptyFixedIcon)).setImageResource(mEmptyImageDrawableId);
        ((TextView)v.findViewById(R.id.genericEmptyFixedTitle)).setText(mEmptyTitleStringId);
        mEmptyDescriptionTextView = ((TextView)v.findViewById(R.id.genericEmptyFixedSmallText));
        mEmptyDescriptionTextView.setText(mEmptyDescriptionStringId);
        // The loading view and the description text are kept in fields because
        // switchPreviewComponentsVisibility changes them after the load.
        mLoading = (View)v.findViewById(R.id.genericEmptyLoading);
        return v;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 with this as callbacks. An existing loader is reused, so onLoadFinished can
        // follow at once with earlier data.
        this.getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Receives the "FavoriteIntentServiceFinished" broadcast. It rebinds the cards so their star
     * buttons show the new favourite state, and for favourites it switches to the favourite list.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mCardBinder != null) {
                mCardBinder.initCards();
            }
            if(mFragmentType.equals(FragmentType.Favourite)){
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction fragTransaction = fm.beginTransaction();
                fragTransaction.replace(R.id.homeContentFrame, FavoriteListFragment.newInstance(),
                                        "favorites").commitAllowingStateLoss();
            }
        }
    };

    @Override
    public Loader<Brochures> onCreateLoader(int id, Bundle data) {
        return new BrochuresLoader(getActivity(),1, mOnlyWithCoupons);
    }

    @Override
    public void onLoadFinished(Loader<Brochures> loader, Brochures data) {
        // Null or empty data leads to the no-result state. Otherwise each finished load builds a
        // new CardBinder, replacing the one the receiver used before.
        if(data != null && data.size() > 0) {
            mCardBinder = new CardBinder(getView(), data, getActivity(), mFragmentType);
            mCardBinder.initCards();
            switchPreviewComponentsVisibility(true, false);
        } else {
            switchPreviewComponentsVisibility(false, true);
        }
    }

    @Override
    public void onLoaderReset(Loader<Brochures> loader) {

    }

    private static Bundle getArgsBundle(boolean onlyCoupons, int emptyTitleId, int emptyDescriptionId, int emptyNoResultId, int emptyImageId) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_ONLY_COUPONS, onlyCoupons);
        args.putInt(KEY_EMPTY_TITLE, emptyTitleId);
        args.putInt(KEY_EMPTY_DESC, emptyDescriptionId);
        args.putInt(KEY_EMPTY_NORES, emptyNoResultId);
        args.putInt(KEY_EMPTY_IMAGE, emptyImageId);
        return args;
    }

    /**
     * The arguments select one of three states. (true, false) shows the fixed block and the
     * suggestions and hides loading. (false, true) hides loading and shows the fixed block centred
     * with the no-result text. Any other pair only shows loading.
     */
    private void switchPreviewComponentsVisibility(boolean contentFixed, boolean loadingFinished) {
        if (contentFixed) {
            getView().findViewById(R.id.genericEmptyFixedLy).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.genericEmptySuggestions).setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);
        } else if (loadingFinished && getView() != null) {
            mLoading.setVisibility(View.GONE);
            mEmptyDescriptionTextView.setText(mEmptyNoResultStringId);
            RelativeLayout view = (RelativeLayout)getView().findViewById(R.id.genericEmptyFixedLy);
            view.setVisibility(View.VISIBLE);
            // Centred because the suggestions stay hidden in this state.
            view.setGravity(Gravity.CENTER);
        } else {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the first up to four brochures to the suggestion cards in the root view and wires each
     * card's clicks: opening the viewer, opening location details, and toggling the favourite.
     */
    private static class CardBinder {
        private View mRootView;
        private Brochures mBrochures;
        private Activity mActivity;
        private ImageLoader mImageLoader;
        private FragmentType mFragmentType;
        private final LruCache<String, Bitmap> mImageCache = new LruCache<>(20);

        private CardBinder(View rootView, Brochures brochures, Activity activity, FragmentType fragmentType) {
            mRootView = rootView;
            mBrochures = brochures;
            mActivity = activity;
            mFragmentType = fragmentType;
            initImageCache(activity);
        }

        private void initImageCache(Context context) {
            RequestQueue queue = Settings.getInstance(context).getVolleyRequestQueue();
            // Each binder builds its own ImageLoader, but all of them share the Volley queue from
            // Settings and the StaticImageCache singleton.
            mImageLoader = new ImageLoader(queue, StaticImageCache.getInstance());
        }

        private void initCards() {
            // The cases fall through on purpose. Size 3 enters at case 3 and binds cards 3, 2 and
            // 1; any size above 4 takes default and binds all four; size 0 binds none. Cards
            // missing from the layout are skipped, and cards beyond the size are left as they are.
            switch (mBrochures.size()) {
                default:
                case 4:
                    if(mRootView.findViewById(R.id.genericSuggestionCard4) != null)
                        bindView(mRootView.findViewById(R.id.genericSuggestionCard4), mBrochures.get(3));
                case 3:
                    if(mRootView.findViewById(R.id.genericSuggestionCard3) != null)
                        bindView(mRootView.findViewById(R.id.genericSuggestionCard3), mBrochures.get(2));
                case 2:
                    if(mRootView.findViewById(R.id.genericSuggestionCard2) != null)
                        bindView(mRootView.findViewById(R.id.genericSuggestionCard2), mBrochures.get(1));
                case 1:
                    if(mRootView.findViewById(R.id.genericSuggestionCard1) != null)
                        bindView(mRootView.findViewById(R.id.genericSuggestionCard1), mBrochures.get(0));
                case 0:
                    // don't bind any
                    break;
            }
        }
        private void bindView(View cardView, final Brochure brochure) {

            NetworkImageView imageView = (NetworkImageView) cardView.findViewById(R.id.gridBrochureItemImage);
            TextView title = (TextView) cardView.findViewById(R.id.gridBrochureItemTitle);
            TextView validity = (TextView) cardView.findViewById(R.id.gridBrochureItemValidity);

            final String imageUrl = brochure.getBrochurePreviewImage();
            // With no URL, the image view is not given a new URL.
            if (imageUrl != null) {
                imageView.setImageUrl(imageUrl, mImageLoader);
            }
            title.setText(brochure.getPublisherName());
            validity.setText(brochure.getValidityText(mActivity.getResources()));
            cardView.setVisibility(View.VISIBLE);

            final int brochureId = brochure.getId();
            // Origin label passed to the brochure viewer; it is picked by the fragment kind, and
            // ShoppingList takes the final else.
            final String origin;
            if(mFragmentType.equals(FragmentType.Coupon)) {
                origin = "CouponEmptyView";
            } else if(mFragmentType.equals(FragmentType.Favourite)) {
                origin = "FavoritenEmptyView";
            } else {
                origin = "ShoppingListEmptyView";
            }
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrochureHelper.startBrochureViewer(mActivity, brochureId, origin);
                }
            });

            View panel;
            // A ViewStub removes itself once inflated, so binding the same card again finds no
            // stub and takes the panel by panel_import instead.
            if (cardView.findViewById(R.id.stub_import) != null) {
                panel = ((ViewStub) cardView.findViewById(R.id.stub_import))
                        .inflate();
            } else {
                panel = cardView.findViewById(R.id.panel_import);
            }
            cardView.findViewById(R.id.button_divider).setVisibility(View.VISIBLE);
            TextView locationButton = (TextView) panel.findViewById(R.id.gridBrochureItemLocationButton);
            final StarButton tickerButton = (StarButton) panel.findViewById(R.id.gridBrochureItemFavouriteAddButton);
            TextView statusTv = (TextView) cardView.findViewById(R.id.gridBrochureItemStatus);
            ImageView couponIndicator = (ImageView) cardView.findViewById(R.id.gridBrochureItemCouponIndicator);
            final View progressBar = (View) panel.findViewById(R.id.gridBrochureItemProgress);

            String distance = brochure.getPrettyDistance();

            // A distance text of zero or one character counts as no distance. INVISIBLE keeps the
            // button's space in the layout.
            if (distance.length() <= 1) {
                locationButton.setVisibility(View.INVISIBLE);
            } else {
                locationButton.setVisibility(View.VISIBLE);
                locationButton.setText(distance);
            }

            locationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mall brochures open the mall details by mall id; all others open the
                    // retailer details by brochure id and publisher name.
                    if (brochure.isMall()) {
                        MallDetailFragment.openBrochureMallDetails(mActivity, brochure.getMallId());
                    } else {
                        StoreDetailFragment.openBrochureRetailersDetails(mActivity,
                                brochure.getId(),
                                brochure.getPublisherName());
                    }
                }

            });

            // Resets the star and progress views on every bind, because a star click hides the
            // star and shows progress until the cards are rebound.
            tickerButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tickerButton.syncFavorite(brochure);

            tickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the user has opted out, the click does nothing; otherwise progress
                    // stands in for the star until a rebind.
                    if (!Settings.getInstance(mActivity).isOptedOut(mActivity)) {
                        v.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        onCardTickerClick(brochure);
                    }
                }
            });

            boolean isRead = brochure.isRead();
            boolean newBrochure = brochure.isNewBrochure();
            boolean coupons = brochure.hasCoupons();

            if (statusTv != null) {
                // New and unread shows the "new" label; unread but not new shows the "unread"
                // label; read hides the status.
                if (newBrochure && !isRead) {
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setText(R.string.brochureStatus_new);
                    statusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brochure_indicator_new, 0, 0, 0);
                } else if (!newBrochure && !isRead) {
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setText(R.string.brochureStatus_unread);
                    statusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brochure_indicator_unread, 0, 0, 0);
                } else {
                    statusTv.setVisibility(View.INVISIBLE);
                }
            }
            if (couponIndicator != null) {
                if (coupons) {
                    couponIndicator.setVisibility(View.VISIBLE);
                } else {
                    couponIndicator.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Refreshes the HomeActivity menu counters, then either switches to the favourite list
         * (favourites) or rebinds the cards. It unregisters itself at the end, so each
         * registration handles one broadcast.
         */
        private BroadcastReceiver mFavoriteResponseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mActivity instanceof HomeActivity) {
                    ((HomeActivity)mActivity).refreshMenuCounters();
                }
                if(mFragmentType.equals(FragmentType.Favourite)) {
                    FragmentManager fm = ((HomeActivity)mActivity).getSupportFragmentManager();
                    FragmentTransaction fragTransaction = fm.beginTransaction();
                    fragTransaction.replace(R.id.homeContentFrame, FavoriteListFragment.newInstance(), "favorites").commitAllowingStateLoss();
                } else {
                    // rebind the cards to refresh the ticker state
                    initCards();
                }
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(this);
            }
        };

        /**
         * Builds the favourite key from the brochure: RETAILER with the retailer id, MALL with the
         * mall id, or SEARCH with the publisher name. An existing favourite with that key is
         * deleted; otherwise one is added. Adding requires the activity to implement
         * PrivacyAwareFavoriteHandler, or the cast throws.
         */
        private void onCardTickerClick(Brochure brochure) {
            String type = "";
            String value = "";
            if(brochure.isRetailer()){
                type = "RETAILER";
                value = String.valueOf(brochure.getRetailerId());
            } else if(brochure.isMall()) {
                type = "MALL";
                value = String.valueOf(brochure.getMallId());
            } else {
                type = "SEARCH";
                value =  brochure.getPublisherName();
            }
            boolean isInTicker = FavoriteManager.getInstance(mActivity).isInFavorite(type, value);
            if(isInTicker) {
                FavoriteManager.getInstance(mActivity).deleteFavorite("Offers", value, type);
            } else {
                ((PrivacyAwareFavoriteHandler)mActivity).addFavorite("Offers", value, type, brochure.getPublisherName());
            }
        }
    }

    /**
     * The ordinal of each constant is stored in the arguments under EXTRA_FRAGMENT_TYPE, so the
     * order of the constants matters.
     */
    enum FragmentType {
        Coupon,
        Favourite,
        ShoppingList;
    }
}
