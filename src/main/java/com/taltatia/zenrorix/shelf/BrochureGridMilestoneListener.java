package com.taltatia.zenrorix.shelf;

/**
 * Callbacks for a grid reaching a milestone position and then leaving it.
 */
public interface BrochureGridMilestoneListener {
    void onGridReachedMilestone();
    void onGridLeftMilestone();
}
