package com.apptimize;

import android.app.Activity;

// applies the pending styles when they are newer than the current ones and notifies the style listeners
class StyleUpdateListener implements ActivityCallback
{
    final StyleUpdateTask parent;

    StyleUpdateListener(StyleUpdateTask p) {
        parent = p;
    }

    @Override
    public void applyStyles(Activity activity) {
        if(VersionComparer.isNewerVersion(parent.owner.state.getStyleVersion(), parent.styleVersion))
        {
            // Styles are stored before any listener runs, so each listener sees the new styles
            // through state.
            parent.owner.state.setStyles(parent.styles);
            for(StyleListener l : parent.owner.listeners())
            {
                l.apply(parent.owner.state);
            }
        }
    }
}
