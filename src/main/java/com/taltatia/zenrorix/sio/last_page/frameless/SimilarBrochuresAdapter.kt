/*
 * Fills a grid of similar brochures, where each item shows a thumbnail, a title, an expiry text
 * and a star button for favouriting. Items come from the brochures list, which the owner sets and
 * then notifies the adapter about. A tap on a thumbnail goes back to the owner through
 * ContainerActions. A tap on the star hands the brochure to FavoriteManager and swaps the star for
 * a progress spinner until the item is bound again.
 */
package com.taltatia.zenrorix.sio.last_page.frameless

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.taltatia.common.utils.ViewUtils
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresViewModel
import com.taltatia.zenrorix.brochures.BrochureThumbnailView
import com.taltatia.zenrorix.favorites.FavoriteManager
import com.taltatia.zenrorix.favorites.StarButton
import com.velmenix.android.R
import com.squareup.picasso.Picasso

class SimilarBrochuresAdapter(val picasso: Picasso,
                              val favoriteManager: FavoriteManager,
                              val containerActions: ContainerActions) : RecyclerView.Adapter<SimilarBrochuresAdapter.ViewHolder>() {

    /**
     * Stays null until the owner supplies data; while it is null, getItemCount reports 0 and
     * binding does nothing.
     */
    var brochures: List<SimilarBrochuresViewModel>? = null

    interface ContainerActions {
        fun openBrochure(previewImageView: BrochureThumbnailView, brochure: SimilarBrochuresViewModel)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // apply makes the view model the receiver, so title(), expirationText() and the favourite
        // calls below read from it, and `this` in the listeners is the brochure, not the adapter.
        brochures?.get(position)?.apply {
            holder.title.text = title()
            holder.validity.text = expirationText()
            // Every bind hides the spinner and shows the star, so rebinding an item ends the
            // progress state that the star click listener starts.
            holder.progress.visibility = View.INVISIBLE

            holder.image.setBrochureImage(picasso, this, null)
            holder.image.setOnClickListener {
                containerActions.openBrochure(it as BrochureThumbnailView, this)
            }

            holder.starButton.visibility = View.VISIBLE
            // The star is given this brochure's favourite type and value each time it is bound,
            // because recycled holders may still carry another brochure's state.
            holder.starButton.syncFavorite(this.favoriteType(), this.favoriteValue())

            // Show the progress indicator in place of the star while the favourite is toggled
            holder.starButton.setOnClickListener {
                holder.progress.visibility = View.VISIBLE
                holder.starButton.visibility = View.INVISIBLE
                // The hosting activity is found from the clicked view and is handed to the toggle
                // along with the brochure and the "LastPageDisplay" string.
                val activity = ViewUtils.getActivity(it)
                favoriteManager.privacyAwareToggleFavorite("LastPageDisplay", this, activity)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater
                .from(parent.context)
                .inflate(R.layout.brochure_last_page_item_a, parent, false))
    }

    override fun getItemCount(): Int {
        return if (brochures != null) {
            // The property is a var, so no smart cast is possible after the null check, and ?: 0
            // is still needed for the type.
            brochures?.size ?: 0
        } else {
            0
        }
    }


    /**
     * The lateinit fields are filled by ButterKnife.bind in init, so they can be used once
     * construction finishes.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.similarBrochureImage)
        lateinit var image: BrochureThumbnailView

        @BindView(R.id.similarBrochureItemTitle)
        lateinit var title: TextView

        @BindView(R.id.similarBrochureItemValidity)
        lateinit var validity: TextView

        @BindView(R.id.similarBrochureItemFavouriteAddButton)
        lateinit var starButton: StarButton

        @BindView(R.id.similarBrochureItemProgress)
        lateinit var progress: ProgressBar
    }
}
