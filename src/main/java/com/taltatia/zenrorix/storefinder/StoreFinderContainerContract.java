/*
 * Declares the three roles of the store finder container screen: the view receives publisher IDs,
 * the presenter is told about new instances and starts searches, and the interactor answers a
 * query with one asynchronous string result.
 */
package com.taltatia.zenrorix.storefinder;

import com.taltatia.zenrorix.architecture.BasePresenter;
import com.taltatia.zenrorix.architecture.BaseView;

import rx.Single;

public interface StoreFinderContainerContract {

    interface Interactor {

        Single<String> getSearchResults(String query);
    }

    interface Presenter extends BasePresenter<View> {

        void onNewInstanceCreated();

        void startSearch(String query);
    }

    interface View extends BaseView<Presenter> {

        void setPublisherIds(String publisherIds);
    }
}
