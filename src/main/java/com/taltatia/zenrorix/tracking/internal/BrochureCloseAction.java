/*
 * Wraps a brochure close-action URL, read only through getUrl.
 */
package com.taltatia.zenrorix.tracking.internal;

public class BrochureCloseAction {

    private String url;

    public String getUrl() {
        return url;
    }
}
