/*
 * Read-only holder of the entity id from a geofence response.
 */
package com.taltatia.zenrorix.api.geofences.response;

/**
 * What a geofence surrounds: a store, by its id.
 */
public class Entity {
    private long id;

    public long getId() {
        return id;
    }
}
