/*
 * Writes a ReservationResponse into a Parcel field by field and rebuilds it, keeping one
 * IdentityCollection per parcel so an object met twice is written once and read back as one
 * instance. write() and read() take the fields in the same order: id, referenceCode,
 * operationMessage, price, currency, then the booking response. Changing the order on one side
 * shifts every later value.
 */
package com.melsalix.tpv.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ReservationResponse. The booking response goes through
 * BookingResponse$$Parcelable with the same identity map.
 */
public class ReservationResponse$$Parcelable
    implements Parcelable, ParcelWrapper<ReservationResponse>
{

    private ReservationResponse reservationResponse;
    /**
     * Android looks up this static field to rebuild the wrapper; each rebuild starts a new
     * identity map, as writeToParcel does.
     */
    public final static Parcelable.Creator<ReservationResponse$$Parcelable> CREATOR = new Creator<ReservationResponse$$Parcelable>() {

        public ReservationResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new ReservationResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ReservationResponse$$Parcelable[] newArray(int size) {
            return new ReservationResponse$$Parcelable[size];
        }
    };

    public ReservationResponse$$Parcelable(ReservationResponse reservationResponse) {
        this.reservationResponse = reservationResponse;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(reservationResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(ReservationResponse reservationResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        // Example: the first write of an object emits a new id, five values and the nested
        // booking; writing the same object again in this map emits only that id.
        int identity = identityMap.getKey(reservationResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(reservationResponse));
            parcel.writeString(reservationResponse.id);
            parcel.writeString(reservationResponse.referenceCode);
            parcel.writeString(reservationResponse.operationMessage);
            parcel.writeDouble(reservationResponse.price);
            parcel.writeString(reservationResponse.currency);
            BookingResponse$$Parcelable.write(reservationResponse.bookingResponse, parcel, flags, identityMap);
        }
    }

    public ReservationResponse getParcel() {
        return reservationResponse;
    }

    public static ReservationResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // A key is taken before the object is built; the loop check above throws if a read meets
        // an id that is still only reserved.
        int reservedKey = identityMap.reserve();
        ReservationResponse reservationResponse = new ReservationResponse();
        // Registered before the fields are read, so nested reads meet this instance.
        identityMap.put(reservedKey, reservationResponse);
        reservationResponse.id = parcel.readString();
        reservationResponse.referenceCode = parcel.readString();
        reservationResponse.operationMessage = parcel.readString();
        reservationResponse.price = parcel.readDouble();
        reservationResponse.currency = parcel.readString();
        reservationResponse.bookingResponse = BookingResponse$$Parcelable.read(parcel, identityMap);
        // Also stored under the id read from the parcel, so a later read of that id returns this
        // instance instead of a copy.
        identityMap.put(identity, reservationResponse);
        return reservationResponse;
    }

    public int describeContents() {
        return 0;
    }
}
