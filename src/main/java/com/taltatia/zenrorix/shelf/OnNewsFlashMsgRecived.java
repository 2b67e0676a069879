/*
 * Callback with one no-argument hook, called when a message is received.
 */
package com.taltatia.zenrorix.shelf;

public interface OnNewsFlashMsgRecived {

    void onMessageReceived();

}
