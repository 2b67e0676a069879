/*
 * Parcelable holder for a version code, an integer type and a Bundle. writeToParcel writes these
 * three values, and the static CREATOR supplies the matching Creator for reading them back.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzbcc;
import com.google.android.gms.internal.zzbcf;

public final class zzn extends zzbcc
{
  zzn(int versionCode, int type, Bundle bundle)
  {
    this.versionCode = versionCode;
    this.zzeda = type;
    this.mBundle = bundle;
  }

  public final int getType()
  {
    return this.zzeda;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // The value returned here is passed back to zzai after fields 1 to 3 are written, so every
    // field write must stay between these two calls.
    int i = zzbcf.zze(parcel);
    zzbcf.zzc(parcel, 1, this.versionCode);
    zzbcf.zzc(parcel, 2, this.zzeda);
    zzbcf.zza(parcel, 3, this.mBundle, false);
    zzbcf.zzai(parcel, i);
  }

  public static final Parcelable.Creator<zzn> CREATOR = new zzm();
  private Bundle mBundle;
  private int zzeda;
  private int versionCode;
}
