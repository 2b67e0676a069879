/*
 * Contract for an installation or session identifier and a device type string, plus flavor name
 * constants matched against the build flavor.
 */
package com.taltatia.common.installation;

public interface InstallationManager {

    String FLAVOR_ZENRORIX = "zenrorix";
    String FLAVOR_MEINPROSPEKT = "meinprospekt";
    String FLAVOR_TALTATIA_FR = "taltatia";
    String FLAVOR_SAMSUNG_DE = "samsung";
    String FLAVOR_VELMENIX = "velmenix";

    String getInstallationOrSessionId();

    String getDeviceType();

    void setNewInstallation();
}
