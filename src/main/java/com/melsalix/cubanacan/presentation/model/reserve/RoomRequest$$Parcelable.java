/*
 * Encodes a RoomRequest into an Android Parcel and decodes it back, including its nested
 * DataRoomRequest occupants. It runs either on its own, through writeToParcel and the CREATOR with
 * a fresh IdentityCollection, or from Reservation$$Parcelable, which passes its shared collection
 * so identity keys stay consistent across a whole reservation. After the identity key come ten
 * fields in a fixed order. Nullable Integers and lists are each preceded by a marker int. read
 * mirrors write step by step, so any change to one must be made identically in the other.
 */
package com.melsalix.cubanacan.presentation.model.reserve;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RoomRequest$$Parcelable
    implements Parcelable, ParcelWrapper<com.melsalix.cubanacan.presentation.model.reserve.RoomRequest>
{

    private com.melsalix.cubanacan.presentation.model.reserve.RoomRequest roomRequest$$0;
    /**
     * Android looks up this field by name. Decoding a lone room starts its own identity numbering.
     */
    public final static Parcelable.Creator<RoomRequest$$Parcelable> CREATOR = new Creator<RoomRequest$$Parcelable>() {


        public RoomRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new RoomRequest$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public RoomRequest$$Parcelable[] newArray(int size) {
            return new RoomRequest$$Parcelable[size] ;
        }

    }
    ;

    public RoomRequest$$Parcelable(com.melsalix.cubanacan.presentation.model.reserve.RoomRequest roomRequest) {
        roomRequest$$0 = roomRequest;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(roomRequest$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.melsalix.cubanacan.presentation.model.reserve.RoomRequest roomRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this room has not been written in the current pass; any other key is written
        // alone as a back-reference.
        int key = identityMap .getKey(roomRequest);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            // The key from put is written first so read can register the room under the same
            // number.
            parcel .writeInt(identityMap .put(roomRequest));
            // A list uses a count prefix, with -1 for null. Each Integer entry then gets its own
            // marker: -1 for a null element, or 1 followed by the value. For example, [3, null]
            // writes 2, 1, 3, -1.
            if (roomRequest .optionalServices == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(roomRequest .optionalServices.size());
                for (Integer service : roomRequest .optionalServices) {
                    if (service == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(service);
                    }
                }
            }
            // A nullable Integer is written as -1 when null, or as 1 followed by its value. For
            // example, adults = 2 writes 1, 2, so null stays distinct from 0.
            if (roomRequest .adults == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(roomRequest .adults);
            }
            if (roomRequest .roomings == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(roomRequest .roomings.size());
                // Occupants go through DataRoomRequest$$Parcelable with the shared identityMap.
                // One DataRoomRequest placed in two rooms is therefore written in full once and as
                // a bare key the second time.
                for (com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest dataRoomRequest : roomRequest .roomings) {
                    com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest$$Parcelable.write(dataRoomRequest, parcel, flags, identityMap);
                }
            }
            if (roomRequest .optionalServicesText == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(roomRequest .optionalServicesText.size());
                // String entries need no per-element marker because Parcel.writeString already
                // encodes null.
                for (String text : roomRequest .optionalServicesText) {
                    parcel .writeString(text);
                }
            }
            if (roomRequest .mealPlanId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(roomRequest .mealPlanId);
            }
            if (roomRequest .roomTypeId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(roomRequest .roomTypeId);
            }
            parcel .writeString(roomRequest .roomName);
            // selected is written as 1 or 0.
            parcel .writeInt(roomRequest .selected?1:0);
            // childrenAges uses the same count-and-marker scheme as optionalServices. For example,
            // ages [5, 9] write 2, 1, 5, 1, 9.
            if (roomRequest .childrenAges == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(roomRequest .childrenAges.size());
                for (Integer age : roomRequest .childrenAges) {
                    if (age == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(age);
                    }
                }
            }
            parcel .writeString(roomRequest .mealPlanName);
        }
    }

    public com.melsalix.cubanacan.presentation.model.reserve.RoomRequest getParcel() {
        return roomRequest$$0;
    }

    /**
     * Reads the key first, resolves a back-reference if the key is known, and otherwise builds the
     * room from the ten fields in write's order.
     */
    public static com.melsalix.cubanacan.presentation.model.reserve.RoomRequest read(Parcel parcel, IdentityCollection identityMap) {
        com.melsalix.cubanacan.presentation.model.reserve.RoomRequest existing;
        int key = parcel .readInt();
        // A known key returns the instance built earlier in this read; a key still marked reserved
        // is reported as an instance loop.
        if (identityMap .containsKey(key)) {
            if (identityMap .isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            existing = ((com.melsalix.cubanacan.presentation.model.reserve.RoomRequest) identityMap .get(key));
        } else {
            // The empty room is placed in the collection before its occupants are read, then
            // stored under the parcel's key once every field is set.
            int reservedKey = identityMap .reserve();
            com.melsalix.cubanacan.presentation.model.reserve.RoomRequest roomRequest;
            roomRequest = new com.melsalix.cubanacan.presentation.model.reserve.RoomRequest();
            identityMap .put(reservedKey, roomRequest);
            // A negative count rebuilds a null list. Otherwise each element reads its marker
            // first, and reads a value only when the marker is not negative, matching write's -1
            // or 1 scheme.
            int serviceCount = parcel .readInt();
            ArrayList<Integer> optionalServices;
            if (serviceCount < 0) {
                optionalServices = null;
            } else {
                optionalServices = new ArrayList<Integer>(serviceCount);
                for (int index = 0; index <serviceCount; index ++) {
                    Integer service;
                    Integer value;
                    int flag = parcel .readInt();
                    if (flag < 0) {
                        value = null;
                    } else {
                        value = parcel .readInt();
                    }
                    service = value;
                    optionalServices .add(service);
                }
            }
            roomRequest .optionalServices = optionalServices;
            Integer adults;
            // Only the sign of the marker matters: any negative value gives null, and any other
            // value means an int follows.
            int adultsFlag = parcel .readInt();
            if (adultsFlag < 0) {
                adults = null;
            } else {
                adults = parcel .readInt();
            }
            roomRequest .adults = adults;
            // Each occupant is decoded by DataRoomRequest$$Parcelable.read with the shared
            // identityMap, so back-references to occupants seen earlier return those same objects.
            int roomingCount = parcel .readInt();
            ArrayList<com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest> roomings;
            if (roomingCount < 0) {
                roomings = null;
            } else {
                roomings = new ArrayList<com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest>(roomingCount);
                for (int index = 0; index <roomingCount; index ++) {
                    com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest dataRoomRequest;
                    dataRoomRequest = com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest$$Parcelable.read(parcel, identityMap);
                    roomings .add(dataRoomRequest);
                }
            }
            roomRequest .roomings = roomings;
            ArrayList<String> optionalServicesText;
            // A negative count yields null; otherwise exactly textCount strings are read, and null
            // strings come back as null entries.
            int textCount = parcel .readInt();
            if (textCount < 0) {
                optionalServicesText = null;
            } else {
                optionalServicesText = new ArrayList<String>(textCount);
                for (int index = 0; index <textCount; index ++) {
                    String text;
                    text = parcel .readString();
                    optionalServicesText .add(text);
                }
            }
            roomRequest .optionalServicesText = optionalServicesText;
            Integer mealPlanId;
            int mealPlanFlag = parcel .readInt();
            if (mealPlanFlag < 0) {
                mealPlanId = null;
            } else {
                mealPlanId = parcel .readInt();
            }
            roomRequest .mealPlanId = mealPlanId;
            Integer roomTypeId;
            int roomTypeFlag = parcel .readInt();
            if (roomTypeFlag < 0) {
                roomTypeId = null;
            } else {
                roomTypeId = parcel .readInt();
            }
            roomRequest .roomTypeId = roomTypeId;
            roomRequest .roomName = parcel .readString();
            // Only an int of exactly 1 restores true.
            roomRequest .selected = (parcel .readInt() == 1);
            ArrayList<Integer> childrenAges;
            int ageCount = parcel .readInt();
            if (ageCount < 0) {
                childrenAges = null;
            } else {
                childrenAges = new ArrayList<Integer>(ageCount);
                for (int index = 0; index <ageCount; index ++) {
                    Integer age;
                    Integer value;
                    int flag = parcel .readInt();
                    if (flag < 0) {
                        value = null;
                    } else {
                        value = parcel .readInt();
                    }
                    age = value;
                    childrenAges .add(age);
                }
            }
            roomRequest .childrenAges = childrenAges;
            roomRequest .mealPlanName = parcel .readString();
            // Registering under the parcel's key lets later back-references to this room resolve
            // to this instance.
            identityMap .put(key, roomRequest);
            return roomRequest;
        }
        return existing;
    }

    public int describeContents() {
        return  0;
    }

}
