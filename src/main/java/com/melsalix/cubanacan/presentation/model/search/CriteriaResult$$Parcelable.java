/*
 * Lets Android pass a CriteriaResult through a Parcel by writing its criteria and room list field
 * by field through reflection, then rebuilding them the same way. write and read share an
 * IdentityCollection. An object already handled in the same pass is written only as its integer
 * key and read back as the same instance. writeToParcel and the CREATOR each start a fresh
 * collection and hand it down to the nested Criteria and Room writers and readers. Both sides must
 * therefore keep one order: identity, criteria, list size, then rooms.
 */
package com.melsalix.cubanacan.presentation.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CriteriaResult$$Parcelable
    implements Parcelable, ParcelWrapper<com.melsalix.cubanacan.presentation.model.search.CriteriaResult>
{

  /**
   * The wrapped instance: getParcel returns it as is, and writeToParcel serializes it.
   */
  private com.melsalix.cubanacan.presentation.model.search.CriteriaResult criteriaResult$$0;
  /**
   * Android calls createFromParcel when unpacking; it reads a new object graph with an empty
   * identity map and wraps the result.
   */
  public final static Parcelable.Creator<CriteriaResult$$Parcelable> CREATOR = new Creator<CriteriaResult$$Parcelable>() {


    public CriteriaResult$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new CriteriaResult$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }


    public CriteriaResult$$Parcelable[] newArray(int size) {
      return new CriteriaResult$$Parcelable[size] ;
    }

  }
  ;

  public CriteriaResult$$Parcelable(com.melsalix.cubanacan.presentation.model.search.CriteriaResult criteriaResult$$2) {
    criteriaResult$$0 = criteriaResult$$2;
  }


  public int describeContents() {
    return  0;
  }


  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(criteriaResult$$0, parcel$$0, flags, new IdentityCollection());
  }


  public static void write(com.melsalix.cubanacan.presentation.model.search.CriteriaResult criteriaResult$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 when this instance has not yet been written in this pass; otherwise only its
    // key is written, so a repeated reference costs one int.
    int identity$$0 = identityMap$$0 . getKey(criteriaResult$$1);
    if (identity$$0 != (- 1)) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      // put registers the instance and returns its new key, which is written ahead of the fields
      // so read can match it.
      parcel$$1 .writeInt(identityMap$$0 .put(criteriaResult$$1));
      com.melsalix.cubanacan.domain.model.Criteria$$Parcelable.write(InjectionUtil.getField(com.melsalix.cubanacan.domain.model.Criteria.class, com.melsalix.cubanacan.presentation.model.search.CriteriaResult.class, criteriaResult$$1, "criteria"), parcel$$1, flags, identityMap$$0);
      // A null list is marked by size -1, which read turns back into null; an empty list writes 0
      // and reads back as an empty list.
      if ((InjectionUtil.getField(new InjectionUtil.GenericType<List<com.melsalix.cubanacan.domain.model.Room>>(), com.melsalix.cubanacan.presentation.model.search.CriteriaResult.class, criteriaResult$$1, "roomList")== null)) {
        parcel$$1 .writeInt((- 1));
      } else {
        parcel$$1 .writeInt((InjectionUtil.getField(new InjectionUtil.GenericType<List<com.melsalix.cubanacan.domain.model.Room>>(), com.melsalix.cubanacan.presentation.model.search.CriteriaResult.class, criteriaResult$$1, "roomList")).size());
        for (com.melsalix.cubanacan.domain.model.Room room$$1 : InjectionUtil.getField(new InjectionUtil.GenericType<List<com.melsalix.cubanacan.domain.model.Room>>(), com.melsalix.cubanacan.presentation.model.search.CriteriaResult.class, criteriaResult$$1, "roomList")) {
          com.melsalix.cubanacan.domain.model.Room$$Parcelable.write(room$$1, parcel$$1, flags, identityMap$$0);
        }
      }
    }
  }


  public com.melsalix.cubanacan.presentation.model.search.CriteriaResult getParcel() {
    return criteriaResult$$0;
  }


  public static com.melsalix.cubanacan.presentation.model.search.CriteriaResult read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    // A known key either maps to a finished instance, which is returned so shared references stay
    // shared, or is still reserved, which means a loop while building.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((com.melsalix.cubanacan.presentation.model.search.CriteriaResult) identityMap$$1 .get(identity$$1));
      }
    } else {
      // Reserves a key and stores the still empty instance under it before any nested field is
      // read; once its fields are set, it is stored again under the identity read from the parcel.
      int key$$0 = identityMap$$1 .reserve();
      com.melsalix.cubanacan.presentation.model.search.CriteriaResult criteriaResult$$3 = new com.melsalix.cubanacan.presentation.model.search.CriteriaResult();
      identityMap$$1 .put(key$$0, criteriaResult$$3);
      // Criteria is read before the list, matching the order write used, and its reader gets the
      // same identity map.
      InjectionUtil.setField(com.melsalix.cubanacan.presentation.model.search.CriteriaResult.class, criteriaResult$$3, "criteria", com.melsalix.cubanacan.domain.model.Criteria$$Parcelable.read(parcel$$3, identityMap$$1));
      List<com.melsalix.cubanacan.domain.model.Room> list$$1;
      int int$$0 = parcel$$3 .readInt();
      if (int$$0 < 0) {
        list$$1 = null;
      } else {
        // Presizes the list to the count read: a count of 3 gives capacity 3 and three Room reads.
        list$$1 = new ArrayList<com.melsalix.cubanacan.domain.model.Room>((int$$0));
        for (int int$$1 = 0; (int$$1 <int$$0); int$$1++) {
          com.melsalix.cubanacan.domain.model.Room room$$3;
          room$$3 = com.melsalix.cubanacan.domain.model.Room$$Parcelable.read(parcel$$3, identityMap$$1);
          list$$1 .add(room$$3);
        }
      }
      InjectionUtil.setField(com.melsalix.cubanacan.presentation.model.search.CriteriaResult.class, criteriaResult$$3, "roomList", list$$1);
      identityMap$$1 .put(identity$$1, criteriaResult$$3);
      return criteriaResult$$3;
    }
  }

}
