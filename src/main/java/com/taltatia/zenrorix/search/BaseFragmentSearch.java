package com.taltatia.zenrorix.search;

import android.support.v4.app.Fragment;

/**
 * Base fragment class for the search related fragment to facilitate the new intent process
 */
public abstract class BaseFragmentSearch extends Fragment {

  /**
   * pass in the search string for the next search
   *
   */
  protected abstract void onNewIntent(String searchQuery);
}
