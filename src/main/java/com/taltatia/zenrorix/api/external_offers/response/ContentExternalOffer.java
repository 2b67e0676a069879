/*
 * Holds one external offer as Gson reads it from the list in Embedded: identity, images,
 * manufacturer, provider, name, face value, coupon counts and descriptions. The class has no
 * setters or explicit constructor, so callers only read it through the getters.
 */
package com.taltatia.zenrorix.api.external_offers.response;

import com.taltatia.api.content.model.BaseImage;

import java.util.List;

@SuppressWarnings({"unused", "MismatchedReadAndWriteOfArray"})
public class ContentExternalOffer {

    private long id;
    // Starts as null, so a response without images leaves getImages returning null rather than an
    // empty list.
    private List<BaseImage> images = null;
    private Manufacturer manufacturer;
    private String provider;
    private String name;
    // Stored as a float, so an amount such as 0.10 is held only approximately.
    private float faceValue;
    private int clippedCoupons;
    private String description;
    private String longDescription;
    private boolean targeted;
    private int redeemedCoupons;
    private List<String> upcs = null;
    private int mpr;
    private String categoryName;

    public long getId() {
        return id;
    }

    public List<BaseImage> getImages() {
        return images;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    public String getProvider() {
        return provider;
    }

    public String getName() {
        return name;
    }

    public float getFaceValue() {
        return faceValue;
    }

    public int getClippedCoupons() {
        return clippedCoupons;
    }

    public String getDescription() {
        return description;
    }

    public String getLongDescription() {
        return longDescription;
    }
}
