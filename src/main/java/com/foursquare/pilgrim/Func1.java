/*
 * Single-method callback that ListUtils applies to each item, as a mapper or as a partition
 * predicate.
 */
package com.foursquare.pilgrim;

/**
 * A function of one argument.
 */
interface Func1<T, R> {
    R call(T t);
}
