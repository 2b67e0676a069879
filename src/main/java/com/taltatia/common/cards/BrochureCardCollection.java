/*
 * Indexed source of brochures for cards, with a count of entries.
 */
package com.taltatia.common.cards;

import com.taltatia.common.network.model.Brochure;

public interface BrochureCardCollection {

    Brochure getBrochure(int position);

    int size();
}
