/*
 * Dagger module binding the coupon contracts to their concrete classes. Each provider method
 * simply returns the injected implementation, so scoping and construction come from the
 * implementation's own injection setup.
 */
package com.taltatia.zenrorix.coupon;

import com.taltatia.zenrorix.coupon.interactor.CouponInteractor;
import com.taltatia.zenrorix.coupon.presenter.CouponPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Swapping an implementation for a contract means changing only the parameter type of its provider
 * method here.
 */
@Module
public class CouponModule {

    @Provides
    public Coupon.Presenter providesCouponPresenter(CouponPresenter couponPresenter){
        return couponPresenter;
    }

    @Provides
    public Coupon.Interactor providesCouponInteractor(CouponInteractor couponInteractor){
        return couponInteractor;
    }

    @Provides
    CouponDisplay.Presenter provideCouponDisplayPresenter(CouponDisplayPresenter couponDisplayPresenter) {
        return couponDisplayPresenter;
    }

    /**
     * The grouped-coupon screen and the coupons screen use separate contracts (Coupon and
     * CouponsContract), each with its own bindings.
     */
    @Provides
    CouponsContract.Presenter provideCouponsPresenter(CouponsPresenter couponsPresenter) {
        return couponsPresenter;
    }


    @Provides
    CouponsContract.Interactor provideCouponsInteractor(CouponsInteractor couponsInteractor) {
        return couponsInteractor;
    }
}
