/*
 * Binds the seven views of an offer grid cell onto the adapter's offer holder through ButterKnife
 * and clears them again on unbind. The constructor must get a view inflated from the offer item
 * layout, since every lookup is required.
 */
package com.taltatia.zenrorix.external_offers.list;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class ExternalOffersListAdapter$OfferViewHolder_ViewBinding implements Unbinder {
  private ExternalOffersListAdapter.OfferViewHolder target;

  public ExternalOffersListAdapter$OfferViewHolder_ViewBinding(ExternalOffersListAdapter.OfferViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from source or the view has another type, and
    // the quoted field name goes into that error message.
    target.clippedViewContainer = Utils.findRequiredViewAsType(source, R.id.clippedViewContainer, "field 'clippedViewContainer'", ConstraintLayout.class);
    target.saveViewContainer = Utils.findRequiredViewAsType(source, R.id.saveViewContainer, "field 'saveViewContainer'", ConstraintLayout.class);
    target.offerImageView = Utils.findRequiredViewAsType(source, R.id.gridExternalOfferItemImage, "field 'offerImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.gridExternalOfferItemTitle, "field 'titleTextView'", TextView.class);
    // The two separators are bound as plain View, so only their presence is checked, not their
    // type.
    target.rightSeparatorView = Utils.findRequiredView(source, R.id.gridExternalOfferSeparatorRight, "field 'rightSeparatorView'");
    target.bottomSeparatorView = Utils.findRequiredView(source, R.id.gridExternalOfferSeparatorBottom, "field 'bottomSeparatorView'");
    target.saveAmount = Utils.findRequiredViewAsType(source, R.id.saveAmount, "field 'saveAmount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ExternalOffersListAdapter.OfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a second unbind throws rather than clearing
    // an already released holder.
    this.target = null;

    target.clippedViewContainer = null;
    target.saveViewContainer = null;
    target.offerImageView = null;
    target.titleTextView = null;
    target.rightSeparatorView = null;
    target.bottomSeparatorView = null;
    target.saveAmount = null;
  }
}
