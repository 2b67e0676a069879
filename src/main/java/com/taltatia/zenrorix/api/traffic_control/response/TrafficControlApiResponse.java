/*
 * Holds the parsed server reply: a slot id, brochure id, page and campaign channel, read through
 * getters only. All four use boxed or reference types, so each can be null.
 */
package com.taltatia.zenrorix.api.traffic_control.response;

public class TrafficControlApiResponse {
    private Long slotId;
    private Long brochureId;

    private Integer page;
    private String campaignChannel;

    /**
     * Gson can use this no-argument constructor before it sets fields by reflection, so any field
     * missing from the JSON stays null.
     */
    public TrafficControlApiResponse() {}

    public TrafficControlApiResponse(Long slotId, Long brochureId, Integer page, String campaignChannel) {
        this.slotId = slotId;
        this.brochureId = brochureId;
        this.page = page;
        this.campaignChannel = campaignChannel;
    }

    public Long getSlotId() {
        return slotId;
    }

    public Long getBrochureId() {
        return brochureId;
    }

    public Integer getPage() {
        return page;
    }

    public String getCampaignChannel() {
        return campaignChannel;
    }
}
