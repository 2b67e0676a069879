/*
 * Provides an int image identifier for a given category id; the mapping is left to
 * implementations.
 */
package com.taltatia.zenrorix.quick_favorites;

public interface QuickFavoritesCategoryConfig {

    int getCategoryImageId(int categoryId);

}
