/*
 * Turns a Hotel and everything it holds into one flat sequence of parcel values and back. write
 * emits a key, then the scalar fields, then the images, amenities, location and rooms, then the
 * map-screen fields; read consumes exactly that sequence, so the two methods must change together.
 * Nullable numbers and booleans carry a leading int marker, while the primitive favorito and
 * hasCalledImageError go out bare. writeToParcel and CREATOR each start with an empty identity
 * map, so keys never cross parcels.
 */
package com.melsalix.cubanacan.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Hotel. Nested images, amenities, location and rooms go through their own
 * wrappers with the same identity map, so an instance shared within one parcel is read back once.
 * A count of -1 marks a null list.
 */
public class Hotel$$Parcelable
    implements Parcelable, ParcelWrapper<Hotel>
{

    private Hotel hotel$$0;
    /**
     * Android rebuilds the wrapper through this static field; each read it starts begins with an
     * empty identity map.
     */
    public final static Parcelable.Creator<Hotel$$Parcelable> CREATOR = new Creator<Hotel$$Parcelable>() {

        public Hotel$$Parcelable createFromParcel(Parcel parcel) {
            return new Hotel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Hotel$$Parcelable[] newArray(int size) {
            return new Hotel$$Parcelable[size];
        }
    };

    public Hotel$$Parcelable(Hotel hotel) {
        hotel$$0 = hotel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(hotel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Hotel hotel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this hotel has not been written yet in this parcel; a known hotel is sent as
        // its key alone, without fields.
        int identity = identityMap.getKey(hotel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(hotel));
            if (hotel.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(hotel.id);
            }
            parcel.writeString(hotel.name);
            parcel.writeString(hotel.description);
            parcel.writeString(hotel.code);
            parcel.writeString(hotel.address);
            parcel.writeString(hotel.phone);
            parcel.writeString(hotel.fax);
            parcel.writeString(hotel.checkInTime);
            parcel.writeString(hotel.checkOutTime);
            parcel.writeString(hotel.currency);
            parcel.writeString(hotel.brand);
            parcel.writeString(hotel.category);
            parcel.writeString(hotel.services);
            if (hotel.active == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // Example: active true goes out as 1, 1; false as 1, 0; null as -1 with no second
                // int.
                parcel.writeInt(hotel.active ? 1 : 0);
            }
            if (hotel.allInclusive == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(hotel.allInclusive ? 1 : 0);
            }
            // Primitive, so it cannot be null and needs no marker: a single int, 1 for true and 0
            // for false.
            parcel.writeInt(hotel.favorito ? 1 : 0);
            if (hotel.fromPrice == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(hotel.fromPrice);
            }
            if (hotel.latitude == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(hotel.latitude);
            }
            if (hotel.longitude == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(hotel.longitude);
            }
            if (hotel.priority == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(hotel.priority);
            }
            if (hotel.roomQuantity == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(hotel.roomQuantity);
            }
            // Example: a null list writes -1; an empty list writes 0 and nothing more; two images
            // write 2 followed by two nested writes.
            if (hotel.images == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(hotel.images.size());
                for (Imagen element : hotel.images) {
                    // Passing the same identityMap lets an image already written in this parcel go
                    // out as its key only.
                    Imagen$$Parcelable.write(element, parcel, flags, identityMap);
                }
            }
            if (hotel.amenities == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(hotel.amenities.size());
                for (Servicio element : hotel.amenities) {
                    Servicio$$Parcelable.write(element, parcel, flags, identityMap);
                }
            }
            // The location has no size or marker of its own here; its wrapper writes its key and
            // fields inline between the amenities and the rooms.
            Localizacion$$Parcelable.write(hotel.location, parcel, flags, identityMap);
            if (hotel.rooms == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(hotel.rooms.size());
                for (Room element : hotel.rooms) {
                    Room$$Parcelable.write(element, parcel, flags, identityMap);
                }
            }
            parcel.writeString(hotel.markerId);
            // Map-screen state travels with the hotel, so a rebuilt hotel keeps its marker id and
            // image-error flag.
            parcel.writeInt(hotel.hasCalledImageError ? 1 : 0);
        }
    }

    public Hotel getParcel() {
        return hotel$$0;
    }

    public static Hotel read(Parcel parcel, IdentityCollection identityMap) {
        // Either a fresh key or a back-reference to a hotel already read from this parcel.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Returning the earlier instance keeps a hotel that appears more than once in one
            // parcel a single object after reading.
            return (Hotel) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Hotel hotel = new Hotel();
        // Registered before the fields are read, so nested reads meet this instance.
        identityMap.put(reservedKey, hotel);
        // The marker int is read before the value; -1 leaves id null and consumes nothing else for
        // this field.
        hotel.id = parcel.readInt() < 0 ? null : parcel.readInt();
        hotel.name = parcel.readString();
        hotel.description = parcel.readString();
        hotel.code = parcel.readString();
        hotel.address = parcel.readString();
        hotel.phone = parcel.readString();
        hotel.fax = parcel.readString();
        hotel.checkInTime = parcel.readString();
        hotel.checkOutTime = parcel.readString();
        hotel.currency = parcel.readString();
        hotel.brand = parcel.readString();
        hotel.category = parcel.readString();
        hotel.services = parcel.readString();
        // Example: the stream 1, 0 gives Boolean false, 1, 1 gives true, and -1 gives null.
        hotel.active = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        hotel.allInclusive = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        hotel.favorito = parcel.readInt() == 1;
        // Doubles follow the same pattern: marker first, then readDouble only when the marker is 0
        // or more.
        hotel.fromPrice = parcel.readInt() < 0 ? null : parcel.readDouble();
        hotel.latitude = parcel.readInt() < 0 ? null : parcel.readDouble();
        hotel.longitude = parcel.readInt() < 0 ? null : parcel.readDouble();
        hotel.priority = parcel.readInt() < 0 ? null : parcel.readInt();
        hotel.roomQuantity = parcel.readInt() < 0 ? null : parcel.readInt();
        // -1 leaves images null; 0 gives an empty list; n reads n images, each of which may be a
        // back-reference to one read earlier.
        int imagesCount = parcel.readInt();
        ArrayList<Imagen> images = null;
        if (imagesCount >= 0) {
            // Presized to the count read, so a list of n holds n elements without growing.
            images = new ArrayList<Imagen>(imagesCount);
            for (int index = 0; index < imagesCount; index++) {
                images.add(Imagen$$Parcelable.read(parcel, identityMap));
            }
        }
        hotel.images = images;
        int amenitiesCount = parcel.readInt();
        ArrayList<Servicio> amenities = null;
        if (amenitiesCount >= 0) {
            amenities = new ArrayList<Servicio>(amenitiesCount);
            for (int index = 0; index < amenitiesCount; index++) {
                amenities.add(Servicio$$Parcelable.read(parcel, identityMap));
            }
        }
        hotel.amenities = amenities;
        // Read at the same point write put it, between the amenities and the rooms.
        hotel.location = Localizacion$$Parcelable.read(parcel, identityMap);
        int roomsCount = parcel.readInt();
        ArrayList<Room> rooms = null;
        if (roomsCount >= 0) {
            rooms = new ArrayList<Room>(roomsCount);
            for (int index = 0; index < roomsCount; index++) {
                rooms.add(Room$$Parcelable.read(parcel, identityMap));
            }
        }
        hotel.rooms = rooms;
        hotel.markerId = parcel.readString();
        hotel.hasCalledImageError = parcel.readInt() == 1;
        // Registering the stream key too makes later back-references to this hotel within the
        // parcel return it.
        identityMap.put(identity, hotel);
        return hotel;
    }

    /**
     * 0 tells Android that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
