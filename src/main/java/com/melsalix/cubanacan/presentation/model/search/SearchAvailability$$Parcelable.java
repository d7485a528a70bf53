/*
 * Writes a SearchAvailability into an Android Parcel and rebuilds it, using an IdentityCollection
 * so that one instance is written once and read back once. Both methods walk the fields in one
 * fixed order: the identity, the check-in and check-out strings, the hotel id and the destination
 * as flag and value, then the room count and each room. A Room object listed twice in rooms comes
 * back as a single object in both slots.
 */
package com.melsalix.cubanacan.presentation.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for SearchAvailability. Rooms go through Room$$Parcelable with the same
 * identity map; a count of -1 marks a null list.
 */
public class SearchAvailability$$Parcelable
    implements Parcelable, ParcelWrapper<SearchAvailability>
{

    private SearchAvailability searchAvailability$$0;
    /**
     * Each parcel read starts a fresh identity map, so identities only refer to objects within
     * that one parcel.
     */
    public final static Parcelable.Creator<SearchAvailability$$Parcelable> CREATOR = new Creator<SearchAvailability$$Parcelable>() {

        public SearchAvailability$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchAvailability$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SearchAvailability$$Parcelable[] newArray(int size) {
            return new SearchAvailability$$Parcelable[size];
        }
    };

    public SearchAvailability$$Parcelable(SearchAvailability searchAvailability) {
        searchAvailability$$0 = searchAvailability;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(searchAvailability$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: hotelId null, location 7 and one room give the int k, then the two strings, then
     * -1, 1, 7, 1, followed by that room's block; k is the identity the map hands out.
     */
    public static void write(SearchAvailability searchAvailability, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(searchAvailability);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(searchAvailability));
            // writeString accepts null itself, so the dates need no flag.
            parcel.writeString(searchAvailability.checkInDate);
            parcel.writeString(searchAvailability.checkOutDate);
            if (searchAvailability.hotelId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(searchAvailability.hotelId);
            }
            if (searchAvailability.location == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(searchAvailability.location);
            }
            if (searchAvailability.rooms == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(searchAvailability.rooms.size());
                for (Room element : searchAvailability.rooms) {
                    Room$$Parcelable.write(element, parcel, flags, identityMap);
                }
            }
        }
    }

    public SearchAvailability getParcel() {
        return searchAvailability$$0;
    }

    /**
     * The reads must mirror write step for step; a field added to one side without the other
     * shifts every later int.
     */
    public static SearchAvailability read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchAvailability) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        SearchAvailability searchAvailability = new SearchAvailability();
        // Registered before the fields are read, so nested reads meet this instance.
        identityMap.put(reservedKey, searchAvailability);
        searchAvailability.checkInDate = parcel.readString();
        searchAvailability.checkOutDate = parcel.readString();
        searchAvailability.hotelId = parcel.readInt() < 0 ? null : parcel.readInt();
        searchAvailability.location = parcel.readInt() < 0 ? null : parcel.readInt();
        // The rooms are always rebuilt as an ArrayList, whatever List the sender held; -1 restores
        // null and 0 gives an empty list.
        int roomsCount = parcel.readInt();
        ArrayList<Room> rooms = null;
        if (roomsCount >= 0) {
            rooms = new ArrayList<Room>(roomsCount);
            for (int index = 0; index < roomsCount; index++) {
                rooms.add(Room$$Parcelable.read(parcel, identityMap));
            }
        }
        searchAvailability.rooms = rooms;
        // Maps the identity read from the parcel to this object, so later back-references to it
        // resolve through the containsKey branch.
        identityMap.put(identity, searchAvailability);
        return searchAvailability;
    }

    public int describeContents() {
        return 0;
    }
}
