/*
 * Link set of a resource, keyed by relation name, plus a curies list; get looks a relation up in
 * the map.
 */
package com.taltatia.api.content.model.hal;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class Links {
    private Map<String, Link> links;
    private List<Link> curies;

    public Links(Map<String, Link> links, List<Link> curies) {
        this.links = links;
        this.curies = curies;
    }

    public Link get(String key) {
        return links.get(key);
    }
}
