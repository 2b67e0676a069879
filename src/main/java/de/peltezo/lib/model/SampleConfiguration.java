/*
 * A mutable holder that starts empty through create and is filled field by field through the
 * setters. Every text starts as null and blockingTime as 0 until it is set.
 */
package de.peltezo.lib.model;

/**
 * Texts and survey link of the invitation dialog, as the server sends them for a sample.
 * blockingTime is in milliseconds.
 */
public class SampleConfiguration {
    /**
     * Each getter returns exactly what its setter stored, with no defaults or checks, so a text
     * that was never set stays null.
     */
    private String surveyUrl;
    private String invitationText;
    private String invitationTitle;
    private String participateButtonText;
    private String doNotParticipateButtonText;
    private String optOutButtonText;
    private long blockingTime;

    /**
     * Returns a new, separate instance on each call.
     */
    public static SampleConfiguration create() {
        return new SampleConfiguration();
    }

    /**
     * Private, so from outside create is the only way to build one.
     */
    private SampleConfiguration() {
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }

    public String getInvitationText() {
        return invitationText;
    }

    public void setInvitationText(String invitationText) {
        this.invitationText = invitationText;
    }

    public String getInvitationTitle() {
        return invitationTitle;
    }

    public void setInvitationTitle(String invitationTitle) {
        this.invitationTitle = invitationTitle;
    }

    public String getParticipateButtonText() {
        return participateButtonText;
    }

    public void setParticipateButtonText(String participateButtonText) {
        this.participateButtonText = participateButtonText;
    }

    public String getDoNotParticipateButtonText() {
        return doNotParticipateButtonText;
    }

    public void setDoNotParticipateButtonText(String doNotParticipateButtonText) {
        this.doNotParticipateButtonText = doNotParticipateButtonText;
    }

    public String getOptOutButtonText() {
        return optOutButtonText;
    }

    public void setOptOutButtonText(String optOutButtonText) {
        this.optOutButtonText = optOutButtonText;
    }

    public long getBlockingTime() {
        return blockingTime;
    }

    /**
     * Any long is accepted, negative values included; nothing here converts the value or checks
     * its unit.
     */
    public void setBlockingTime(long blockingTime) {
        this.blockingTime = blockingTime;
    }
}
