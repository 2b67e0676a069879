/*
 * Connects the fragment's find-local-deals button to its field and sends the button's clicks to
 * the fragment's click handler. The constructor fails if the view is missing and keeps the view so
 * that unbind can later detach the listener.
 */
package com.taltatia.zenrorix.onboarding;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class SuggestedPublisherListFragment_ViewBinding implements Unbinder {
  private SuggestedPublisherListFragment target;

  private View view7f0a024a;

  public SuggestedPublisherListFragment_ViewBinding(final SuggestedPublisherListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.findLocalDealsButton, "field 'findLocalDealsButton' and method 'onFindLocalDealsClick'");
    target.findLocalDealsButton = Utils.castView(view, R.id.findLocalDealsButton, "field 'findLocalDealsButton'", Button.class);
    view7f0a024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindLocalDealsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestedPublisherListFragment target = this.target;
    // Unbinding works only once: target is nulled just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findLocalDealsButton = null;

    // The anonymous listener holds the fragment, so removing it stops the button from keeping the
    // fragment reachable.
    view7f0a024a.setOnClickListener(null);
    view7f0a024a = null;
  }
}
