/*
 * Binds the four views of a loyalty-card row into a ViewHolder's fields and clears them again. The
 * constructor finds each view by id in the inflated row. unbind nulls those fields and works only
 * once, because a second call finds target already null and throws.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class MyLoyaltyCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyLoyaltyCardsAdapter.ViewHolder target;

  public MyLoyaltyCardsAdapter$ViewHolder_ViewBinding(MyLoyaltyCardsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing from source, so the row layout must hold all four
    // ids.
    target.brandName = Utils.findRequiredViewAsType(source, R.id.loyaltyProgramItemName, "field 'brandName'", TextView.class);
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.loyaltyProgramItemImage, "field 'brandImage'", ImageView.class);
    target.leftBackgroundView = Utils.findRequiredView(source, R.id.loyaltyProgramBackgroundLeft, "field 'leftBackgroundView'");
    target.dashedSeparatorView = Utils.findRequiredView(source, R.id.loyaltyProgramItemSeparator, "field 'dashedSeparatorView'");
  }

  @Override
  public void unbind() {
    MyLoyaltyCardsAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a repeated unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandName = null;
    target.brandImage = null;
    target.leftBackgroundView = null;
    target.dashedSeparatorView = null;
  }
}
