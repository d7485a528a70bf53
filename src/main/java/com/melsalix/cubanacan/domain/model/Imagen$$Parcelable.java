/*
 * Sends an Imagen as an identity key and then its key and value strings, and rebuilds it from
 * those two strings through its constructor. Within one parcel each Imagen instance is written and
 * rebuilt once, with later references carried by key.
 */
package com.melsalix.cubanacan.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for the Kotlin Imagen, whose fields are reached through its accessors.
 */
public class Imagen$$Parcelable
    implements Parcelable, ParcelWrapper<Imagen>
{

    private Imagen imagen$$0;
    public final static Parcelable.Creator<Imagen$$Parcelable> CREATOR = new Creator<Imagen$$Parcelable>() {

        public Imagen$$Parcelable createFromParcel(Parcel parcel) {
            return new Imagen$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Imagen$$Parcelable[] newArray(int size) {
            return new Imagen$$Parcelable[size];
        }
    };

    public Imagen$$Parcelable(Imagen imagen) {
        imagen$$0 = imagen;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(imagen$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Imagen imagen, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An image already written in this parcel is sent as its key alone, so an image listed
        // twice in a hotel costs one extra int the second time.
        int identity = identityMap.getKey(imagen);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(imagen));
            // Order matters: read takes the first string as the key and the second as the value.
            parcel.writeString(imagen.getKey());
            parcel.writeString(imagen.getValue());
        }
    }

    public Imagen getParcel() {
        return imagen$$0;
    }

    public static Imagen read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Imagen) identityMap.get(identity);
        }
        // The slot is reserved before the strings are consumed and filled once the object exists.
        int reservedKey = identityMap.reserve();
        // Fields come first, since the constructor takes them.
        String key = parcel.readString();
        String value = parcel.readString();
        Imagen imagen = new Imagen(key, value);
        identityMap.put(reservedKey, imagen);
        // The stream key is registered too, so later back-references in the parcel return this
        // same object.
        identityMap.put(identity, imagen);
        return imagen;
    }

    public int describeContents() {
        return 0;
    }
}
