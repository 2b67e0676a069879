/*
 * Wraps either a group header or a brochure so that one list can hold both kinds of row. The
 * private constructor and its two factories ensure that exactly one side is non-null.
 */
package com.taltatia.zenrorix.favorites.view

import com.taltatia.zenrorix.brochures.BrochureViewModel

class ItemWrapperViewModel private constructor(
        val groupHeader: FavoriteHeaderViewModel?,
        val favorite: BrochureViewModel?
) {
    /**
     * This is fixed at construction and is true only for wrappers built by fromHeader.
     */
    val isGroupHeader: Boolean

    init {
        isGroupHeader = groupHeader != null
    }

    companion object {

        @JvmStatic
        fun fromFavorite(favorite: BrochureViewModel): ItemWrapperViewModel {
            return ItemWrapperViewModel(null, favorite)
        }

        @JvmStatic
        fun fromHeader(headerViewModel: FavoriteHeaderViewModel): ItemWrapperViewModel {
            return ItemWrapperViewModel(headerViewModel, null)
        }
    }
}
