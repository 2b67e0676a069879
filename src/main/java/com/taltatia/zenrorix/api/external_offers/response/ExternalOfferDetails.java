/*
 * Mutable holder for the full details of one external offer: the descriptive fields also found in
 * ContentExternalOffer, plus the list of ExternalCoupon objects for that offer. An instance is
 * created with its coupons, and the other fields are filled in afterwards through the setters.
 * Lists are stored by reference rather than copied, so later changes the caller makes to a list
 * show through the getters.
 */
package com.taltatia.zenrorix.api.external_offers.response;

import com.taltatia.api.content.model.BaseImage;

import java.util.List;

public class ExternalOfferDetails {

    private long id;
    private List<BaseImage> images;
    private Manufacturer manufacturer;
    private String description;
    private String provider;
    private String name;
    private String categoryName;
    private boolean targeted;
    private int clippedCoupons;
    private int redeemedCoupons;
    private float faceValue;
    private String longDescription;
    /**
     * Coupons belonging to this offer, each carrying its own retailer, loyalty program and clipped
     * state.
     */
    private List<ExternalCoupon> coupons;
    private List<String> upcs;
    private int mpr;

    /**
     * Keeps the given list reference as is; passing null leaves getCoupons returning null until
     * setCoupons is called.
     */
    public ExternalOfferDetails(List<ExternalCoupon> coupons) {
        this.coupons = coupons;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * The setters assign without any checks, so a null or empty value passes straight through to
     * the matching getter.
     */
    public void setCategoryName(String v) {
        categoryName = v;
    }

    public boolean isTargeted() {
        return targeted;
    }

    public void setTargeted(boolean v) {
        targeted = v;
    }

    public int getRedeemedCoupons() {
        return redeemedCoupons;
    }

    public void setRedeemedCoupons(int v) {
        redeemedCoupons = v;
    }

    public List<String> getUpcs() {
        return upcs;
    }

    public void setUpcs(List<String> v) {
        upcs = v;
    }

    public int getMpr() {
        return mpr;
    }

    public void setMpr(int v) {
        mpr = v;
    }

    public List<ExternalCoupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<ExternalCoupon> v) {
        coupons = v;
    }

    public long getId() {
        return id;
    }

    public List<BaseImage> getImages() {
        return images;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    public String getDescription() {
        return description;
    }

    public String getLongDescription(){
        return longDescription;
    }

    public String getProvider() {
        return provider;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(List<BaseImage> images) {
        this.images = images;
    }

    public void setManufacturer(Manufacturer manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setName(String name) {
        this.name = name;
    }
}
