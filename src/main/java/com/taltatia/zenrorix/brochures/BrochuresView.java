/*
 * Operations the brochure presenter calls to fill the screen, open the viewer or detail screens,
 * and refresh after favorite changes.
 */
package com.taltatia.zenrorix.brochures;

import java.util.List;

public interface BrochuresView {

  void displayBrochures(List<BrochureViewModel> brochures);

  void startBrochureViewer(long brochureId, int startPage);

  void setToolbarTitle(String publisherName);

  void openMallDetailFragment(long id);

  void openBrochureRetailerDetails(long brochure, String publisherName);

  void notifyUpdate();
}
