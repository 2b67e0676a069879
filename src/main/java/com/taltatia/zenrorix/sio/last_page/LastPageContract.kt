/*
 * Splits the last page into a presenter and a view. The presenter has an explicit setView, init
 * and destroy cycle and loads brochures similar to a given one. The view shows that list and can
 * be asked to refresh favorite state.
 */
package com.taltatia.zenrorix.sio.last_page

import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresViewModel
import com.taltatia.zenrorix.sio.model.BrochureViewModel

/**
 * The last page of a brochure, which shows brochures similar to it.
 */
interface LastPageContract {

    interface View {

        fun showSimilarBrochures(similarBrochures: List<SimilarBrochuresViewModel>)

        fun refreshFavoritesInfo()
    }

    interface Presenter {

        fun setView(view: View)

        fun init()

        fun destroy()

        fun loadSimilarBrochures(brochure: BrochureViewModel)
    }
}
