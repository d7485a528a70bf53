package com.melsalix.tpv.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper that writes and reads the three string fields of TPVInfoRequest by
 * reflection.
 */
public class TPVInfoRequest$$Parcelable implements Parcelable, ParcelWrapper<TPVInfoRequest> {

  private TPVInfoRequest tpvInfoRequest$$0;

  public TPVInfoRequest$$Parcelable(TPVInfoRequest tPVInfoRequest$$2) {
    tpvInfoRequest$$0 = tPVInfoRequest$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(tpvInfoRequest$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(TPVInfoRequest tPVInfoRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // An object already written in this pass is stored only as its identity key, so shared
    // references stay shared after reading.
    int identity$$0 = identityMap$$0.getKey(tPVInfoRequest$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(tPVInfoRequest$$1));
      // Field order here must match the order read() uses, or the values land in the wrong fields.
      parcel$$1.writeString(((String) InjectionUtil.getField(String.class, TPVInfoRequest.class, tPVInfoRequest$$1, "orderNumber")));
      parcel$$1.writeString(((String) InjectionUtil.getField(String.class, TPVInfoRequest.class, tPVInfoRequest$$1, "reservationId")));
      parcel$$1.writeString(((String) InjectionUtil.getField(String.class, TPVInfoRequest.class, tPVInfoRequest$$1, "currency")));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TPVInfoRequest getParcel() {
    return tpvInfoRequest$$0;
  }

  public static final Parcelable.Creator<TPVInfoRequest$$Parcelable> CREATOR = new Parcelable.Creator<TPVInfoRequest$$Parcelable>() {


    @Override
    public TPVInfoRequest$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new TPVInfoRequest$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public TPVInfoRequest$$Parcelable[] newArray(int size) {
      return new TPVInfoRequest$$Parcelable[size];
    }
  };

  public static TPVInfoRequest read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    // The first int is the identity key that write() stored.
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((TPVInfoRequest) identityMap$$1.get(identity$$1));
    } else {
      // The slot is reserved before the fields are filled, so a reference back to an object still
      // being built is caught as a loop.
      int key$$6 = identityMap$$1.reserve();
      TPVInfoRequest tpvInfoRequest$$4 = new TPVInfoRequest();
      identityMap$$1.put(key$$6, tpvInfoRequest$$4);
      InjectionUtil.setField(TPVInfoRequest.class, tpvInfoRequest$$4, "orderNumber", parcel$$4.readString());
      InjectionUtil.setField(TPVInfoRequest.class, tpvInfoRequest$$4, "reservationId", parcel$$4.readString());
      InjectionUtil.setField(TPVInfoRequest.class, tpvInfoRequest$$4, "currency", parcel$$4.readString());
      // Registered under the key that was written, so later references in the same parcel resolve
      // to this instance.
      identityMap$$1.put(identity$$1, tpvInfoRequest$$4);
      return tpvInfoRequest$$4;
    }
  }

}
