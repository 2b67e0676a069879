/*
 * Named action tracking contract: enter an action, attach attribute values or errors, then leave
 * it by name.
 */
package com.taltatia.common.tracking.platforms.dynatrace;

public interface DynatraceManager {
  String PARAM_INSTALLATION_ID = "InstallID";

  void enterAction(String actionName);

  void reportError(String errName, Throwable errTrace);

  void reportValueForAction(String actionName, String attributeName, String attributeValue);

  void leaveAction(String actionName);
}
