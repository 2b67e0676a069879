/*
 * Read-only holder of a loyalty program's id and name from the external offers response.
 */
package com.taltatia.zenrorix.api.external_offers.response;

/**
 * The loyalty program whose card an external coupon is clipped to.
 */
public class Loyalty {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
