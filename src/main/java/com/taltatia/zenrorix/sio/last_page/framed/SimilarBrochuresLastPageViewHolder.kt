/*
 * Hosts the last page's grid of similar brochures and serves both as the view for a
 * LastPageContract presenter and as the adapter's ContainerActions. Construction binds views,
 * injects dependencies, builds the grid and registers with the presenter. loadContent asks the
 * presenter for brochures, which come back through showSimilarBrochures. refreshFavoritesInfo
 * rebinds visible rows still waiting on a favorite toggle, and openBrochure launches the viewer
 * with a shared-element transition from the tapped cover.
 */
package com.taltatia.zenrorix.sio.last_page.framed

import android.app.Activity
import android.content.Context
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.taltatia.common.navigation.BrochureViewerIntentBuilder
import com.taltatia.common.utils.BitmapUtils
import com.taltatia.common.utils.ViewUtils
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresViewModel
import com.taltatia.zenrorix.brochures.BrochureThumbnailView
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection
import com.taltatia.zenrorix.favorites.FavoriteManager
import com.taltatia.zenrorix.sio.last_page.LastPageContract
import com.taltatia.zenrorix.sio.model.BrochureViewModel
import com.velmenix.android.R
import com.squareup.picasso.Picasso

import javax.inject.Inject

class SimilarBrochuresLastPageViewHolder(val context: Context, itemView: View)
    : RecyclerView.ViewHolder(itemView), LastPageContract.View, SimilarBrochuresAdapter.ContainerActions {

    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var favoriteManager: FavoriteManager
    @Inject
    lateinit var presenter: LastPageContract.Presenter

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    /**
     * Built once in init, but set on recyclerView only when the first list arrives.
     */
    val adapter: SimilarBrochuresAdapter

    init {

        // Binding must come first because recyclerView is lateinit and used below. Injection must
        // run before the adapter is built, since the adapter takes picasso and favoriteManager.
        ButterKnife.bind(this, itemView)
        AppDependencyInjection.getComponent(context).inject(this)

        // The column count comes from a resource, so it can differ by device configuration.
        val numColumns = context.resources.getInteger(R.integer.grid_columns)
        val gridLayoutManager = GridLayoutManager(context, numColumns)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = gridLayoutManager
        adapter = SimilarBrochuresAdapter(picasso, favoriteManager, this)

        with(presenter) {
            // setView runs before init, so the presenter already has its view during init.
            setView(this@SimilarBrochuresLastPageViewHolder)
            init()
        }
    }

    override fun showSimilarBrochures(similarBrochures: List<SimilarBrochuresViewModel>) {
        // The adapter is attached only here, so the grid stays empty until the presenter delivers
        // a list.
        recyclerView.adapter = adapter
        adapter.brochures = similarBrochures
        adapter.notifyDataSetChanged()
    }

    fun loadContent(brochure: BrochureViewModel) {
        presenter.loadSimilarBrochures(brochure)
    }

    override fun refreshFavoritesInfo() {
        // For example, if rows 2 to 5 are visible, four positions are checked; positions with no
        // holder are dropped by filterIsInstance.
        val firstVisibleItem = (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val lastVisibleItem = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()

        // rebind visible items that are still waiting for a favorite toggle
        (firstVisibleItem..lastVisibleItem)
                .map { recyclerView.findViewHolderForLayoutPosition(it) }
                .filterIsInstance<SimilarBrochuresAdapter.ViewHolder>()
                .filter { it.progress!!.visibility == View.VISIBLE }
                .forEach { adapter.notifyItemChanged(it.adapterPosition) }
    }

    override fun openBrochure(previewImageView: ImageView, brochure: SimilarBrochuresViewModel) {
        // If no activity is found for the view, the tap does nothing.
        val activity: Activity? = ViewUtils.getActivity(previewImageView)
        if (activity != null) {
            // The same name goes to both the transition options and the intent, so the viewer can
            // match the shared element.
            val transitionName = "last_page"
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, previewImageView, transitionName)
            // A BrochureThumbnailView passes on the URL it last loaded. Any other view falls back
            // to a preview URL sized for this activity.
            val previewImageUrl = if (previewImageView is BrochureThumbnailView) previewImageView.lastLoadedImageUrl
            else brochure.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(activity, true))
            ActivityCompat.startActivity(activity, BrochureViewerIntentBuilder()
                    .setBrochureId(brochure.brochureId())
                    .setPageCount(brochure.pageCount())
                    .setPageType("LastPageDisplay")
                    .setDynamicBrochure(brochure.dynamic())
                    .setPreviewUrl(previewImageUrl)
                    .setTransitionName(transitionName)
                    .build(activity), options.toBundle())
        }
    }
}
