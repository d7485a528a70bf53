/*
 * Parcelable wrapper that writes a TPVInfoRequest into an Android Parcel and rebuilds it, using
 * Parceler's IdentityCollection to track instances within one parcel. write emits an identity key
 * and, the first time an instance is seen, its three String fields. read mirrors that order: it
 * creates the object for a new key or returns the instance already read for a known key. CREATOR
 * is the entry point Android uses to restore it.
 */
package com.melsalix.tpv.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TPVInfoRequest$$Parcelable implements Parcelable, ParcelWrapper<TPVInfoRequest> {

  private TPVInfoRequest tpvInfoRequest;

  public TPVInfoRequest$$Parcelable(TPVInfoRequest tpvInfoRequest) {
    this.tpvInfoRequest = tpvInfoRequest;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(tpvInfoRequest, parcel, flags, new IdentityCollection());
  }

  public static void write(TPVInfoRequest tpvInfoRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(tpvInfoRequest);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(tpvInfoRequest));
      // Fields are accessed by name through reflection, so this order (orderNumber, reservationId,
      // currency) must match read exactly, and renaming a field in TPVInfoRequest breaks both
      // sides.
      parcel.writeString(InjectionUtil.getField(String.class, TPVInfoRequest.class, tpvInfoRequest, "orderNumber"));
      parcel.writeString(InjectionUtil.getField(String.class, TPVInfoRequest.class, tpvInfoRequest, "reservationId"));
      parcel.writeString(InjectionUtil.getField(String.class, TPVInfoRequest.class, tpvInfoRequest, "currency"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TPVInfoRequest getParcel() {
    return tpvInfoRequest;
  }

  public static final Parcelable.Creator<TPVInfoRequest$$Parcelable> CREATOR = new Parcelable.Creator<TPVInfoRequest$$Parcelable>() {


    @Override
    public TPVInfoRequest$$Parcelable createFromParcel(Parcel parcel) {
      // Each parcel gets a fresh IdentityCollection, so identity keys only link instances within
      // one parcel.
      return new TPVInfoRequest$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TPVInfoRequest$$Parcelable[] newArray(int size) {
      return new TPVInfoRequest$$Parcelable[size];
    }
  };

  public static TPVInfoRequest read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means the instance is still being built, so reaching it again would be a
      // cycle.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap.get(identity);
    } else {
      // Reserving first marks the instance as under construction until its fields are filled.
      int reservedKey = identityMap.reserve();
      TPVInfoRequest tpvInfoRequest = new TPVInfoRequest();
      identityMap.put(reservedKey, tpvInfoRequest);
      InjectionUtil.setField(TPVInfoRequest.class, tpvInfoRequest, "orderNumber", parcel.readString());
      InjectionUtil.setField(TPVInfoRequest.class, tpvInfoRequest, "reservationId", parcel.readString());
      InjectionUtil.setField(TPVInfoRequest.class, tpvInfoRequest, "currency", parcel.readString());
      identityMap.put(identity, tpvInfoRequest);
      return tpvInfoRequest;
    }
  }

}
