/*
 * Gives access to the in-app messages and tells whether any blocking or news flash messages exist.
 */
package com.taltatia.common.installation.in_app_message;

import rx.Observable;
import rx.Single;

public interface InAppMessagesManager {

    Observable<InAppMessages> getMessages();

    Single<Boolean> hasBlockingMessages();

    Single<Boolean> hasFlashMessages();
}
