/*
 * Read-only holder of a merchant's id, name and images from the external offers response.
 */
package com.taltatia.zenrorix.api.external_offers.response;

import com.taltatia.api.content.model.BaseImage;

import java.util.List;

/**
 * The retailer at which an external coupon is redeemed, with its logos.
 */
public class Merchant {
    private long id;
    private String name;
    /**
     * Null when the response has no images field.
     */
    private List<BaseImage> images;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<BaseImage> getImages() {
        return images;
    }
}
