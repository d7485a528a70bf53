/*
 * Converts a DataRoomRequest to and from an Android Parcel so it can cross component boundaries.
 * The wrapper holds one instance. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. RoomRequest$$Parcelable calls
 * those same static methods directly, passing its own shared collection, when it flattens a room's
 * roomings list. Each instance is encoded as an int key, followed on first sight only by its nine
 * fields in a fixed order that read must consume in exactly the same order.
 */
package com.melsalix.cubanacan.presentation.model.reserve;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DataRoomRequest$$Parcelable
    implements Parcelable, ParcelWrapper<com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest>
{

    private com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest dataRoomRequest$$0;
    /**
     * Android looks up a static field named CREATOR to rebuild these wrappers. Each
     * createFromParcel call decodes one top-level graph with its own identity collection, so keys
     * from one parcel never resolve to objects from another.
     */
    public final static Parcelable.Creator<DataRoomRequest$$Parcelable> CREATOR = new Creator<DataRoomRequest$$Parcelable>() {


        public DataRoomRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new DataRoomRequest$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public DataRoomRequest$$Parcelable[] newArray(int size) {
            return new DataRoomRequest$$Parcelable[size] ;
        }

    }
    ;

    public DataRoomRequest$$Parcelable(com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest dataRoomRequest) {
        dataRoomRequest$$0 = dataRoomRequest;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection for each call means shared instances are detected only within this one
        // write.
        write(dataRoomRequest$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest dataRoomRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written in this pass. Otherwise only its key
        // is emitted as a back-reference, so a request listed twice in one graph is written once
        // and read back as the same object.
        int key = identityMap .getKey(dataRoomRequest);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            // The key assigned by put goes first so that read can register the object under the
            // same number before its fields follow.
            parcel .writeInt(identityMap .put(dataRoomRequest));
            parcel .writeInt(dataRoomRequest .principalCountryId);
            parcel .writeString(dataRoomRequest .principalFirstname);
            parcel .writeString(dataRoomRequest .principalCountry);
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel .writeInt(dataRoomRequest .inValidate?1:0);
            parcel .writeString(dataRoomRequest .requirements);
            parcel .writeString(dataRoomRequest .principalTitleTex);
            parcel .writeInt(dataRoomRequest .smoking?1:0);
            parcel .writeString(dataRoomRequest .principalLastname);
            parcel .writeString(dataRoomRequest .principalTitle);
        }
    }

    public com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest getParcel() {
        return dataRoomRequest$$0;
    }

    public static com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest read(Parcel parcel, IdentityCollection identityMap) {
        com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest existing;
        int key = parcel .readInt();
        // A key already in the collection means the writer emitted a back-reference. A key still
        // marked reserved is reported as an instance loop instead of being returned.
        if (identityMap .containsKey(key)) {
            if (identityMap .isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            existing = ((com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest) identityMap .get(key));
        } else {
            // The empty object enters the collection under a reserved slot before any field is
            // read. Once all fields are set, it is stored again under the key taken from the
            // parcel, so later back-references with that number resolve to this instance.
            int reservedKey = identityMap .reserve();
            com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest dataRoomRequest;
            dataRoomRequest = new com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest();
            identityMap .put(reservedKey, dataRoomRequest);
            // Fields are read in exactly the order write produced them. Adding, removing or
            // swapping a field on one side only would shift every later value.
            dataRoomRequest .principalCountryId = parcel .readInt();
            dataRoomRequest .principalFirstname = parcel .readString();
            dataRoomRequest .principalCountry = parcel .readString();
            dataRoomRequest .inValidate = (parcel .readInt() == 1);
            dataRoomRequest .requirements = parcel .readString();
            dataRoomRequest .principalTitleTex = parcel .readString();
            dataRoomRequest .smoking = (parcel .readInt() == 1);
            dataRoomRequest .principalLastname = parcel .readString();
            dataRoomRequest .principalTitle = parcel .readString();
            identityMap .put(key, dataRoomRequest);
            return dataRoomRequest;
        }
        return existing;
    }

    /**
     * 0 means the flattened data carries no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

}
