/*
 * Contract for a fragment that can dismiss its panel and reports the outcome as a boolean.
 */
package de.zenrorix.android.behaviour;

public interface SlidingPanelFragment {

    public boolean dismissPanelIfNecessary();
}
