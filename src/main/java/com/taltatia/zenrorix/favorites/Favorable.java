/*
 * Lets an object expose a favorite type and a favorite value as two strings.
 */
package com.taltatia.zenrorix.favorites;

public interface Favorable {
    public String getFavoriteType();

    public String getFavoriteValue();
}
