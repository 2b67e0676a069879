/*
 * Declares the contract for the coupon screens as three nested roles: View, Presenter and
 * Interactor. The presenter receives lifecycle and click events, and the view shows loading,
 * opt-out, grouped-list, overflow and single-coupon states. The interactor does not return data
 * directly. It calls back one of four small presenter interfaces with an rx Observable, so the
 * receiver chooses where to subscribe. The view supplies that choice through its UI scheduler.
 */
package com.taltatia.zenrorix.coupon;

import android.os.Bundle;

import com.taltatia.zenrorix.coupon.view.CouponView;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

public interface Coupon {
    interface View {

        /**
         * Scheduler on which presenters are expected to observe interactor results before touching
         * the view.
         */
        Scheduler getUiScheduler();

        void showOptoutView();

        void showLoading();

        void showCouponsOverflow(CouponHeaderViewModel couponHeaderViewModel);

        void showCouponViewer(SavedCoupon coupon);

        void finish();

        void handleDeepLink();

        void showEmptyList();

        void showCouponList(List<CouponWrapperViewModel> couponWrapperViewModels);

        /**
         * Takes a coupon id rather than a list position, so the view must resolve which row holds
         * it.
         */
        void scrollToItem(long couponId);

    }
    public interface Presenter {

        void onCreateGroupedCoupons(CouponView view, Bundle extras);

        void onPause();

        void onOptIn();

        void onCreateOverflowCoupons(CouponView view, CouponHeaderViewModel couponHeaderViewModel, Bundle extras);

        void onResumeGroupedCoupons();

        void onResumeOverflowCoupons(CouponHeaderViewModel savedInstanceState);

        void onCouponDeletedClicked(CouponViewModel couponViewModel);

        void onCouponClicked(CouponViewModel couponViewModel);

        void onMoreButtonClicked(CouponHeaderViewModel couponHeaderViewModel);

        void handleDeeplink(Bundle extras);
    }

    interface Interactor {

        /**
         * Callback for a grouped load; it receives either the coupon lists or the opted-out
         * signal.
         */
        interface LoadPresenter {

            void showCoupons(Observable<List<SavedCouponsList>> coupons);

            void showOptedOutMessage();
        }

        interface OptInPresenter {
            void showCoupons(Observable<List<SavedCouponsList>> coupons);
        }

        interface SingleCouponPresenter {
            void showCoupon(Observable<SavedCoupon> coupon);
        }

        interface OverflowCouponsPresenter {
            void showOverflowCoupons(Observable<SavedCouponsList> coupons, CouponHeaderViewModel headerViewModel);
        }

        void loadCoupons(LoadPresenter presenter);

        void optInToTracking(OptInPresenter presenter);

        void loadOverflowItems(OverflowCouponsPresenter presenter, CouponHeaderViewModel headerViewModel);

        /**
         * Two independent flags are passed through to the implementation; their meaning is decided
         * there.
         */
        void updateCoupons(boolean isForceUpdate, boolean isRefeshUpdate);

        void getCachedCoupons(LoadPresenter presenter);

        void getCachedOverflowItems(OverflowCouponsPresenter presenter, CouponHeaderViewModel headerViewModel);

        /**
         * Overload that identifies the coupon by its numeric id instead of a view model.
         */
        void loadCoupon(SingleCouponPresenter presenter, long viewModel);

        void loadCoupon(SingleCouponPresenter presenter, CouponViewModel viewModel);
    }
}
