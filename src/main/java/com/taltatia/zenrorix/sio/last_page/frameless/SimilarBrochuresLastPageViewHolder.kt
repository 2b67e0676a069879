/*
 * Hosts the similar-brochures grid on the last page and acts as the view for an injected
 * LastPageContract presenter. Construction binds views, injects dependencies, sets up a vertical
 * grid with a column count taken from resources, builds the adapter, and then registers with and
 * initialises the presenter. loadContent asks the presenter for brochures similar to a given one,
 * and the results arrive through showSimilarBrochures. Thumbnail taps come back through
 * openBrochure, which starts the brochure viewer with a shared-element transition.
 */
package com.taltatia.zenrorix.sio.last_page.frameless

import android.content.Context
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import com.taltatia.common.navigation.BrochureViewerIntentBuilder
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

class SimilarBrochuresLastPageViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView), LastPageContract.View, SimilarBrochuresAdapter.ContainerActions {

    val adapter: SimilarBrochuresAdapter

    init {
        // Binding and injection must run first, because recyclerView, picasso, favoriteManager and
        // presenter are all lateinit and reading any of them earlier would throw.
        ButterKnife.bind(this, itemView)
        AppDependencyInjection.getComponent(context).inject(this)
        val numColumns = context.resources.getInteger(R.integer.grid_columns)
        val gridLayoutManager = GridLayoutManager(context, numColumns)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        recyclerView.layoutManager = gridLayoutManager
        adapter = SimilarBrochuresAdapter(picasso, favoriteManager, this)
        presenter.setView(this)
        presenter.init()
    }

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @Inject
    lateinit var presenter: LastPageContract.Presenter

    @Inject
    lateinit var favoriteManager: FavoriteManager

    @Inject
    lateinit var picasso: Picasso

    override fun showSimilarBrochures(similarBrochures: List<SimilarBrochuresViewModel>) {
        // The adapter is attached only when data first arrives, so the grid has no adapter until
        // the presenter answers.
        recyclerView.adapter = adapter
        adapter.brochures = similarBrochures
        adapter.notifyDataSetChanged()
    }

    fun loadContent(brochure: BrochureViewModel) {
        presenter.loadSimilarBrochures(brochure)
    }

    // Rebinds the visible items whose favourite toggle is still showing progress
    override fun refreshFavoritesInfo() {
        // The cast relies on the GridLayoutManager set in init. Views that are missing come back
        // null and are dropped by filterIsInstance. For example, if positions 4 to 9 are visible
        // and items 5 and 8 show spinners, only 5 and 8 are notified, and their rebind hides the
        // spinner and shows the star.
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager

        (gridLayoutManager.findFirstVisibleItemPosition()..gridLayoutManager.findLastVisibleItemPosition())
                .map { recyclerView.findViewHolderForLayoutPosition(it) }
                .filterIsInstance<SimilarBrochuresAdapter.ViewHolder>()
                .filter { it.progress.visibility == View.VISIBLE }
                .forEach { adapter.notifyItemChanged(it.adapterPosition) }
    }

    override fun openBrochure(previewImageView: BrochureThumbnailView, brochure: SimilarBrochuresViewModel) {
        val activity = ViewUtils.getActivity(previewImageView)
        // If no activity can be found from the thumbnail, nothing is opened.
        activity?.let {
            // The same name is passed to the scene transition and to the intent, so both sides use
            // one name for the shared thumbnail.
            val transitionName = "last_page"
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    previewImageView,
                    transitionName
            )
            // The URL of the image already loaded in the thumbnail is passed on as the viewer's
            // preview.
            val previewImageUrl = previewImageView.lastLoadedImageUrl
            val intent = BrochureViewerIntentBuilder()
                    .setBrochureId(brochure.brochureId())
                    .setPageCount(brochure.pageCount())
                    .setPageType("LastPageDisplay")
                    .setDynamicBrochure(brochure.dynamic())
                    .setPreviewUrl(previewImageUrl)
                    .setTransitionName(transitionName)
                    .build(activity)
            ActivityCompat.startActivity(activity, intent, options.toBundle())
        }
    }
}
