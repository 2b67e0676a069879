/*
 * One hypermedia link: its target href, an optional name, and whether href is a template that
 * needs values filled in.
 */
package com.taltatia.api.content.model.hal;

@SuppressWarnings("unused")
public class Link {
    private String href;
    private String name;
    private boolean templated;

    public String getHref() {
        return href;
    }

    public String getName() {
        return name;
    }

    public boolean isTemplated() {
        return templated;
    }
}
