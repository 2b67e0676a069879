/*
 * Holds parsed in-app messages split into news flash and blocking lists. Both lists start empty,
 * the setters replace the list reference, and the getters return that same list, so a caller's
 * changes to it show through this object.
 */
package com.taltatia.common.installation.in_app_message;

import java.util.ArrayList;
import java.util.List;

public class InAppMessages {

    private List<InAppSingleMessage> mNewsFlashMessages = new ArrayList<InAppSingleMessage>();
    private List<InAppSingleMessage> mBlockingFlashMessages = new ArrayList<InAppSingleMessage>();

    public List<InAppSingleMessage> getNewsFlashMessages() {
        return mNewsFlashMessages;
    }

    public void setNewsFlashMessages(List<InAppSingleMessage> newsFlashMessages) {
        mNewsFlashMessages = newsFlashMessages;
    }

    public List<InAppSingleMessage> getBlockingFlashMessages() {
        return mBlockingFlashMessages;
    }

    public void setBlockingFlashMessages(List<InAppSingleMessage> blockingFlashMessages) {
        mBlockingFlashMessages = blockingFlashMessages;
    }

}
