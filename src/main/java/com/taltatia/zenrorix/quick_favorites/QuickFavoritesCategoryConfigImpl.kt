/*
 * At construction, builds a lookup from category id to drawable resource id out of two parallel
 * resource arrays, then serves getCategoryImageId from it.
 */
package com.taltatia.zenrorix.quick_favorites

import android.content.Context
import android.util.SparseIntArray

import com.velmenix.android.R

import javax.inject.Inject

class QuickFavoritesCategoryConfigImpl @Inject constructor(context: Context) : QuickFavoritesCategoryConfig {

    private val categoryDrawables = SparseIntArray()

    init {
        initMap(context)
    }

    /**
     * SparseIntArray.get returns 0 for an id that was never stored.
     */
    override fun getCategoryImageId(sectorId: Int) = categoryDrawables.get(sectorId)

    private fun initMap(context: Context) {
        val images = context.resources.obtainTypedArray(R.array.category_images)
        val ids = context.resources.getIntArray(R.array.category_ids)

        for (i in 0 until images.length())
            // The entries are paired by index, so ids must have at least as many items as images;
            // -1 is stored where an entry is not a resource.
            categoryDrawables.put(ids[i], images.getResourceId(i, -1))

        images.recycle()
    }
}
