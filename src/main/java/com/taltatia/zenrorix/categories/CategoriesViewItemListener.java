/*
 * Callbacks that category list items invoke on user actions: a card tap together with its image
 * view, a header's more button, a brochure's location icon, and a favorite button.
 */
package com.taltatia.zenrorix.categories;

import android.widget.ImageView;

import com.taltatia.zenrorix.favorites.Favorable;

public interface CategoriesViewItemListener {

    void onCardClicked(ImageView categoryBrochureImageView,
                       CategoryBrochureViewModel categoryBrochureViewModel);

    void onMoreButtonClicked(CategoryHeaderViewModel categoryHeaderViewModel);

    void onBrochureLocationClick(CategoryBrochureViewModel categoryBrochureViewModel);

    void onFavoriteButtonClicked(Favorable favorable);
}
