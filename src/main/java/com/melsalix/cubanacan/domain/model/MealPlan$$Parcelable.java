/*
 * Turns a MealPlan into parcel values and back. write emits an identity key, then id, code, price
 * and the selected flag, and read consumes them in that same order, so the two must change
 * together. Both use an IdentityCollection, so a MealPlan met twice in one pass is written in full
 * once and afterwards only as its key.
 */
package com.melsalix.cubanacan.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for MealPlan. The selected flag is carried, so a choice survives the parcel.
 */
public class MealPlan$$Parcelable
    implements Parcelable, ParcelWrapper<MealPlan>
{

    private MealPlan mealPlan$$0;
    /**
     * Each createFromParcel starts with a fresh identity map, so keys only mean something within
     * one parcel.
     */
    public final static Parcelable.Creator<MealPlan$$Parcelable> CREATOR = new Creator<MealPlan$$Parcelable>() {

        public MealPlan$$Parcelable createFromParcel(Parcel parcel) {
            return new MealPlan$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public MealPlan$$Parcelable[] newArray(int size) {
            return new MealPlan$$Parcelable[size];
        }
    };

    public MealPlan$$Parcelable(MealPlan mealPlan) {
        mealPlan$$0 = mealPlan;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(mealPlan$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(MealPlan mealPlan, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this meal plan has not yet gone into the parcel in this pass. Any
        // other result means only that earlier key is written.
        int identity = identityMap.getKey(mealPlan);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(mealPlan));
            // Nullable numbers use a flag int: a null id writes -1 alone, and id 7 writes 1 and
            // then 7.
            if (mealPlan.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(mealPlan.id);
            }
            parcel.writeString(mealPlan.code);
            if (mealPlan.price == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(mealPlan.price);
            }
            parcel.writeInt(mealPlan.selected ? 1 : 0);
        }
    }

    public MealPlan getParcel() {
        return mealPlan$$0;
    }

    public static MealPlan read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the instance already built. A key that is still reserved belongs to
        // an instance that is not finished yet, so reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MealPlan) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        MealPlan mealPlan = new MealPlan();
        // Registered before the fields are read, so nested reads meet this instance.
        identityMap.put(reservedKey, mealPlan);
        // The first readInt is the flag, and the second one runs only when the flag is not
        // negative.
        mealPlan.id = parcel.readInt() < 0 ? null : parcel.readInt();
        mealPlan.code = parcel.readString();
        mealPlan.price = parcel.readInt() < 0 ? null : parcel.readDouble();
        mealPlan.selected = parcel.readInt() == 1;
        // Also filed under the key taken from the parcel, so later references to it in this parcel
        // resolve to this same object.
        identityMap.put(identity, mealPlan);
        return mealPlan;
    }

    public int describeContents() {
        return 0;
    }
}
