/*
 * Uses a Handler so that a posted message triggers loading of in-app messages on the io scheduler,
 * with delivery back on the ui scheduler. There the view count stored in SettingsStorage decides
 * whether the dialog appears. Each display increments that count before the dialog fragment is
 * shown, and the subscription from the latest message is kept in a field. Errors reaching the
 * subscriber are dropped by the empty error handler.
 */
package com.taltatia.zenrorix.navigation.home;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.taltatia.common.installation.in_app_message.InAppMessageDialogFragment;
import com.taltatia.common.installation.in_app_message.InAppMessagePreferences;
import com.taltatia.common.installation.in_app_message.InAppMessages;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Shows the first news flash in-app message as a dialog when it receives {@link #MSG_SHOW_DIALOG}.
 */
public class InAppMessageDialogHandler extends Handler {

    FragmentActivity fragmentActivity;
    private Subscription subscription;

    @Inject
    InAppMessagesManager inAppMessagesManager;

    @Inject
    SettingsStorage settingsStorage;

    @Inject
    SchedulersProvider schedulersProvider;

    /**
     * The only message code handled; messages with any other what value do nothing.
     */
    static final int MSG_SHOW_DIALOG = 10;

    public InAppMessageDialogHandler(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        AppDependencyInjection.getComponent(this.fragmentActivity).inject(this);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SHOW_DIALOG) {
            // Each MSG_SHOW_DIALOG starts a new subscription and overwrites the stored one.
            subscription = inAppMessagesManager.getMessages()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .subscribe(messages -> {
                            // Reads the stored count for the first news flash id. This and every
                            // later step read index 0, so they need at least one news flash in the
                            // list.
                            int shownCount = InAppMessagePreferences.getFlashMsgViewCount(settingsStorage, messages.getNewsFlashMessages().get(0).getId());
                            // Shows the dialog when maxViewCount is 0 or the count is below it.
                            // With maxViewCount 3 and shownCount 2, the dialog shows and the count
                            // becomes 3; on the next message 3 <= 3 meets the quota, so nothing is
                            // shown or counted.
                            if (!isFirstInAppMessageActive(messages) || !isFirstInAppMessageQuotaMet(messages, shownCount)) {
                                InAppMessagePreferences.setFlashMsgViewCount(settingsStorage, messages.getNewsFlashMessages().get(0).getId(), shownCount + 1);
                                if (!fragmentActivity.isFinishing()) {
                                    FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
                                    InAppMessageDialogFragment fr = InAppMessageDialogFragment.newInstance(messages.getNewsFlashMessages().get(0).getContentUrl());
                                    messages.getNewsFlashMessages().clear();
                                    fr.show(ft, "dialog" );
                                }
                            }
                    }, throwable -> {});
        }
    }

    private boolean isFirstInAppMessageQuotaMet(InAppMessages messages, int shownCont) {
        return messages.getNewsFlashMessages().get(0).getMaxViewCount() <= shownCont;
    }

    private boolean isFirstInAppMessageActive(InAppMessages messages) {
        return messages.getNewsFlashMessages().get(0).getMaxViewCount() != 0;
    }

}
