/*
 * The two operations that TypeOperationMapper pairs with a type string to look up task codes.
 */
package com.taltatia.zenrorix.favorites;

public enum Operation {
    ADD,
    DELETE;
}
