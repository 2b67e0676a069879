/*
 * Tells DiffUtil how two lists of header and brochure rows relate. A null list counts as empty.
 * Rows are the same item when they wrap equal header models or equal brochures, and contents
 * compare the wrappers themselves.
 */
package com.taltatia.zenrorix.favorites.view

import android.support.v7.util.DiffUtil
import com.taltatia.zenrorix.brochures.BrochureViewModel

class FavoritesDiffCallback(private val oldFavorites: List<ItemWrapperViewModel>?,
							private val newFavorites: List<ItemWrapperViewModel>?) : DiffUtil.Callback() {

	override fun getOldListSize(): Int = oldFavorites?.size ?: 0

	override fun getNewListSize(): Int = newFavorites?.size ?: 0

	/**
	 * A null list reports size zero, so DiffUtil has no positions to ask about and the !! never
	 * meets a null. Example: an old brochure row against a new header row gives false. A header
	 * row against a brochure row also gives false.
	 */
	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val newItem = newFavorites!![newItemPosition]
		val oldItem = oldFavorites!![oldItemPosition]

		// A brochure row with a null favorite never matches anything.
		if (!newItem.isGroupHeader || oldItem.isGroupHeader) {
			return if (!(newItem.isGroupHeader && !oldItem.isGroupHeader))
				(newItem.isGroupHeader
						&& oldItem.isGroupHeader
						&& newItem.groupHeader != null
						&& oldItem.groupHeader != null
						&& newItem.groupHeader == oldItem.groupHeader
						) || !newItem.isGroupHeader
						&& !oldItem.isGroupHeader
						&& (newItem.favorite != null
						&& oldItem.favorite != null
						&& newItem.favorite == oldItem.favorite)
			else false
		} else {
			return false
		}
	}

	/**
	 * ItemWrapperViewModel does not override equals, so this is true only when the same wrapper
	 * instance sits in both lists.
	 */
	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return if (newFavorites != null && oldFavorites != null) {
			newFavorites[newItemPosition] == oldFavorites[oldItemPosition]
		} else false

	}
}
