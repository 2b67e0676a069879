/*
 * Holds the views of one grid cell. It looks up the cover image and title views once in the
 * constructor and exposes them along with the root view. Binding code can therefore reuse them
 * without calling findViewById on every bind.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenix.android.R;

public class SimilarBrochuresViewHolder
  extends RecyclerView.ViewHolder
{
  private final View rootView;
  private final ImageView coverImageView;
  private final TextView coverTextView;
  
  public SimilarBrochuresViewHolder(View itemView)
  {
    super(itemView);
    this.rootView = itemView;
    // The item layout must contain both ids, because findViewById returns null for a missing one
    // and the field stays null.
    this.coverImageView = ((ImageView)itemView.findViewById(R.id.shelfPagesOverviewCoverItemImage));
    this.coverTextView = ((TextView)itemView.findViewById(R.id.shelfPagesOverviewCoverItemTitle));
  }
  
  public ImageView getCoverImageView()
  {
    return this.coverImageView;
  }
  
  public TextView getCoverTextView()
  {
    return this.coverTextView;
  }
  
  public View getRootView()
  {
    return this.rootView;
  }
}
