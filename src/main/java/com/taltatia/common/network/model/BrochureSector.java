/*
 * Plain serializable value for a brochure's sector, carrying its id, name and several icon URLs
 * through getters and setters with no checks. Brochure holds one of these through
 * setBrochureSector.
 */
package com.taltatia.common.network.model;

import java.io.Serializable;

/**
 * Model which carries all information of category / sector of brochure.
 */
public class BrochureSector implements Serializable {

    /**
     * Key names, one for each field below. Nothing in this class reads them, so renaming one does
     * not change how an instance stores its values.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String SMALL_ICON_URL = "smallIconUrl";
    public static final String MOBILE_ICON_URL = "mobileIconUrl";
    public static final String ICON_URL = "iconUrl";
    public static final String MOBILE_OFFERS_ICON_URL = "mobileOffersIconUrl";
    
    /**
     * Every URL field stays null until its setter runs.
     */
    private String mIconUrl;
    /**
     * Stays 0 until setId is called.
     */
    private int mId;
    private String mMobileIconUrl;
    private String mMobileOffersIconUrl;
    private String mName;
    private String mSmallIconUrl;

    public String getIconUrl() {
        return this.mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public int getId() {
        return this.mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getMobileIconUrl() {
        return this.mMobileIconUrl;
    }

    public void setMobileIconUrl(String mobileIconUrl) {
        this.mMobileIconUrl = mobileIconUrl;
    }

    public String getMobileOffersIconUrl() {
        return this.mMobileOffersIconUrl;
    }

    public void setMobileOffersIconUrl(String mobileOffersIconUrl) {
        this.mMobileOffersIconUrl = mobileOffersIconUrl;
    }

    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getSmallIconUrl() {
        return this.mSmallIconUrl;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.mSmallIconUrl = smallIconUrl;
    }
}
