/*
 * Contract for fragments asked to dismiss a sliding panel, answering with a boolean.
 */
package com.taltatia.common.ui_common;

public interface SlidingPanelFragment {

    boolean dismissPanelIfNecessary();
}
