/*
 * Generic wrapper around the element list of a paged response; Page reads its elements through
 * getElements.
 */
package com.taltatia.api.content.model.hal;

import java.util.List;

@SuppressWarnings("unused")
public class Embedded<T> {
    private final List<T> elements;

    public Embedded(List<T> elements) {
        this.elements = elements;
    }

    public List<T> getElements() {
        return elements;
    }
}
