/*
 * Shows a grid of brochure cards loaded from a brochureIds string in the fragment arguments, and
 * opens a brochure viewer when a card is tapped. onCreate injects dependencies and reads referrer.
 * onCreateView finds the grid and the error, empty and loading views. onActivityCreated starts
 * loader 0 with the arguments, so FavoriteBrochureResultListsLoader delivers results to
 * onLoadFinished. onLoadFinished keeps the result in data and switches between the grid, the empty
 * view and the error view. onBrochureClick later indexes data by grid position, so a tap is
 * handled against the result that built the grid.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.brochures.BrochureThumbnailView;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultLists;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultListsLoader;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.StatefulNotificationGenerator;
import com.taltatia.zenrorix.gcm.exceptions.BrochureLocationEmptyException;
import com.taltatia.zenrorix.shelf.BrochureCardsGridAdapter;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.velmenix.android.R;

import javax.inject.Inject;

public class ResultBrochuresFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<FavoriteBrochureResultLists>, AdapterView.OnItemClickListener {

    @Inject
    StatefulNotificationGenerator notificationGenerator;

    @Inject FavoriteManager favoriteManager;

    @Inject
    BrochureViewStatsSettings brochureViewStatsSettings;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    private GridView gridView;
    private LinearLayout emptyErrorView;
    private LinearLayout emptyView;
    private LinearLayout loadingView;
    /**
     * Latest loader result. The grid adapter is built from it, so grid positions line up with its
     * entries.
     */
    private FavoriteBrochureResultLists data;
    private int previousDataHash;
    /**
     * Copied from the pageType argument in onActivityCreated. It stays null when the fragment has
     * no arguments.
     */
    private String pageType;
    /**
     * Read in onCreate and passed unchanged to the viewer intent.
     */
    private String referrer;

    public ResultBrochuresFragment() {
    }

    /**
     * The arguments should carry brochureIds for the loader, and pageType and referrer for the
     * viewer intent. Without arguments no loader starts.
     */
    public static ResultBrochuresFragment newInstance(Bundle args) {
        ResultBrochuresFragment fragment = new ResultBrochuresFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields are null until this call returns, so it must come before any use of
        // them.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        if (getArguments() != null) {
            referrer = getArguments().getString("referrer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.brochure_gridview, container, false);

        gridView = (GridView) view.findViewById(R.id.brochureGridView);
        gridView.setOnItemClickListener(this);
        emptyErrorView = (LinearLayout) view.findViewById(R.id.brochureGridErrorView);
        emptyView = (LinearLayout) view.findViewById(R.id.brochureGridEmptyView);
        loadingView = (LinearLayout) view.findViewById(R.id.brochureGridLoadingView);
        // A freshly inflated grid has no adapter, so forgetting the old hash makes the next result
        // draw into the new grid.
        previousDataHash = 0;

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        if (getArguments() != null) {
            // Loader id 0. initLoader reuses an existing loader with that id and hands its last
            // result back to this fragment, so a recreated fragment does not reload from scratch.
            getLoaderManager().initLoader(0, getArguments(), this);
            pageType = getArguments().getString("pageType");
        }
        // Runs only on first creation, not when restoring saved state. It clears the notification
        // and calls favoriteManager.update(true).
        if (savedInstanceState == null) {
            Hipster.d("clear notifications");
            notificationGenerator.clearNotification();
            favoriteManager.update(true);
        }
    }

    @Override
    public Loader<FavoriteBrochureResultLists> onCreateLoader(int id, Bundle args) {
        // args is the arguments bundle given to initLoader. If the brochureIds key is missing,
        // getString returns null and the loader receives null.
        return new FavoriteBrochureResultListsLoader(getActivity(), args.getString("brochureIds"));
    }

    @Override
    public void onLoadFinished(Loader<FavoriteBrochureResultLists> loader, FavoriteBrochureResultLists data) {
        this.data = data;

        if (data != null) {
            // Any non-null result hides the error and loading views, even when its hash matches
            // and nothing else is redrawn.
            emptyErrorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);

            // A result with the same hash as the one last shown leaves the grid, subtitle and
            // empty view untouched. previousDataHash starts at 0 and is reset to 0 on a new view
            // or null data, so the next result is redrawn unless its hash is 0.
            if (previousDataHash != data.hashCode()) {
                final int size = data.size();
                if (size != 0) {
                    gridView.setAdapter(new BrochureCardsGridAdapter(getActivity(), data, null, BrochureSimpleCardView.CardsStyle.LARGE_CARD, null, favoriteManager, apptimizeProvider));

                    final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                    // getQuantityString picks the plural form from size and also formats size into
                    // the text. For example, 3 in English selects the other form and prints 3.
                    actionBar.setSubtitle(getResources().getQuantityString(R.plurals.new_offers, size, size));
                    emptyView.setVisibility(View.GONE);
                } else {
                    // An empty result shows the empty view filled with the search result title and
                    // subtitle.
                    TextView title = (TextView) emptyView.findViewById(R.id.empty_title);
                    title.setText(R.string.search_result_title);

                    TextView subtitle = (TextView) emptyView.findViewById(R.id.empty_subtitle);
                    subtitle.setText(R.string.search_result_subtitle);
                    emptyView.setVisibility(View.VISIBLE);
                }

                previousDataHash = data.hashCode();
            }
        } else {
            // A null result shows only the error view and detaches the grid's adapter.
            emptyErrorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            gridView.setAdapter(null);

            previousDataHash = 0;
        }
    }

    @Override
    public void onLoaderReset(Loader<FavoriteBrochureResultLists> productSearchResultsLoader) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every grid cell carries a BrochureCardsGridAdapter.ViewHolder as its
        // tag.
        final BrochureCardsGridAdapter.ViewHolder viewHolder = (BrochureCardsGridAdapter.ViewHolder) view.getTag();
        onBrochureClick(viewHolder, position);
    }

    private void onBrochureClick(final BrochureCardsGridAdapter.ViewHolder viewHolder, int position) {
        // position is the grid position. It indexes the same data the adapter was built from.
        final Brochure brochure = data.getBrochure(position);

        if (brochure != null) {
            // The same name goes on the thumbnail and into the intent, so the shared-element
            // transition can pair the thumbnail with the viewer. For example, brochure id 42 gives
            // result_brochure_42.
            final String transitionName = "result_brochure_" + brochure.getId();
            ViewCompat.setTransitionName(viewHolder.cardView.previewImage, transitionName);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), viewHolder.cardView.previewImage, transitionName);
            // Fallback URL at the size BitmapUtils recommends. It is kept when the preview is not
            // a BrochureThumbnailView.
            String brochurePreviewImageUrl = brochure.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(getActivity(), true));
            // prefer the image already shown in the thumbnail
            if (viewHolder.cardView.previewImage instanceof BrochureThumbnailView) {
                brochurePreviewImageUrl = ((BrochureThumbnailView) viewHolder.cardView.previewImage).getLastLoadedImageUrl();
            }
            // The page number comes from the result entry at position, while id, page count and
            // type come from the brochure object.
            final BrochureViewerIntentBuilder builder = new BrochureViewerIntentBuilder()
                    .setBrochureId(brochure.getId())
                    .setPageCount(brochure.getPageCount())
                    .setDynamicBrochure(brochure.getType() == Brochure.Type.DYNAMIC)
                    .setPageType(pageType)
                    .setPreviewUrl(brochurePreviewImageUrl)
                    .setTransitionName(transitionName)
                    .setReferrer(referrer)
                    .setPage(data.get(position).getPageNr());

            // Only MultiNotification pages attach coordinates. A missing location is reported with
            // the brochureIds query, and the viewer still opens without coordinates.
            if (pageType.equals("MultiNotification")) {
                final Pair<Double, Double> brochureLocationCoordinates = data.getBrochureLocation(brochure.getId());

                if (brochureLocationCoordinates != null) {
                    builder.setLocation(brochureLocationCoordinates.first, brochureLocationCoordinates.second);
                } else {
                    Hipster.w(new BrochureLocationEmptyException(
                            String.format("Missing Favorite Coordinates for Multi Notification \nFavoriteBrochuresQuery: %s",
                                    getArguments().getString("brochureIds")))).send();
                }
            }

            // Tracks the tap before the viewer starts, once for each tap that resolves to a
            // brochure.
            trackingEventNotifier.notifyEvent(new BrochureTapped(brochure.getId()));

            // options.toBundle() carries the scene transition built above into the launch.
            ActivityCompat.startActivity(getActivity(), builder.build(getActivity()), options.toBundle());

        } else {
            // No brochure at this position, so a short error toast is shown and nothing is opened.
            StyledToast.makeText(getActivity(), 2, R.string.brochure_error, Toast.LENGTH_SHORT).show();
        }
    }
}
