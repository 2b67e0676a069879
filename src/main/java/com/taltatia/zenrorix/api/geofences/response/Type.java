/*
 * Holds one geofence type: its name, a publisher id and a weight. The values are set only through
 * the constructor and read through getters, and all three are boxed, so any of them may be null.
 */
package com.taltatia.zenrorix.api.geofences.response;

public class Type {

    private Long publisherId;

    private Double weight;

    private String type;

    public Type(String type, Long publisherId, Double weight) {
        this.type = type;
        this.publisherId = publisherId;
        this.weight = weight;
    }

    public String getType() {
        return type;
    }

    public Long getPublisherId() {
        return publisherId;
    }

    public Double getWeight() {
        return weight;
    }

}
