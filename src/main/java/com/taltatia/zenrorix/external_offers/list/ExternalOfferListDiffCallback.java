/*
 * Supplies DiffUtil with the sizes of two lists of offer row models and decides, position by
 * position, whether two rows are the same item and whether their displayed state changed. The
 * adapter builds it from its current list and the incoming one before swapping them, and DiffUtil
 * calls these methods to work out the row updates.
 */
package com.taltatia.zenrorix.external_offers.list;

import android.support.v7.util.DiffUtil;

import java.util.List;

class ExternalOfferListDiffCallback extends DiffUtil.Callback {

    private final List<ExternalOffersListViewModel> oldList;
    private final List<ExternalOffersListViewModel> newList;

    /**
     * Both lists are kept by reference, so the caller must not change either list until
     * calculateDiff has returned.
     */
    ExternalOfferListDiffCallback(List<ExternalOffersListViewModel> oldList, List<ExternalOffersListViewModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ExternalOffersListViewModel oldExternalOffersListViewModel = oldList.get(oldItemPosition);
        ExternalOffersListViewModel newExternalOffersListViewModel = newList.get(newItemPosition);

        return oldExternalOffersListViewModel.getId() == newExternalOffersListViewModel.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ExternalOffersListViewModel oldExternalOffersListViewModel = oldList.get(oldItemPosition);
        ExternalOffersListViewModel newExternalOffersListViewModel = newList.get(newItemPosition);

        // Only the id, the clipped flag and the header selection flag count as content here, so
        // only these decide whether DiffUtil reports a row as changed.
        return oldExternalOffersListViewModel.getId() == newExternalOffersListViewModel.getId() &&
                oldExternalOffersListViewModel.isClipped() == newExternalOffersListViewModel.isClipped() &&
                oldExternalOffersListViewModel.isSelectedHeader() == newExternalOffersListViewModel.isSelectedHeader();
    }
}
