/*
 * Lists brochures in a grid and hands their logic to an injected presenter. Callers start it
 * through launch or launchWithoutFavoriteStatus, which pack title, brochures, fetching source and
 * a favorite-status flag into the intent; onCreate unpacks them, wires the adapter and passes the
 * data to the presenter. Lifecycle events are forwarded to the presenter, which calls back through
 * the Brochures.View methods to set the title, show items or open store finder screens. A tap on a
 * card's preview image opens the brochure viewer with a shared-element transition, while favorite
 * and distance taps go to the presenter.
 */
package com.taltatia.zenrorix.brochures;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BrochuresActivity extends BaseFragmentActivity
        implements Brochures.View, BrochuresRecyclerAdapter.OnCardActionListener {

    /**
     * Intent extra keys written by createIntent and read back in onCreate and startBrochureViewer.
     */
    private static final String EXTRA_TITLE = "extraPublisherName";
    private static final String EXTRA_BROCHURES = "extraBrochures";
    private static final String EXTRA_SOURCE = "extraSource";
    private static final String EXTRA_SHOW_FAVORITE_STATUS = "extraShowFavoriteStatus";

    /**
     * Null until inject() has run; onCreate uses the presenter and adapter.
     */
    @Inject BrochuresPresenter brochuresPresenter;
    @Inject BrochuresRecyclerAdapter brochuresRecyclerAdapter;
    @Inject TrackingEventNotifier trackingEventNotifier;
    @Inject ZenrorixApptimizeProvider apptimizeProvider;

    /**
     * Shows the favorite status on each card.
     */
    public static void launch(String title, ArrayList<BrochureViewModel> brochures, String fetchingSource, Activity currentActivity) {
        Intent mainViewIntent = BrochuresActivity.createIntent(title, brochures, fetchingSource, currentActivity, true);
        currentActivity.startActivity(mainViewIntent);
    }

    /**
     * Same as launch but passes false for the favorite status flag, and accepts any List.
     */
    public static void launchWithoutFavoriteStatus(String title, List<BrochureViewModel> brochures, String fetchingSource, Activity currentActivity) {
        Intent mainViewIntent = BrochuresActivity.createIntent(title, brochures, fetchingSource, currentActivity, false);
        currentActivity.startActivity(mainViewIntent);
    }

    static Intent createIntent(String title, List<BrochureViewModel> brochures, String fetchingSource, Activity currentActivity, boolean showFavoriteStatus) {
        Intent mainViewIntent = new Intent(currentActivity, BrochuresActivity.class);
        mainViewIntent.putExtra(EXTRA_TITLE, title);
        // The list is stored as a Serializable, so it must be a Serializable implementation such
        // as ArrayList; otherwise the cast throws ClassCastException.
        mainViewIntent.putExtra(EXTRA_BROCHURES, (Serializable) brochures);
        mainViewIntent.putExtra(EXTRA_SOURCE, fetchingSource);
        mainViewIntent.putExtra(EXTRA_SHOW_FAVORITE_STATUS, showFavoriteStatus);
        return mainViewIntent;
    }

    @Override
    protected void inject() {
        // Fills the @Inject fields from the app component.
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate so the timestamp comes ahead of the base class's setup.
        AppStartTrace.setLauncherActivityOnCreateTime(BrochuresActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brochures);

        RecyclerView mainCardsRecyclerView = (RecyclerView) findViewById(R.id.brochuresRecyclerView);
        // Listener and favorite setting are given before the adapter is attached so the first bind
        // already has them; the flag defaults to true when the extra is absent.
        brochuresRecyclerAdapter.setCardActionListener(this);
        brochuresRecyclerAdapter.setShowFavoriteStatus(getIntent().getBooleanExtra(EXTRA_SHOW_FAVORITE_STATUS, true));
        mainCardsRecyclerView.setAdapter(brochuresRecyclerAdapter);

        // The column count comes from a resource, so it can differ by configuration.
        int columns = getResources().getInteger(R.integer.grid_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
        mainCardsRecyclerView.setLayoutManager(layoutManager);

        // setToolbarTitle calls getSupportActionBar() without a null check, so the toolbar is set
        // up before the presenter receives the title.
        initToolBar();

        Bundle bundle = getIntent().getExtras();

        ArrayList<BrochureViewModel> brochures = bundle.getParcelableArrayList(EXTRA_BROCHURES);

        brochuresPresenter.onCreate(this, bundle.getString(EXTRA_TITLE),
                bundle.getString(EXTRA_SOURCE), brochures);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(BrochuresActivity.class.getName());
        super.onResume();
        // The presenter resumes after the activity; in onPause and onDestroy it is told before the
        // superclass, mirroring that order.
        brochuresPresenter.onResume();
    }

    @Override
    protected void onPause() {
        brochuresPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        brochuresPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setToolbarTitle(String title) {
       getSupportActionBar().setTitle(title);
    }

    @Override
    public void displayBrochures(List<BrochureViewModel> brochures) {
        // The whole list is replaced and redrawn; no item-level change notifications are sent.
        brochuresRecyclerAdapter.setItems(brochures);
        brochuresRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBrochureClick(ImageView previewImageView, BrochureViewModel brochureViewModel) {
        startBrochureViewer(previewImageView, brochureViewModel);
    }

    @Override
    public void onFavoriteClick(BrochureViewModel brochureViewModel) {
        brochuresPresenter.onFavoriteClick(brochureViewModel, this);
    }

    @Override
    public void onDistanceClick(BrochureViewModel brochureViewModel) {
        brochuresPresenter.onDistanceClick(brochureViewModel);
    }

    @Override
    public void openMallDetailFragment(long mallId) {
        // Mall ids must fit in an int; the cast keeps only the low 32 bits.
        StoreFinderActivity.openStoreFinderShowingMall(this, (int) mallId);
    }

    @Override
    public void openBrochureRetailerDetails(long brochureId, String brochureName) {
        StoreFinderActivity.openStoreFinderShowingStoresWithBrochure(this, brochureId, brochureName);
    }

    @Override
    public void notifyUpdate() {
        brochuresRecyclerAdapter.notifyDataSetChanged();
    }

    private void startBrochureViewer(ImageView previewImageView, BrochureViewModel brochureViewModel) {
        // The tap is tracked before the viewer starts.
        trackingEventNotifier.notifyEvent(new BrochureTapped(brochureViewModel.getId()));
        // The tapped image's transition name is reused for the viewer so the shared-element
        // animation can pair the two views.
        String transitionName = ViewCompat.getTransitionName(previewImageView);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                previewImageView, transitionName);

        String url = brochureViewModel.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(this, true));
        // For a thumbnail view, the URL it last requested, small or large, replaces the model's
        // URL, so the viewer starts from the image already requested for that card.
        if (previewImageView instanceof BrochureThumbnailView) {
            url = ((BrochureThumbnailView) previewImageView).getLastLoadedImageUrl();
        }

        Intent viewerIntent = new BrochureViewerIntentBuilder()
                .setBrochureId(brochureViewModel.getId())
                .setPage(brochureViewModel.getPage())
                .setPageCount(brochureViewModel.getPageCount())
                .setPageType(getIntent().getStringExtra(EXTRA_SOURCE))
                .setDynamicBrochure(brochureViewModel.isDynamic())
                .setPreviewUrl(url)
                .setTransitionName(transitionName)
                .build(this);

        // The options bundle carries the scene transition.
        ActivityCompat.startActivity(this, viewerIntent, options.toBundle());
    }

    @Override
    protected void onStart() {
        // Same timestamp-before-super order as onCreate and onResume.
        AppStartTrace.setLauncherActivityOnStartTime(BrochuresActivity.class.getName());
        super.onStart();
    }
}
