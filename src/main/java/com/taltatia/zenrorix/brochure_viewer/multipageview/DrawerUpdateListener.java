package com.taltatia.zenrorix.brochure_viewer.multipageview;

/**
 * A brochure drawer may listen to this update listener during that changes of the brochure
 * */
public interface DrawerUpdateListener {
    /**
     * Drawer pass info if some updates of the brochure were made
     * Updates of the brochire may include current item/sheet change, zoom/move
     * @param isInvalidated defines if some of the properties which were important for computing
     *                        of the current drawer position have chanhed
     */
    public void onUpdate(boolean isInvalidated);
}
