/*
 * Loads in-app messages once per onCreate. The work is subscribed on the io scheduler and observed
 * on the ui scheduler, so view callbacks run on the UI thread. The view shows the first blocking
 * flash message's URL, or exits when there is none or loading fails. The Subscription is kept so
 * that onDestroy can cancel a load that has not finished.
 */
package com.taltatia.zenrorix.installation.in_app_message;

import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import javax.inject.Inject;

import rx.Subscription;

public class BlockingScreenPresenter implements BlockingScreenContract.Presenter {

    private final InAppMessagesManager inAppMessagesManager;
    private final SchedulersProvider schedulersProvider;
    private Subscription subscription;

    @Inject
    public BlockingScreenPresenter(InAppMessagesManager inAppMessagesManager, SchedulersProvider schedulersProvider) {
        this.inAppMessagesManager = inAppMessagesManager;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void onCreate(BlockingScreenContract.View view) {
        subscription = inAppMessagesManager.getMessages()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(
                        inAppMessages -> {
                            // Only the first blocking message is shown. For example, with three
                            // messages, only get(0)'s URL reaches the view and the other two are
                            // ignored.
                            if(inAppMessages.getBlockingFlashMessages().size() > 0){
                                view.showBlockingFlashMessage(inAppMessages.getBlockingFlashMessages().get(0).getContentUrl());
                            }
                            else{
                                view.exit();
                            }
                        },
                        throwable -> view.exit()
                );
    }

    @Override
    public void onDestroy() {
        // The subscription is null when onCreate never ran, for example after a recreation with
        // saved state. The isUnsubscribed check skips a load that has already completed or been
        // cancelled.
        if(subscription!=null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
