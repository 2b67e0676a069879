/*
 * Immutable view model for one similar-brochure cell, with AutoValue supplying the concrete class
 * and builder. The presenter builds instances through builder(). The class also acts as a card
 * thumbnail and a favorable item by forwarding those interfaces' getters to its own properties.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

import android.os.Parcelable;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.favorites.Favorable;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SimilarBrochuresViewModel
  implements Parcelable, BrochureCardBinder.BrochureCardThumbnail, Favorable
{
  public abstract long brochureId();
  
  public abstract int pageCount();
  
  public abstract String coverImageUrl();
  
  public abstract String title();
  
  public abstract String expirationText();
  
  public abstract boolean dynamic();
  
  public abstract boolean highlighted();
  
  public abstract String favoriteType();
  
  public abstract String favoriteValue();
  
  @Override
  public String getFavoriteType()
  {
    return favoriteType();
  }
  
  @Override
  public String getFavoriteValue()
  {
    return favoriteValue();
  }
  
  @Override
  public String getBrochurePreviewImageUrl(BitmapUtils.ImageSize size)
  {
    return coverImageUrl();
  }
  
  public static Builder builder()
  {
    // AutoValue's build() throws IllegalStateException when any property was never set, so every
    // setter must be called. Because no String property is marked nullable, passing null to one of
    // those setters throws NullPointerException.
    return new $AutoValue_SimilarBrochuresViewModel.Builder();
  }
  
  @AutoValue.Builder
  public static abstract interface Builder
  {
    public abstract Builder brochureId(long brochureId);
    
    public abstract Builder pageCount(int pageCount);
    
    public abstract Builder coverImageUrl(String coverImageUrl);
    
    public abstract Builder title(String title);
    
    public abstract Builder expirationText(String expirationText);
    
    public abstract Builder dynamic(boolean dynamic);
    
    public abstract Builder highlighted(boolean highlighted);
    
    public abstract Builder favoriteType(String favoriteType);
    
    public abstract Builder favoriteValue(String favoriteValue);
    
    public abstract SimilarBrochuresViewModel build();
  }
}
