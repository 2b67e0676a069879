/*
 * Groups the view, presenter and interactor interfaces for the coupon screen. Presenter and
 * Interactor both declare isExternalOfferEnabled, so the presenter can pass the question on.
 */
package com.taltatia.zenrorix.coupon;

import com.taltatia.zenrorix.architecture.BasePresenter;
import com.taltatia.zenrorix.architecture.BaseView;

public interface CouponsContract {

    interface View extends BaseView<Presenter> {
        //TODO: couponlist view contract
    }

    interface Presenter extends BasePresenter<View> {
        boolean isExternalOfferEnabled();
    }

    interface Interactor {
        boolean isExternalOfferEnabled();
    }

}
