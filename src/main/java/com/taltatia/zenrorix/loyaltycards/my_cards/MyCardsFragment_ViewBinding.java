/*
 * Uses Butter Knife to look up the fragment's card list and progress bar in its root view.
 * unbind() clears both fields, and calling it a second time throws.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class MyCardsFragment_ViewBinding implements Unbinder {
  private MyCardsFragment target;

  public MyCardsFragment_ViewBinding(MyCardsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the error message.
    target.myCards = Utils.findRequiredViewAsType(source, R.id.rvMyCards, "field 'myCards'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyCardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCards = null;
    target.progress = null;
  }
}
