/*
 * Shows a nullable list of similar brochures as cards, each with a cover image, title, expiry text
 * and a favorite star. Tapping the cover hands the image view and brochure to ContainerActions.
 * Tapping the star hides it and shows a spinner while FavoriteManager toggles the favorite. The
 * holder's views are filled by ButterKnife in its init block, so the bind code dereferences them
 * with !!. Callers assign brochures and then notify the adapter; until then the item count is
 * zero.
 */
package com.taltatia.zenrorix.sio.last_page.framed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.taltatia.common.utils.ViewUtils
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresViewModel
import com.taltatia.zenrorix.favorites.Favorable
import com.taltatia.zenrorix.favorites.FavoriteManager
import com.taltatia.zenrorix.favorites.StarButton
import com.velmenix.android.R
import com.squareup.picasso.Picasso

class SimilarBrochuresAdapter(
        val picasso: Picasso,
        val favoriteManager: FavoriteManager,
        val containerActions: ContainerActions)
    : RecyclerView.Adapter<SimilarBrochuresAdapter.ViewHolder>() {

    /**
     * Null until the host assigns a list; getItemCount and onBindViewHolder both treat null as
     * empty, and a new list only shows after a notify call.
     */
    var brochures: List<SimilarBrochuresViewModel>? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list the bind returns early, so a recycled row keeps the content it showed
        // before.
        val brochure = brochures?.get(position) ?: return

        with(holder) {

            // set title and validity, hide progress
            title!!.text = brochure.title()
            validity!!.text = brochure.expirationText()
            // Every bind hides the spinner, so rebinding a row ends the pending state set by the
            // star click handler below.
            progress!!.visibility = View.INVISIBLE

            // load image
            picasso.load(brochure.coverImageUrl())
                    .into(image)
            image!!.setOnClickListener { view ->
                containerActions.openBrochure(view as ImageView, brochure)
            }
            // load image
            picasso.load(brochure.coverImageUrl())
                    .into(image)

            // set favorite status of the brochure
            starButton!!.visibility = View.VISIBLE
            // The star's state comes from the brochure's favorite type and value, read again on
            // each bind.
            starButton!!.syncFavorite(brochure.favoriteType(), brochure.favoriteValue())
            // The visible spinner marks a toggle in progress, and refreshFavoritesInfo in the
            // last-page holder rebinds exactly those rows.
            starButton!!.setOnClickListener { view ->
                progress!!.visibility = View.VISIBLE
                starButton!!.visibility = View.INVISIBLE
                val activity = ViewUtils.getActivity(view)
                // "LastPageDisplay" is the same page-type string openBrochure passes to the viewer
                // intent.
                favoriteManager.privacyAwareToggleFavorite("LastPageDisplay", brochure as Favorable, activity)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.brochure_last_page_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = brochures?.size ?: 0

    /**
     * Fields are nullable vars so the binding can assign them after construction and null them on
     * unbind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.similarBrochureImage)
        var image: ImageView? = null

        @BindView(R.id.similarBrochureItemTitle)
        var title: TextView? = null

        @BindView(R.id.similarBrochureItemValidity)
        var validity: TextView? = null

        @BindView(R.id.similarBrochureItemFavouriteAddButton)
        var starButton: StarButton? = null

        @BindView(R.id.similarBrochureItemProgress)
        var progress: ProgressBar? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Implemented by the host, here SimilarBrochuresLastPageViewHolder, which opens the viewer.
     */
    interface ContainerActions {
        fun openBrochure(previewImageView: ImageView, brochure: SimilarBrochuresViewModel)
    }

}
