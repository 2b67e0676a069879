/*
 * ButterKnife binding that looks up the toolbar view by id and assigns it to the activity's field,
 * clearing it again on unbind.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class DynamicBrochureViewerActivity_ViewBinding implements Unbinder {

    private DynamicBrochureViewerActivity target;

    public DynamicBrochureViewerActivity_ViewBinding(DynamicBrochureViewerActivity target) {
        // Without an explicit source, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicBrochureViewerActivity_ViewBinding(DynamicBrochureViewerActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.brochureViewerTopToolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        DynamicBrochureViewerActivity target = this.target;
        // A second unbind throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
