/*
 * Adds the store's numeric id to the links inherited from HasLinks; it is 0 when never set.
 */
package com.taltatia.api.content.model;

import com.taltatia.api.content.model.hal.HasLinks;

/**
 * A store as the content API embeds it under "content:stores".
 */
public class BaseStore extends HasLinks {
    private long id;

    public long getId() {
        return id;
    }
}
