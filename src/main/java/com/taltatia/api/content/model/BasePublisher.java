/*
 * Read-only publisher model with an id, display name, type text and image list, inheriting
 * hypermedia links from HasLinks; the type stays raw text rather than a numeric code.
 */
package com.taltatia.api.content.model;

import com.taltatia.api.content.model.hal.HasLinks;

import java.util.List;

public class BasePublisher extends HasLinks {
    private long id;
    private List<BaseImage> publisherImages;
    private String displayName;
    private String publisherType;

    public long getId() {
        return id;
    }

    public List<BaseImage> getPublisherImages() {
        return publisherImages;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPublisherType() {
        return publisherType;
    }
}
