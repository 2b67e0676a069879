/*
 * Callback for item taps in a SimpleListAdapter, giving the adapter, clicked view, position and
 * id.
 */
package com.taltatia.common.ui_common;

import android.view.View;

public interface RecyclerViewItemClickListener {

    void onItemClick(SimpleListAdapter simpleListAdapter, View view, int pos, long id);

}
