/*
 * Read-only model of a brochure as returned by the content API: identity, title, page count,
 * validity and publication windows, a kind, its images and its publisher, with hypermedia links
 * inherited from HasLinks. Only getters are declared, so nothing in the class itself assigns these
 * fields.
 */
package com.taltatia.api.content.model;

import com.taltatia.api.content.model.hal.HasLinks;

import java.util.Date;
import java.util.List;

public class BaseBrochure extends HasLinks {
    private long id;
    private String title;
    private int pageCount;
    private boolean hideValidityDate;
    private Date validFrom;
    private Date validUntil;
    private Date publishedFrom;
    private Date publishedUntil;
    private Type type;
    private List<BaseImage> brochureImages;
    private BasePublisher publisher;

    /**
     * The three kinds a brochure can have; unlike Brochure.Type used by BrochureParserImpl, this
     * enum has no REGULAR constant.
     */
    public enum Type {
        BROCHURE,
        DYNAMIC,
        SINGLE_ITEM_OFFER
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isHideValidityDate() {
        return hideValidityDate;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    public Date getPublishedFrom() {
        return publishedFrom;
    }

    public Date getPublishedUntil() {
        return publishedUntil;
    }

    public Type getType() {
        return type;
    }

    public List<BaseImage> getBrochureImages() {
        return brochureImages;
    }

    public BasePublisher getPublisher() {
        return publisher;
    }
}
