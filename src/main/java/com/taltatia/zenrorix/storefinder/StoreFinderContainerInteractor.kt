/*
 * Looks up publisher ids for a search query. StoreHelper.getPublisherIds runs lazily inside
 * Single.fromCallable on the io scheduler, and the resulting string is delivered on the ui
 * scheduler. Nothing runs until subscription, and an exception from the helper becomes the
 * Single's error.
 */
package com.taltatia.zenrorix.storefinder

import android.content.Context
import com.taltatia.zenrorix.network.stores.StoreHelper
import com.taltatia.zenrorix.rx.SchedulersProvider
import java.util.concurrent.Callable
import javax.inject.Inject
import rx.Single

class StoreFinderContainerInteractor @Inject constructor(private val context: Context,
                                                         private val storeHelper: StoreHelper,
                                                         private val schedulersProvider: SchedulersProvider
) : StoreFinderContainerContract.Interactor {
    override fun getSearchResults(query: String?): Single<String> {
        return Single.fromCallable(Callable { storeHelper.getPublisherIds(context, query) })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
    }
}
