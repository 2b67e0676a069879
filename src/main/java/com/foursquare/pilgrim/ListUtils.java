/*
 * Null-tolerant list helpers built on Func1: map transforms item by item, partition splits by a
 * predicate, and isEmpty treats null and empty alike.
 */
package com.foursquare.pilgrim;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List helpers; a null list counts as empty.
 */
final class ListUtils {
    private ListUtils() {
    }

    static <T, R> List<R> map(List<T> list, Func1<T, R> mapper) {
        // On null the result is the shared immutable empty list, so callers must not add to it.
        // Otherwise a new ArrayList sized to the input is returned.
        if (list == null) {
            return Collections.emptyList();
        }
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(mapper.call(item));
        }
        return result;
    }

    /**
     * first holds the items the predicate accepts, second the others, both in list order.
     */
    static <T> Pair<List<T>, List<T>> partition(List<T> list, Func1<T, Boolean> predicate) {
        List<T> accepted = new ArrayList<>();
        List<T> rejected = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                // The Boolean result is unboxed here, so a predicate that returns null throws
                // NullPointerException.
                if (predicate.call(item)) {
                    accepted.add(item);
                } else {
                    rejected.add(item);
                }
            }
        }
        return new Pair<>(accepted, rejected);
    }

    static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
