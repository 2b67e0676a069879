/*
 * Manufacturer of an offer, read from JSON as a numeric id and a name.
 */
package com.taltatia.zenrorix.api.external_offers.response;

@SuppressWarnings("unused")
public class Manufacturer {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
