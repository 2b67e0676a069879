/*
 * Supplies the next brochure to show after the current one. The first call loads similar brochures
 * from the repository, caches each one as it arrives and emits the first. Later calls cycle
 * through the cache without using the repository, and resetState clears it so the next call loads
 * again.
 */
package com.taltatia.zenrorix.shelf

import com.taltatia.zenrorix.repository.brochures.BrochurePreview
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository
import com.taltatia.zenrorix.rx.SimpleValueObserver

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import rx.Observable

class BrochureViewerNextBrochureManagerImpl @Inject constructor(private val brochuresRepository: BrochuresRepository) : BrochureViewerNextBrochureManager {

    private val brochurePreviews = ArrayList<BrochurePreview>()
    // Starts at 1 because the first preview is already emitted by the initial load
    private var nextBrochureIndex = AtomicInteger(1)

    /**
     * Once the cache is filled, the arguments are ignored. With three cached previews, the load
     * emits [0]. Later calls return [1], then [2], then the index reaches 3 and wraps to 0, giving
     * [0].
     */
    override fun loadNextBrochure(brochureId: Long, latitude: Double, longitude: Double): Observable<BrochurePreview> {
        return if (!brochurePreviews.isEmpty()) {
            if (brochurePreviews.size == 1) {
                Observable.just(brochurePreviews[0])
            } else {
                if (nextBrochureIndex.get() >= brochurePreviews.size) {
                    nextBrochureIndex.set(0)
                }
                Observable.just(brochurePreviews[nextBrochureIndex.getAndIncrement()])
            }
        } else {
            brochuresRepository.loadSimilarBrochurePreviews(brochureId, latitude, longitude)
                    .doOnEach(object : SimpleValueObserver<BrochurePreview>() {
                        override fun onNext(brochurePreview: BrochurePreview) {
                            brochurePreviews.add(brochurePreview)
                        }
                    })
                    .toList()
                    .map {
                        when {
                            // An empty result fails the stream with NoBrochuresFoundException and
                            // leaves the cache empty, so the next call queries again.
                            it.size <= 0 -> throw NoBrochuresFoundException()
                            else -> it[0]
                        }
                    }
        }
    }

    override fun resetState() {
        nextBrochureIndex.set(1)
        brochurePreviews.clear()
    }
}
