/*
 * One page of a paged collection, with elements taken from the embedded wrapper and counters from
 * the nested _Page.
 */
package com.taltatia.api.content.model.hal;

import java.util.ArrayList;
import java.util.List;

public class Page<T> extends HasLinks {
    private Embedded<T> _embedded;
    private _Page page;

    public List<T> getElements() {
        // Never returns null: when the wrapper or its list is absent, a fresh empty list comes
        // back, so additions to it are not kept.
        return _embedded != null && _embedded.getElements() != null ? _embedded.getElements() : new ArrayList<T>();
    }

    public int getSize() {
        return page.size;
    }

    public int getTotalElements() {
        return page.totalElements;
    }

    public int getTotalPages() {
        return page.totalPages;
    }

    public int getNumber() {
        return page.number;
    }

    @SuppressWarnings("unused")
    class _Page {
        private int size;
        private int totalElements;
        private int totalPages;
        private int number;
    }
}
