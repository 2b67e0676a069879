/*
 * Image reference for brochures and publishers: a URL plus a size label, exposed read-only.
 */
package com.taltatia.api.content.model;

@SuppressWarnings("unused")
public class BaseImage {
    private String url;
    private String size;

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }
}
