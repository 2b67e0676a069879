/*
 * Immutable list entry that is either a category header or a brochure inside a category, told
 * apart by mType. The static factories pick the constructor and so fix the type.
 */
package com.taltatia.common.ui_common;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Category;

public class ItemWrapper {

	public static final int TYPE_BROCHURE = 2;
	public static final int TYPE_CATEGORY_HEADER = 1;
	public final Brochure mBrochure;
	public final Category mCategory;
    public final int mType;

	/**
	 * Header entries carry no brochure, so mBrochure is null whenever mType is
	 * TYPE_CATEGORY_HEADER.
	 */
	private ItemWrapper(Category category) {
		mCategory = category;
		mBrochure = null;
        mType = TYPE_CATEGORY_HEADER;
	}

	private ItemWrapper(Brochure brochure, Category category) {
		mBrochure = brochure;
		mCategory = category;
        mType = TYPE_BROCHURE;
	}

	public static ItemWrapper wrapCategory(Category category) {
		return new ItemWrapper(category);
	}

	public static ItemWrapper wrapBochure(Brochure brochure, Category category) {
		return new ItemWrapper(brochure, category);
	}

}
