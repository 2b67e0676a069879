/*
 * Pairs a brochure id with its publisher's id and type; the constructor sets all three and the
 * class offers getters but no setters.
 */
package com.taltatia.zenrorix.api.store_brochures;

public class StoreBrochure {

    private long brochureId;
    private long publisherId;
    private String publisherType;

    public StoreBrochure(long brochureId, long publisherId, String publisherType) {
        this.brochureId = brochureId;
        this.publisherId = publisherId;
        this.publisherType = publisherType;
    }

    public long getBrochureId() {
        return brochureId;
    }

    public long getPublisherId() {
        return publisherId;
    }

    public String getPublisherType() {
        return publisherType;
    }

}
