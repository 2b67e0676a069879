/*
 * The constructor looks up the arrow, its container and the progress bar in the given root view
 * and assigns them to the activity's fields. unbind nulls the same three fields and may run only
 * once.
 */
package com.taltatia.zenrorix.external_offers.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velmenix.android.R;

public class ExternalOfferDetailsActivity_ViewBinding implements Unbinder {
  private ExternalOfferDetailsActivity target;

  public ExternalOfferDetailsActivity_ViewBinding(final ExternalOfferDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.arrowContainer = Utils.findRequiredViewAsType(source, R.id.arrow_container, "field 'arrowContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ExternalOfferDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.arrowContainer = null;
    target.progressBar = null;
  }
}

