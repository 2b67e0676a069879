/*
 * Callback for reporting a clicked brochure along with a hint overlay URL.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.network.model.Brochure;

public interface OnFragmentResultListener {
  void onBrochureClicked(Brochure brochure, String hintOverlayUrl);
}
