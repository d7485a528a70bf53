/*
 * Writes a Localizacion as an identity key, a nullable integer key and a string value, and reads
 * them back in that order. Hotel$$Parcelable calls write and read with its own identity map, so a
 * location referenced more than once within one parcel comes back as one object; CREATOR and
 * writeToParcel start from empty maps.
 */
package com.melsalix.cubanacan.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Localizacion.
 */
public class Localizacion$$Parcelable
    implements Parcelable, ParcelWrapper<Localizacion>
{

    private Localizacion localizacion$$0;
    public final static Parcelable.Creator<Localizacion$$Parcelable> CREATOR = new Creator<Localizacion$$Parcelable>() {

        public Localizacion$$Parcelable createFromParcel(Parcel parcel) {
            return new Localizacion$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Localizacion$$Parcelable[] newArray(int size) {
            return new Localizacion$$Parcelable[size];
        }
    };

    public Localizacion$$Parcelable(Localizacion localizacion) {
        localizacion$$0 = localizacion;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(localizacion$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Localizacion localizacion, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this location has not been written yet in this parcel; one seen before is sent
        // as its key only.
        int identity = identityMap.getKey(localizacion);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(localizacion));
            if (localizacion.key == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // Example: key 5 goes out as 1, 5; a null key goes out as -1 with no payload.
                parcel.writeInt(localizacion.key);
            }
            parcel.writeString(localizacion.value);
        }
    }

    public Localizacion getParcel() {
        return localizacion$$0;
    }

    public static Localizacion read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Localizacion) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Localizacion localizacion = new Localizacion();
        // Registered before the fields are read, so nested reads meet this instance.
        identityMap.put(reservedKey, localizacion);
        // The marker is read first, so the stream -1 leaves key null and moves straight on to
        // value.
        localizacion.key = parcel.readInt() < 0 ? null : parcel.readInt();
        localizacion.value = parcel.readString();
        // Registering the stream key lets later back-references in this parcel return this
        // instance.
        identityMap.put(identity, localizacion);
        return localizacion;
    }

    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }
}
