/*
 * Holds only the publisher's displayName, and Gson ignores all other JSON fields of the response.
 */
package com.taltatia.zenrorix.api.publisher.response;

/**
 * A publisher of the content API; its display name is the one read.
 */
public class PublisherApiResponse {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
