/*
 * Turns a Servicio into parcel values and back: an identity key, then key as a flag plus an int,
 * then value as a string. The other wrappers can create an empty object first. Here read must
 * collect both values before it can construct the object, so the instance enters the identity map
 * only after its fields are read.
 */
package com.melsalix.cubanacan.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Servicio, which has no empty constructor.
 */
public class Servicio$$Parcelable
    implements Parcelable, ParcelWrapper<Servicio>
{

    private Servicio servicio$$0;
    public final static Parcelable.Creator<Servicio$$Parcelable> CREATOR = new Creator<Servicio$$Parcelable>() {

        public Servicio$$Parcelable createFromParcel(Parcel parcel) {
            return new Servicio$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Servicio$$Parcelable[] newArray(int size) {
            return new Servicio$$Parcelable[size];
        }
    };

    public Servicio$$Parcelable(Servicio servicio) {
        servicio$$0 = servicio;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(servicio$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Servicio servicio, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(servicio);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key is written first, so read can file the instance under it.
            parcel.writeInt(identityMap.put(servicio));
            // A null key writes -1 alone, and key 3 writes 1 and then 3.
            if (servicio.key == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(servicio.key);
            }
            parcel.writeString(servicio.value);
        }
    }

    public Servicio getParcel() {
        return servicio$$0;
    }

    public static Servicio read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // Thrown when a back-reference points at a key that was reserved but not yet filled,
            // that is, an object still waiting for its constructor values.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Servicio) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        // Fields come first, since the constructor takes them.
        Integer key = parcel.readInt() < 0 ? null : parcel.readInt();
        String value = parcel.readString();
        Servicio servicio = new Servicio(key, value);
        // Between reserve and these puts only plain int and string reads happen. No nested read
        // can therefore meet the reserved key while it is still empty.
        identityMap.put(reservedKey, servicio);
        identityMap.put(identity, servicio);
        return servicio;
    }

    public int describeContents() {
        return 0;
    }
}
