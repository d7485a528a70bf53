/*
 * Writes a Room into an Android Parcel and rebuilds it. An IdentityCollection records each object,
 * so a Room met twice is written once and read back as the same instance. write and read must
 * handle the fields in the same order: identity, the adults flag and value, then the ages. CREATOR
 * and writeToParcel each start a fresh identity map, while SearchAvailability$$Parcelable passes
 * its own map in, so rooms share its numbering.
 */
package com.melsalix.cubanacan.presentation.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for the search Room. Ages are written as a count (-1 for null) and one
 * flag-and-value pair per age.
 */
public class Room$$Parcelable
    implements Parcelable, ParcelWrapper<Room>
{

    private Room room$$0;
    public final static Parcelable.Creator<Room$$Parcelable> CREATOR = new Creator<Room$$Parcelable>() {

        public Room$$Parcelable createFromParcel(Parcel parcel) {
            return new Room$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Room$$Parcelable[] newArray(int size) {
            return new Room$$Parcelable[size];
        }
    };

    public Room$$Parcelable(Room room) {
        room$$0 = room;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(room$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: adults 2 and ages [5, null] give the ints k, 1, 2, 2, 1, 5, -1, where k is the new
     * identity; if this Room was already written with the same map, only its identity goes out.
     */
    public static void write(Room room, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(room);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(room));
            if (room.adults == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(room.adults);
            }
            if (room.childrenAges == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(room.childrenAges.size());
                for (Integer element : room.childrenAges) {
                    if (element == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(element);
                    }
                }
            }
        }
    }

    public Room getParcel() {
        return room$$0;
    }

    public static Room read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An identity seen before is a back-reference: the instance built earlier is returned and
        // nothing more is read for it.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Room) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Room room = new Room();
        // Registered before the fields are read, so nested reads meet this instance.
        identityMap.put(reservedKey, room);
        // The flag is read first, and the value int is read only when the flag is not negative, so
        // a null costs one int and a value two.
        room.adults = parcel.readInt() < 0 ? null : parcel.readInt();
        int childrenAgesCount = parcel.readInt();
        ArrayList<Integer> childrenAges = null;
        // A count of 0 gives an empty list, kept apart from null.
        if (childrenAgesCount >= 0) {
            childrenAges = new ArrayList<Integer>(childrenAgesCount);
            for (int index = 0; index < childrenAgesCount; index++) {
                childrenAges.add(parcel.readInt() < 0 ? null : parcel.readInt());
            }
        }
        room.childrenAges = childrenAges;
        identityMap.put(identity, room);
        return room;
    }

    public int describeContents() {
        return 0;
    }
}
