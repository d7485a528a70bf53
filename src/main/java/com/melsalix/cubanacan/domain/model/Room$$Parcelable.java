/*
 * Turns a Room and everything it holds into parcel values and back. write emits an identity key,
 * then room type id, name, availability, facilities, meal plans, base price, services, criteria
 * and selected, and read takes them back in exactly that order. Meal plans, services and criteria
 * get the same IdentityCollection. An object shared between rooms, or listed twice in one room, is
 * therefore written once and restored as one shared instance.
 */
package com.melsalix.cubanacan.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Room. Meal plans, services and the criteria go through their own wrappers
 * with the same identity map. A count of -1 marks a null list.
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
     * When the room is already in the map, only its key goes out and no fields follow. read relies
     * on this in its matching branch.
     */
    public static void write(Room room, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(room);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(room));
            if (room.roomTypeId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(room.roomTypeId);
            }
            parcel.writeString(room.roomName);
            if (room.availability == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(room.availability);
            }
            // A list is written as its size followed by its elements. For facilities ["Wifi",
            // "Pool"] the parcel gets 2, "Wifi", "Pool". An empty list writes 0 and no elements,
            // so it comes back empty rather than null.
            if (room.facilities == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(room.facilities.size());
                for (String element : room.facilities) {
                    parcel.writeString(element);
                }
            }
            if (room.mealPlans == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(room.mealPlans.size());
                // A meal plan already written earlier in this pass goes out as just its identity
                // key.
                for (MealPlan element : room.mealPlans) {
                    MealPlan$$Parcelable.write(element, parcel, flags, identityMap);
                }
            }
            if (room.basePrice == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(room.basePrice);
            }
            if (room.services == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(room.services.size());
                for (Service element : room.services) {
                    Service$$Parcelable.write(element, parcel, flags, identityMap);
                }
            }
            // Criteria is written by its own wrapper in this slot, after services and before
            // selected. read expects it in the same slot.
            Criteria$$Parcelable.write(room.criteria, parcel, flags, identityMap);
            parcel.writeInt(room.selected ? 1 : 0);
        }
    }

    public Room getParcel() {
        return room$$0;
    }

    public static Room read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A room already seen in this parcel is returned as that same object, so shared rooms stay
        // shared after reading.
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
        room.roomTypeId = parcel.readInt() < 0 ? null : parcel.readInt();
        room.roomName = parcel.readString();
        room.availability = parcel.readInt() < 0 ? null : parcel.readInt();
        // A negative count restores null and zero gives an empty list, so the null/empty
        // distinction made in write survives.
        int facilitiesCount = parcel.readInt();
        ArrayList<String> facilities = null;
        if (facilitiesCount >= 0) {
            facilities = new ArrayList<String>(facilitiesCount);
            for (int index = 0; index < facilitiesCount; index++) {
                facilities.add(parcel.readString());
            }
        }
        room.facilities = facilities;
        int mealPlansCount = parcel.readInt();
        ArrayList<MealPlan> mealPlans = null;
        if (mealPlansCount >= 0) {
            mealPlans = new ArrayList<MealPlan>(mealPlansCount);
            for (int index = 0; index < mealPlansCount; index++) {
                // Nested reads share identityMap, so a meal plan that appears only as a key
                // resolves to the one built earlier.
                mealPlans.add(MealPlan$$Parcelable.read(parcel, identityMap));
            }
        }
        room.mealPlans = mealPlans;
        room.basePrice = parcel.readInt() < 0 ? null : parcel.readDouble();
        int servicesCount = parcel.readInt();
        ArrayList<Service> services = null;
        if (servicesCount >= 0) {
            services = new ArrayList<Service>(servicesCount);
            for (int index = 0; index < servicesCount; index++) {
                services.add(Service$$Parcelable.read(parcel, identityMap));
            }
        }
        room.services = services;
        room.criteria = Criteria$$Parcelable.read(parcel, identityMap);
        // Any value other than 1 reads as false. write only ever emits 1 or 0.
        room.selected = parcel.readInt() == 1;
        // Filed under the parcel's key, which later back-references in this parcel look up.
        identityMap.put(identity, room);
        return room;
    }

    public int describeContents() {
        return 0;
    }
}
