/*
 * Flattens a Reservation and its list of RoomRequest objects into an Android Parcel and rebuilds
 * them. writeToParcel and the CREATOR each open a fresh IdentityCollection. That collection is
 * passed down through RoomRequest$$Parcelable into DataRoomRequest$$Parcelable, so one collection
 * numbers every object in the graph and a room or occupant referenced twice is encoded once. The
 * layout is an identity key, then the rooms list as a count plus entries, then thirteen scalar
 * fields; read must consume them in exactly that order.
 */
package com.melsalix.cubanacan.presentation.model.reserve;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Reservation$$Parcelable
    implements Parcelable, ParcelWrapper<com.melsalix.cubanacan.presentation.model.reserve.Reservation>
{

    private com.melsalix.cubanacan.presentation.model.reserve.Reservation reservation$$0;
    /**
     * Android looks up this static field by name. Each createFromParcel call decodes a whole
     * reservation graph with its own new identity collection.
     */
    public final static Parcelable.Creator<Reservation$$Parcelable> CREATOR = new Creator<Reservation$$Parcelable>() {


        public Reservation$$Parcelable createFromParcel(Parcel parcel) {
            return new Reservation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Reservation$$Parcelable[] newArray(int size) {
            return new Reservation$$Parcelable[size] ;
        }

    }
    ;

    public Reservation$$Parcelable(com.melsalix.cubanacan.presentation.model.reserve.Reservation reservation) {
        reservation$$0 = reservation;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Starting a new collection here makes this reservation the root of the numbering for
        // everything written beneath it.
        write(reservation$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.melsalix.cubanacan.presentation.model.reserve.Reservation reservation, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass; any other value is written
        // alone as a back-reference.
        int key = identityMap .getKey(reservation);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            // The key from put comes first so that read can register the reservation under that
            // number.
            parcel .writeInt(identityMap .put(reservation));
            // A count of -1 marks a null list, while an empty list is written as 0 with no
            // entries. For example, two rooms write 2 followed by each room's full encoding, or by
            // a bare key if the room was already written.
            if (reservation .rooms == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(reservation .rooms.size());
                for (com.melsalix.cubanacan.presentation.model.reserve.RoomRequest roomRequest : reservation .rooms) {
                    // Passing the same identityMap down keeps rooms and their occupants in one
                    // numbering with this reservation.
                    com.melsalix.cubanacan.presentation.model.reserve.RoomRequest$$Parcelable.write(roomRequest, parcel, flags, identityMap);
                }
            }
            // The strings may be null. The order of the writes from here on is the wire order, and
            // it must match the reads in read one to one.
            parcel .writeString(reservation .code);
            parcel .writeString(reservation .titularEmail);
            parcel .writeInt(reservation .hotelId);
            parcel .writeString(reservation .titularName);
            parcel .writeString(reservation .titularAddress);
            parcel .writeString(reservation .titularCountry);
            parcel .writeString(reservation .password);
            parcel .writeString(reservation .checkIn);
            parcel .writeString(reservation .titularLanguaje);
            parcel .writeString(reservation .paymentMethod);
            parcel .writeString(reservation .checkOut);
            parcel .writeString(reservation .email);
            parcel .writeString(reservation .titularLastName);
        }
    }

    public com.melsalix.cubanacan.presentation.model.reserve.Reservation getParcel() {
        return reservation$$0;
    }

    /**
     * Mirrors write: it reads the key, resolves a back-reference if the key is known, and
     * otherwise builds a new Reservation field by field.
     */
    public static com.melsalix.cubanacan.presentation.model.reserve.Reservation read(Parcel parcel, IdentityCollection identityMap) {
        com.melsalix.cubanacan.presentation.model.reserve.Reservation existing;
        int key = parcel .readInt();
        // A known key returns the instance built earlier in this same read; a key still marked
        // reserved is reported as an instance loop.
        if (identityMap .containsKey(key)) {
            if (identityMap .isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            existing = ((com.melsalix.cubanacan.presentation.model.reserve.Reservation) identityMap .get(key));
        } else {
            // The empty reservation enters the collection before its rooms are read, so the
            // collection already holds it while the nested reads run.
            int reservedKey = identityMap .reserve();
            com.melsalix.cubanacan.presentation.model.reserve.Reservation reservation;
            reservation = new com.melsalix.cubanacan.presentation.model.reserve.Reservation();
            identityMap .put(reservedKey, reservation);
            // Any negative count yields a null list and 0 yields an empty one. Otherwise the list
            // is presized to the count and each entry is delegated to
            // RoomRequest$$Parcelable.read. For example, 2 reads exactly two room encodings before
            // the code string.
            int roomCount = parcel .readInt();
            ArrayList<com.melsalix.cubanacan.presentation.model.reserve.RoomRequest> rooms;
            if (roomCount < 0) {
                rooms = null;
            } else {
                rooms = new ArrayList<com.melsalix.cubanacan.presentation.model.reserve.RoomRequest>(roomCount);
                for (int index = 0; index <roomCount; index ++) {
                    com.melsalix.cubanacan.presentation.model.reserve.RoomRequest roomRequest;
                    roomRequest = com.melsalix.cubanacan.presentation.model.reserve.RoomRequest$$Parcelable.read(parcel, identityMap);
                    rooms .add(roomRequest);
                }
            }
            // This replaces the default empty list from the field initializer with the rebuilt
            // ArrayList, or with null.
            reservation .rooms = rooms;
            reservation .code = parcel .readString();
            reservation .titularEmail = parcel .readString();
            // hotelId is the only int among the scalars, so this read must stay between
            // titularEmail and titularName, matching write.
            reservation .hotelId = parcel .readInt();
            reservation .titularName = parcel .readString();
            reservation .titularAddress = parcel .readString();
            reservation .titularCountry = parcel .readString();
            reservation .password = parcel .readString();
            reservation .checkIn = parcel .readString();
            reservation .titularLanguaje = parcel .readString();
            reservation .paymentMethod = parcel .readString();
            reservation .checkOut = parcel .readString();
            reservation .email = parcel .readString();
            reservation .titularLastName = parcel .readString();
            // Registering under the key from the parcel lets later back-references with that
            // number return this instance.
            identityMap .put(key, reservation);
            return reservation;
        }
        return existing;
    }

    /**
     * 0 means no file descriptors are carried.
     */
    public int describeContents() {
        return  0;
    }

}
