/*
 * Receives GCM messages and turns those addressed to this installation into a notification.
 * onMessageReceived first makes sure the fields are injected. When a feature flag is on it offers
 * the message to an SDK, and it passes unhandled messages to processMessage. processMessage checks
 * the install id and feeds the brochures JSON to StatefulNotificationGenerator. The other
 * callbacks only delegate to the superclass.
 */
package com.taltatia.zenrorix.gcm;

import android.os.Bundle;

import co.cydaza.sdk.CydazaSdk;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.google.android.gms.gcm.GcmListenerService;

import javax.inject.Inject;

/**
 * This service receives
 * and process messages from
 * Google Cloud Messaging (GCM) servers
 */
public class WatcherGcmListenerService extends GcmListenerService {

    /**
     * Bundle keys read by processMessage.
     */
    private static final String INTENT_KEY_INSTALL_ID = "install_id";
    private static final String INTENT_KEY_BROCHURES = "brochures";

    @Inject
    StatefulNotificationGenerator notificationGenerator;

    @Inject
    InstallationManager installationManager;

    @Inject
    ApptimizeWrapper apptimizeWrapper;

    @Override
    public void onMessageReceived(final String from, final Bundle data) {
        // Runs on every message but injects only while a field is still null; it must come before
        // the flag check and processMessage, because both use injected fields.
        lazyInject();
        super.onMessageReceived(from, data);
        boolean handled = false;

        // With the "cydaza" flag on, CydazaSdk sees the message first. Only messages it reports
        // as unhandled reach processMessage.
        if (apptimizeWrapper.isFeatureFlagOn("cydaza")) {
            handled = CydazaSdk.handleMessage(data);
        }

        if (!handled) {
            processMessage(data);
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(final String msgId) {
        super.onMessageSent(msgId);
    }

    @Override
    public void onSendError(final String msgId, final String error) {
        super.onSendError(msgId, error);
    }

    /**
     * synchronized keeps two calls on this service instance from running together, so their
     * generator calls happen one after another.
     */
    private synchronized void processMessage(final Bundle extras) {
        String messageInstallId = extras.getString(INTENT_KEY_INSTALL_ID);
        String currentInstallId = installationManager.getInstallationOrSessionId();
        // only handle messages addressed to this installation
        if (messageInstallId != null && messageInstallId.equals(currentInstallId)) {
            String json = extras.getString(INTENT_KEY_BROCHURES);
            // A matching message that has no brochures entry is ignored.
            if (json != null) {
                notificationGenerator.generateFromJsonString(json);
            }
        }
    }

    private void lazyInject() {
        // If any one field is null, the whole component injection runs again and replaces all
        // three fields.
        if (installationManager == null || notificationGenerator == null || apptimizeWrapper == null) {
            AppDependencyInjection.getComponent(getApplicationContext()).inject(this);
        }
    }
}
