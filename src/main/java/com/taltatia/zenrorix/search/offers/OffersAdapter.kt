/*
 * Shows offers as rows in a RecyclerView, each filled with the offer's first image, a title and
 * the publisher name, and passes taps to an optional listener. The adapter holds the row list
 * itself, and setItems replaces it whole. Until a list is set, the row count is zero, so binding
 * only happens after setItems.
 */
package com.taltatia.zenrorix.search.offers

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.taltatia.zenrorix.sio.model.SingleItemOffer
import com.velmenix.android.R
import com.squareup.picasso.Picasso

class OffersAdapter(private val picasso: Picasso,
                    private val onItemClickListener: OffersAdapter.OnItemClickListener?) : RecyclerView.Adapter<OffersAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(offer: SingleItemOffer)
    }

    private var dataSet: List<SingleItemOffer>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_sio_item, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val single_item_offer = dataSet!![position]
        // Falls back to the description when the offer has no name
        val title = if (single_item_offer.name.isEmpty()) single_item_offer.descriptionHtml else single_item_offer.name

        picasso.load(single_item_offer.images.first())
                .into(holder.sioBrochureThumbnail)
        holder.offerTitle.setText(title)
        holder.offerPublisherName.setText(single_item_offer.publisherName)

        // A new click listener is set on every bind because holders are reused for other
        // positions. Each one captures the offer of the row it was bound to, and a null listener
        // makes taps do nothing.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onItemClickListener?.onItemClick(single_item_offer)
            }
        })
    }

    override fun getItemCount(): Int {
        return if (dataSet == null) 0 else dataSet!!.size
    }

    fun setItems(offers: List<SingleItemOffer>) {
        // The reference is stored as given, and notifyDataSetChanged then redraws every visible
        // row, since no per-item changes are worked out.
        dataSet = offers
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sioBrochureThumbnail = itemView.findViewById<View>(R.id.sioSearchThumbnail) as ImageView
        var offerTitle = itemView.findViewById<View>(R.id.sioSearchTitle) as TextView
        var offerPublisherName = itemView.findViewById<View>(R.id.offerPublisherName) as TextView
    }
}
