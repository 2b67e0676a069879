package com.taltatia.zenrorix.categories;

/**
 * One row of the categories grid: a category header (type 1, full width) or one of its brochures
 * (type 2), which keeps its header for the category name.
 */
public class CategoriesViewModel {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_BROCHURE = 2;

    private final CategoryHeaderViewModel categoryHeader;
    private final CategoryBrochureViewModel brochure;

    public CategoriesViewModel(CategoryHeaderViewModel categoryHeader) {
        this(null, categoryHeader);
    }

    public CategoriesViewModel(CategoryBrochureViewModel brochure, CategoryHeaderViewModel categoryHeader) {
        this.brochure = brochure;
        this.categoryHeader = categoryHeader;
    }

    public int getType() {
        return brochure == null ? TYPE_HEADER : TYPE_BROCHURE;
    }

    public CategoryHeaderViewModel getCategoryHeader() {
        return categoryHeader;
    }

    public CategoryBrochureViewModel getBrochure() {
        return brochure;
    }
}
