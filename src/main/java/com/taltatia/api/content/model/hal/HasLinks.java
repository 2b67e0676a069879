/*
 * Base class giving subclasses one shared links holder, read through getLinks.
 */
package com.taltatia.api.content.model.hal;

@SuppressWarnings("unused")
public class HasLinks {
    private Links _links;

    public Links getLinks() {
        return _links;
    }
}
