/*
 * Flattens a Criteria into an Android Parcel and rebuilds it, using Parceler's IdentityCollection
 * so an instance met twice in one parcel is written once and read back as the same object. Each
 * nullable Integer is written as a flag (-1 for null, 1 for present) followed by its value.
 * childrenAges is written as its size, or -1 for null, followed by one flagged entry per element.
 * read must consume ints in exactly the order write produces them. For example, with adults 2,
 * every other field null and ages [5, null], write emits: key, -1, -1, -1, 1, 2, 2, 1, 5, -1.
 */
package com.melsalix.cubanacan.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Criteria$$Parcelable
    implements Parcelable, ParcelWrapper<com.melsalix.cubanacan.domain.model.Criteria>
{

    /**
     * The wrapped Criteria: either the one passed to the constructor or the one rebuilt by
     * createFromParcel.
     */
    private com.melsalix.cubanacan.domain.model.Criteria criteria$$0;
    /**
     * Android uses this to recreate the wrapper. Each createFromParcel starts a fresh
     * IdentityCollection, so identity keys only have meaning within one parcel.
     */
    public final static Parcelable.Creator<Criteria$$Parcelable> CREATOR = new Creator<Criteria$$Parcelable>() {


        @Override
        public Criteria$$Parcelable createFromParcel(Parcel parcel) {
            return new Criteria$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Criteria$$Parcelable[] newArray(int size) {
            return new Criteria$$Parcelable[size] ;
        }

    }
    ;

    public Criteria$$Parcelable(com.melsalix.cubanacan.domain.model.Criteria criteria$$2) {
        criteria$$0 = criteria$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection per top-level write matches the fresh one created when
        // reading.
        write(criteria$$0, parcel$$0, flags,new IdentityCollection());
    }

    public static void write(com.melsalix.cubanacan.domain.model.Criteria criteria$$1, Parcel parcel$$1, int flags,IdentityCollection identityCollection$$0) {

        // getKey returns -1 for an object not yet written. Otherwise only its existing key is
        // written and the fields are skipped, which keeps repeated references compact.
        int identity$$0 = identityCollection$$0 .getKey(criteria$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        // The key returned by put is written first so read can match later references to this
        // instance.
        parcel$$1 .writeInt(identityCollection$$0 .put(criteria$$1));

        // Order matters: quantity, childrens, occupancy, adults, then childrenAges, matching the
        // sequence of reads below.
        if (criteria$$1 .quantity == null) {
            parcel$$1 .writeInt(-1);
        }  else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(criteria$$1.quantity);
        }

        if (criteria$$1 .childrens == null) {
            parcel$$1 .writeInt(-1);
        }  else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(criteria$$1.childrens);
        }
        if (criteria$$1 .occupancy == null) {
            parcel$$1 .writeInt(-1);
        }  else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(criteria$$1.occupancy);
        }
        if (criteria$$1 .adults == null) {
            parcel$$1 .writeInt(-1);
        }  else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(criteria$$1.adults);
        }
        // For the list, the size itself takes the place of the presence flag. Each element is then
        // flagged separately because entries may be null.
        if (criteria$$1 .childrenAges == null) {
            parcel$$1 .writeInt(-1);
        }  else {
            parcel$$1 .writeInt(criteria$$1 .childrenAges.size());
            for (Integer integer$$0 : criteria$$1 .childrenAges) {
                if (integer$$0 == null) {
                    parcel$$1 .writeInt(-1);
                }  else {
                    parcel$$1 .writeInt(1);
                    parcel$$1 .writeInt(integer$$0);
                }
            }
        }
    }

    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return  0;
    }

    public com.melsalix.cubanacan.domain.model.Criteria getParcel() {
        return criteria$$0;
    }

    public static com.melsalix.cubanacan.domain.model.Criteria read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        // An identity already present is either a finished object, which is returned, or one still
        // under construction, which is reported as a loop.
        int identity$$1 = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.melsalix.cubanacan.domain.model.Criteria) identityCollection$$1 .get(identity$$1));
        }
        // Reserving a key before the fields are read marks this Criteria as in progress for the
        // loop check above.
        int int$$0 = identityCollection$$1 .reserve();
        com.melsalix.cubanacan.domain.model.Criteria criteria$$3 = new com.melsalix.cubanacan.domain.model.Criteria();
        identityCollection$$1 .put(int$$0, criteria$$3);
        // The conditional's test is evaluated first, so the flag is read before the value. The
        // value is read only when the flag is non-negative, which mirrors write.
        criteria$$3 .quantity = ((parcel$$2 .readInt()< 0)?null:parcel$$2.readInt());
        criteria$$3 .childrens = ((parcel$$2 .readInt()< 0)?null:parcel$$2.readInt());
        criteria$$3 .occupancy = ((parcel$$2 .readInt()< 0)?null:parcel$$2.readInt());
        criteria$$3 .adults = ((parcel$$2 .readInt()< 0)?null:parcel$$2.readInt());

        // A negative size marks a null list. Zero gives an empty list and reads no element ints.
        int int$$1 = parcel$$2 .readInt();
        ArrayList<Integer> arrayList$$0 = null;
        // a negative size marks a null list
        if (int$$1 >= 0) {
            arrayList$$0 = new ArrayList<Integer>(int$$1);
            for (int int$$2 = 0; int$$2 <int$$1; int$$2 ++) {
                arrayList$$0 .add(((parcel$$2 .readInt()< 0)?null:parcel$$2.readInt()));
            }
        }

        criteria$$3 .childrenAges = arrayList$$0;
        // Registering the finished object under the key read from the parcel lets later references
        // in the same parcel resolve to this instance.
        identityCollection$$1 .put(identity$$1, criteria$$3);
        return criteria$$3;
    }

}
