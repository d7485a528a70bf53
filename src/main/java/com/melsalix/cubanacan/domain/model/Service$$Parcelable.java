/*
 * Turns a Service into parcel values and back. write emits an identity key, then id, name, price
 * and selected, and read consumes exactly that sequence, so adding a field means changing both.
 * Room$$Parcelable calls these static methods with its own identity map, so a service shared by
 * several rooms is written once.
 */
package com.melsalix.cubanacan.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Service. The selected flag is carried, so a choice survives the parcel.
 */
public class Service$$Parcelable
    implements Parcelable, ParcelWrapper<Service>
{

    private Service service$$0;
    public final static Parcelable.Creator<Service$$Parcelable> CREATOR = new Creator<Service$$Parcelable>() {

        public Service$$Parcelable createFromParcel(Parcel parcel) {
            return new Service$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Service$$Parcelable[] newArray(int size) {
            return new Service$$Parcelable[size];
        }
    };

    public Service$$Parcelable(Service service) {
        service$$0 = service;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(service$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Service service, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this service was already written in this pass, so only that
        // key is emitted.
        int identity = identityMap.getKey(service);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(service));
            if (service.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(service.id);
            }
            parcel.writeString(service.name);
            // A null price writes -1 alone. A price of 12.5 writes 1 and then 12.5 as a double.
            if (service.price == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(service.price);
            }
            // Stored as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(service.selected ? 1 : 0);
        }
    }

    public Service getParcel() {
        return service$$0;
    }

    public static Service read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the earlier object. A reserved key means that object is still being
        // built, and reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Service) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Service service = new Service();
        // Registered before the fields are read, so nested reads meet this instance.
        identityMap.put(reservedKey, service);
        // The flag is read first, and the value int is read only when the flag is not negative.
        service.id = parcel.readInt() < 0 ? null : parcel.readInt();
        service.name = parcel.readString();
        service.price = parcel.readInt() < 0 ? null : parcel.readDouble();
        service.selected = parcel.readInt() == 1;
        // Filed under the parcel key so that later references in this parcel resolve to this
        // object.
        identityMap.put(identity, service);
        return service;
    }

    public int describeContents() {
        return 0;
    }
}
