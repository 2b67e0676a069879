/*
 * Runs a coupon screen in two modes: a grid of coupons grouped under publisher headers, and an
 * overflow list of one publisher's coupons. The create methods store the view and build a local
 * broadcast receiver that reloads on "CouponIntentServiceFinished". Each resume opens a fresh
 * CompositeSubscription, registers that receiver and asks the interactor for fresh or cached data,
 * and onPause tears both down. The interactor answers through the callbacks with observables, run
 * on the io scheduler and delivered on the view's UI scheduler, and the results become flat lists
 * of header and coupon rows. The last list shown is kept so the next one can be diffed to animate
 * a single deletion.
 */
package com.taltatia.zenrorix.coupon.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.coupon.Coupon;
import com.taltatia.zenrorix.coupon.CouponHeaderViewModel;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.coupon.CouponViewModel;
import com.taltatia.zenrorix.coupon.CouponWrapperViewModel;
import com.taltatia.zenrorix.coupon.SavedCoupon;
import com.taltatia.zenrorix.coupon.SavedCouponsList;
import com.taltatia.zenrorix.coupon.view.CouponView;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts both as the view-facing presenter and as the interactor's callback target, so results come
 * back to this same instance. Callbacks that subscribe need a resume to have run first, because
 * subscriptions is only created there.
 */
public class CouponPresenter implements Coupon.Interactor.LoadPresenter, Coupon.Interactor.OptInPresenter,
        Coupon.Interactor.OverflowCouponsPresenter, Coupon.Interactor.SingleCouponPresenter, Coupon.Presenter {

    private final Context context;
    private final Coupon.Interactor couponInteractor;
    private final CouponManager couponManager;

    // a new set of subscriptions per onResume - onPause cycle
    private CompositeSubscription subscriptions;
    private CouponView couponView;
    /**
     * Built in the create method and registered or unregistered on every resume and pause, so a
     * create method must run before the first resume.
     */
    private BroadcastReceiver messageReceiver;
    /**
     * Only whether it is null is used: null on resume means fresh data is loaded, otherwise the
     * interactor's cached copy is taken.
     */
    private Bundle savedInstanceState;

    /**
     * The last list handed to the view in either mode, and null until the first non-empty result.
     * It is replaced after every successful display, so each new emission is compared with what is
     * on screen now.
     */
    private List<CouponWrapperViewModel> couponsListBeforeDeletion;

    @Inject
    public CouponPresenter(Coupon.Interactor couponInteractor, Context context, CouponManager couponManager) {
        this.couponInteractor = couponInteractor;
        this.context = context;
        this.couponManager = couponManager;
    }

    /* Coupon.Presenter implementation */

    @Override
    public void onCreateGroupedCoupons(CouponView view, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        couponView = view;
        // The interactor is asked to update coupons as soon as the screen is created, while
        // loading for display waits for the resume.
        couponInteractor.updateCoupons(false, true);
        messageReceiver = new GroupedCouponsBroadcastReceiver(couponInteractor, this);
    }

    @Override
    public void onCreateOverflowCoupons(CouponView view, CouponHeaderViewModel header, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        couponView = view;
        messageReceiver = new OverflowCouponsBroadcastReceiver(couponInteractor, this, header);
    }

    @Override
    public void onResumeGroupedCoupons() {
        subscriptions = new CompositeSubscription();
        registerCouponsBroadcastReceiver();

        // Saved state means the screen is being recreated, so the cached result is reused instead
        // of loading again.
        if (savedInstanceState == null) {
            couponInteractor.loadCoupons(this);
        } else {
            couponInteractor.getCachedCoupons(this);
        }
    }

    @Override
    public void onResumeOverflowCoupons(CouponHeaderViewModel header) {
        subscriptions = new CompositeSubscription();
        registerCouponsBroadcastReceiver();

        if (savedInstanceState == null) {
            couponInteractor.loadOverflowItems(this, header);
        } else {
            couponInteractor.getCachedOverflowItems(this, header);
        }
        // The loading indicator is shown on every overflow resume, unlike the grouped mode, where
        // showCoupons shows it only before the first list.
        couponView.showLoading();
    }

    @Override
    public void onPause() {
        // The check skips unsubscribing when no resume has created a set yet or the set is already
        // closed.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }

        // Paired with the registration in each resume, so broadcasts arriving while paused trigger
        // no reload.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onOptIn() {
        couponInteractor.optInToTracking(this);
    }

    @Override
    public void onCouponClicked(CouponViewModel coupon) {
        couponInteractor.loadCoupon(this, coupon);
    }

    @Override
    public void onMoreButtonClicked(CouponHeaderViewModel header) {
        couponView.showCouponsOverflow(header);
    }

    @Override
    public void handleDeeplink(Bundle arguments) {
        // Both keys must be present; a bundle with only one of them is ignored and left unchanged.
        if (arguments != null && arguments.containsKey("couponAction") &&
                arguments.containsKey("couponOrRetailerId")) {
            String action = arguments.getString("couponAction");
            long couponOrPublisherId = arguments.getLong("couponOrRetailerId");

            // consume the deeplink arguments
            arguments.remove("couponAction");
            // With the keys gone, a repeated call with the same Bundle finds nothing and does
            // nothing.
            arguments.remove("couponOrRetailerId");

            Hipster.d("has arguments: %s/%d", action, couponOrPublisherId);

            // "couponId" treats the number as a coupon id and opens that coupon; "publisherId"
            // treats it as a publisher id for the view to scroll to; any other action is only
            // logged.
            if ("couponId".equals(action)) {
                couponInteractor.loadCoupon(this, couponOrPublisherId);
            } else if ("publisherId".equals(action)) {
                // scroll to publisher couponsList
                couponView.scrollToItem(couponOrPublisherId);
            } else {
                Hipster.w("the deeplink contains an unknown action: %s", action);
            }
        }
    }

    @Override
    public void onCouponDeletedClicked(CouponViewModel coupon) {
        deleteCoupon(coupon);
    }

    /* Interactor callbacks */

    @Override
    public void showCoupon(Observable<SavedCoupon> showCouponObservable) {
        // The subscription is added to the current resume's set, so a load still running is
        // dropped on pause; errors are only logged and no viewer opens.
        subscriptions.add(showCouponObservable
                .subscribeOn(Schedulers.io())
                .observeOn(couponView.getUiScheduler())
                .subscribe(new Action1<SavedCoupon>() {
                    @Override
                    public void call(SavedCoupon coupon) {
                        couponView.showCouponViewer(coupon);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Hipster.e(throwable);
                    }
                }));
    }

    @Override
    public void showOptedOutMessage() {
        couponView.showOptoutView();
    }

    @Override
    public void showCoupons(Observable<List<SavedCouponsList>> couponsObservable) {
        // show loading indicator only on the first load of the list
        // In case user removes a coupon we don't want it
        if (couponsListBeforeDeletion == null) {
            couponView.showLoading();
        }
        subscriptions.add(couponsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(couponView.getUiScheduler())
                .subscribe(new Action1<List<SavedCouponsList>>() {
                    @Override
                    public void call(List<SavedCouponsList> savedCouponList) {
                        // A zero-size result shows the not-available view and a null result shows
                        // the empty list. In both cases couponsListBeforeDeletion keeps its old
                        // value.
                        if (isCouponsUnavailable(savedCouponList)) {
                            couponView.showCouponNotAvailableEmptyView();
                        } else if (isCouponListEmpty(savedCouponList)) {
                            couponView.showEmptyList();
                        } else {
                            List<CouponWrapperViewModel> wrappedCouponsList = convertToCouponsListViewModel(savedCouponList);
                            // On the first list couponsListBeforeDeletion is null, so no deleted
                            // coupon is found and the full list is drawn.
                            CouponWrapperViewModel deletedCoupon = findDeletedCoupon(couponsListBeforeDeletion, wrappedCouponsList);
                            if (deletedCoupon != null) {
                                List<AnimationChange> animationChanges = getRequiredAnimationChangesOnDeletion(deletedCoupon, couponsListBeforeDeletion,
                                        context.getResources().getInteger(R.integer.grid_columns));
                                couponView.showUpdatedCouponList(wrappedCouponsList, animationChanges);
                            } else {
                                couponView.showCouponList(wrappedCouponsList);
                            }
                            // Stored only after a non-empty result, so the next emission is diffed
                            // against this list.
                            couponsListBeforeDeletion = wrappedCouponsList;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the empty list is shown and the stored list stays unchanged.
                        couponView.showEmptyList();
                        Hipster.e(throwable);
                    }
                }));
    }

    @Override
    public void showOverflowCoupons(Observable<SavedCouponsList> overflowCoupons, CouponHeaderViewModel header) {
        // Uses the same scheduling as showCoupons; the rows are built by the observer from
        // getShowOverflowCouponsObserver.
        subscriptions.add(overflowCoupons
                .subscribeOn(Schedulers.io())
                .observeOn(couponView.getUiScheduler())
                .subscribe(getShowOverflowCouponsObserver(header))
        );
    }

    /**
     * Builds adapter animations for removing one coupon from the grouped list, using positions in
     * the old list. With 2 columns and old rows [H(3 coupons), a, b, H2(1 coupon), d]: deleting b
     * finds H at 0 and gives CHANGE 0 for the vanishing more text plus CHANGE 2, where the hidden
     * third coupon moves in. Deleting a gives CHANGE 0, REMOVE 1 and INSERT 2. Deleting d gives
     * REMOVE 4 and REMOVE 3, which removes its header too.
     */
    protected List<AnimationChange> getRequiredAnimationChangesOnDeletion(CouponWrapperViewModel deletedCoupon,
                                                                          List<CouponWrapperViewModel> couponsListBeforeDeletion, int columns) {
        List<AnimationChange> requiredAnimationChangesOnDeletion = new ArrayList<>();

        for (int deletedCouponIndex = 0; deletedCouponIndex < couponsListBeforeDeletion.size(); deletedCouponIndex++) {

            // Each position equal to deletedCoupon gets its own changes, because the loop does not
            // stop at the first match.
            if (deletedCoupon.equals(couponsListBeforeDeletion.get(deletedCouponIndex))) {
                CouponHeaderViewModel header = null;
                int headerIndex = 0;
                // Header could be more than one position before
                // Only one header can be found that's why break if header found
                for (int j = 1; j <= columns; j++) {
                    // At most columns coupons are shown under a header, so the header lies within
                    // columns rows above the coupon.
                    if (couponsListBeforeDeletion.get(deletedCouponIndex - j).isGroupHeader) {
                        header = couponsListBeforeDeletion.get(deletedCouponIndex - j).header;
                        headerIndex = deletedCouponIndex - j;
                        break;
                    }
                }
                if (headerHasOverflow(columns, header)) {
                    updateHeaderToRemoveMoreText(requiredAnimationChangesOnDeletion, headerIndex, header, columns);
                    // The deleted coupon was the last visible one in its group, so its slot stays
                    // and only its contents change to the next hidden coupon.
                    if (deletedCouponIndex - headerIndex == columns) {
                        requiredAnimationChangesOnDeletion.add(new AnimationChange(ChangeType.CHANGE, deletedCouponIndex));
                    } else {
                        // Otherwise the row is removed, and a hidden coupon is inserted at the
                        // group's last slot, headerIndex + columns, which keeps the group full.
                        requiredAnimationChangesOnDeletion.add(new AnimationChange(ChangeType.REMOVE, deletedCouponIndex));
                        requiredAnimationChangesOnDeletion.add(new AnimationChange(ChangeType.INSERT, headerIndex + columns));
                    }
                } else {
                    // Counts come from the old list, so a count of 1 means the group is now empty,
                    // and its header, directly above the coupon, is removed as well.
                    if (header.getCouponsCount() == 1) {
                        requiredAnimationChangesOnDeletion.add(new AnimationChange(ChangeType.REMOVE, deletedCouponIndex));
                        requiredAnimationChangesOnDeletion.add(new AnimationChange(ChangeType.REMOVE, deletedCouponIndex - 1));
                    } else {
                        requiredAnimationChangesOnDeletion.add(new AnimationChange(ChangeType.REMOVE, deletedCouponIndex));
                    }
                }
            }
        }

        return requiredAnimationChangesOnDeletion;
    }

    protected CouponWrapperViewModel findDeletedCoupon(List<CouponWrapperViewModel> couponsListBeforeDeletion, List<CouponWrapperViewModel> couponsLists) {
        if (couponsListBeforeDeletion != null) {
            // Works on a copy so the stored list stays untouched. removeAll drops every row equal
            // to one in the new list, and the first remaining non-header row is taken as the
            // deleted coupon; old [H, a, b] against new [H, a] leaves [b]. Leftover header rows
            // are skipped.
            ArrayList<CouponWrapperViewModel> temp = new ArrayList<>(couponsListBeforeDeletion);
            temp.removeAll(couponsLists);
            for (int i = 0 ; i < temp.size(); i++){
                if(!temp.get(i).isGroupHeader){
                    return temp.get(i);
                }
            }
            // No leftover coupon means nothing was deleted, as on a plain reload.
            return null;
        }
        return null;
    }

    /**
     * Compares by position over the new list's length, and returns -1 when the old list is shorter.
     * Old [a,b,c] against new [a,c] gives 1. Against new [a,b] it gives -1, and the whole list is
     * redrawn.
     */
    protected int findDeletedCouponIndex(List<CouponWrapperViewModel> couponsListBeforeDeletion, List<CouponWrapperViewModel> couponsLists) {
        if (couponsListBeforeDeletion != null && couponsListBeforeDeletion.size() >= couponsLists.size()) {
            for (int i = 0; i < couponsLists.size(); i++) {
                if (!couponsListBeforeDeletion.get(i).equals(couponsLists.get(i))) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }


    /**
     * Adds a CHANGE for the header only when it had exactly one coupon more than the column count,
     * because after the deletion the group fits in one row and the more text goes away. With 2
     * columns, a count of 3 qualifies, while a count of 4 still overflows.
     */
    protected void updateHeaderToRemoveMoreText(List<AnimationChange> requiredAnimationChangesOnDeletion, int publisherIndex, CouponHeaderViewModel publisher, int columns) {
        if (publisher.getCouponsCount() == columns + 1) {
            requiredAnimationChangesOnDeletion.add(new AnimationChange(ChangeType.CHANGE, publisherIndex));
        }
    }

    private boolean headerHasOverflow(int columns, CouponHeaderViewModel header) {
        // Same rule as the more flag set in convertToCouponsListViewModel: more coupons than one
        // grid row holds.
        return header.getCouponsCount() > columns;
    }

    /* Helper / Callbacks */

    private void registerCouponsBroadcastReceiver() {
        // The action string must match the one the service broadcasts. Each resume registers again
        // after the pause unregistered it.
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver,
                new IntentFilter("CouponIntentServiceFinished"));
    }

    /**
     * Overflow rows hold only coupons and no headers, so a deleted row is found by position with
     * findDeletedCouponIndex instead of the header-aware diff.
     */
    private Observer<SavedCouponsList> getShowOverflowCouponsObserver(final CouponHeaderViewModel header) {
        return new Observer<SavedCouponsList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors show the empty list and leave the stored list unchanged.
                couponView.showEmptyList();
            }

            @Override
            public void onNext(SavedCouponsList savedCouponsList) {
                if (savedCouponsList.size() == 0) {
                    // An empty group closes the overflow screen instead of showing an empty list,
                    // for example after its last coupon is deleted.
                    couponView.finish();
                } else {
                    ArrayList<CouponWrapperViewModel> wrappedCouponsList = new ArrayList<CouponWrapperViewModel>(savedCouponsList.size());
                    for (SavedCoupon savedCoupon : savedCouponsList) {
                        // Every coupon in the group is shown here, not just one row's worth, and
                        // each is tagged with the header passed at create or resume.
                        wrappedCouponsList.add(CouponWrapperViewModel.coupon(convertToCouponViewModel(savedCoupon, header)));
                    }
                    int deletedCouponIndex = findDeletedCouponIndex(couponsListBeforeDeletion, wrappedCouponsList);
                    // A found index yields a single REMOVE animation; -1 falls back to drawing the
                    // whole list again.
                    if (deletedCouponIndex != -1) {
                        ArrayList<AnimationChange> animationChanges = new ArrayList<AnimationChange>();
                        animationChanges.add(new AnimationChange(ChangeType.REMOVE, deletedCouponIndex));
                        couponView.showUpdatedCouponList(wrappedCouponsList, animationChanges);
                    } else {
                        couponView.showCouponList(wrappedCouponsList);
                    }
                    couponsListBeforeDeletion =wrappedCouponsList;
                }
            }
        };
    }

    /**
     * Reloads one publisher's overflow list when the service broadcast arrives, using the header
     * given at create so the reload targets the same group.
     */
    private static class OverflowCouponsBroadcastReceiver extends BroadcastReceiver {
        private final Coupon.Interactor interactor;
        private final Coupon.Interactor.OverflowCouponsPresenter requester;
        private CouponHeaderViewModel header;

        public OverflowCouponsBroadcastReceiver(Coupon.Interactor interactor, Coupon.Interactor.OverflowCouponsPresenter requester, CouponHeaderViewModel header) {
            this.interactor = interactor;
            this.requester = requester;
            this.header = header;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            interactor.loadOverflowItems(requester, header);
        }
    }

    /**
     * Reloads the whole grouped list on the same broadcast; the result arrives through showCoupons
     * and is diffed there.
     */
    private static class GroupedCouponsBroadcastReceiver extends BroadcastReceiver {
        private final Coupon.Interactor interactor;
        private final Coupon.Interactor.LoadPresenter requester;

        public GroupedCouponsBroadcastReceiver(Coupon.Interactor interactor, Coupon.Interactor.LoadPresenter requester) {
            this.interactor = interactor;
            this.requester = requester;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            interactor.loadCoupons(requester);
        }
    }


    /**
     * Flattens publishers into rows: one header with the publisher's full coupon count and a more
     * flag, then at most columns coupons. With 2 columns, a publisher with 3 coupons yields
     * header(more, 3) and two coupon rows, and a publisher with 1 coupon yields a header and one
     * row.
     */
    private List<CouponWrapperViewModel> convertToCouponsListViewModel(List<SavedCouponsList> savedCouponList) {
        List<CouponWrapperViewModel> viewModel = new ArrayList<>();
        int columns = context.getResources().getInteger(R.integer.grid_columns);
        for (SavedCouponsList i : savedCouponList) {
            CouponWrapperViewModel header = CouponWrapperViewModel.header(i.getPublisherName(),
                    i.getPublisherLogoUrl(), i.getPublisherId(), i.size() > columns, i.size());
            viewModel.add(header);
            int itemsToShow = Math.min(i.size(), columns);
            for (int j = 0; j < itemsToShow; j++) {
                SavedCoupon savedCoupon = i.get(j);
                CouponWrapperViewModel couponsViewModels = CouponWrapperViewModel.coupon(convertToCouponViewModel(savedCoupon,
                        header.header));
                viewModel.add(couponsViewModels);
            }
        }
        return viewModel;
    }

    /**
     * Copies the saved coupon's fields one to one, with null in the second-to-last argument and
     * the group header last.
     */
    private CouponViewModel convertToCouponViewModel(SavedCoupon savedCoupon, CouponHeaderViewModel header) {
        return new CouponViewModel(savedCoupon.getId(),
                savedCoupon.getBrochureId(), savedCoupon.getTitle(),
                savedCoupon.getDescription(), savedCoupon.getSavingText(),
                savedCoupon.getValidFrom(), savedCoupon.getValidUntil(),
                savedCoupon.getValidityString(), savedCoupon.getBarcodeUrl(),
                savedCoupon.getImagePreviewUrl(),
                null,
                header);
    }

    /**
     * Only asks the manager to delete this one id. The screen does not change here; it changes
     * when a later list emission is diffed against couponsListBeforeDeletion.
     */
    private void deleteCoupon(CouponViewModel coupon) {
        ArrayList<Long> couponsIdToDelete = new ArrayList<>();
        couponsIdToDelete.add(coupon.getId());
        couponManager.deleteCoupons(couponsIdToDelete);
    }

    private boolean isCouponListEmpty(List<SavedCouponsList> savedCoupons) {
        // A null list counts as empty and shows the empty list. A zero-size list is handled by
        // isCouponsUnavailable, which showCoupons checks first.
        return (savedCoupons == null);
    }

    private boolean isCouponsUnavailable(List<SavedCouponsList> savedCouponList) {
        return (savedCouponList != null && savedCouponList.size() == 0);
    }
}
