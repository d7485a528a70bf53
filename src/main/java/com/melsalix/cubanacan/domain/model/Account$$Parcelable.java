/*
 * Writes an Account into an Android Parcel and rebuilds it, field by field, in one fixed order
 * that write and read must both keep. An IdentityCollection is passed through each call: write
 * sends a key before each instance and sends the fields only the first time, and read uses that
 * key to return an instance already rebuilt. writeToParcel and CREATOR each start with an empty
 * map, so keys mean something only within one parcel.
 */
package com.melsalix.cubanacan.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Account. A null boxed value is written as -1 and any other as 1 followed
 * by the value; read mirrors the field order of write.
 */
public class Account$$Parcelable
    implements Parcelable, ParcelWrapper<Account>
{

    private Account account$$0;
    public final static Parcelable.Creator<Account$$Parcelable> CREATOR = new Creator<Account$$Parcelable>() {

        public Account$$Parcelable createFromParcel(Parcel parcel) {
            return new Account$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Account$$Parcelable[] newArray(int size) {
            return new Account$$Parcelable[size];
        }
    };

    public Account$$Parcelable(Account account) {
        account$$0 = account;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(account$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Account account, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this account has not been written yet in this parcel; one already written goes
        // out as its key alone, with no fields.
        int identity = identityMap.getKey(account);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(account));
            if (account.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(account.id);
            }
            parcel.writeString(account.name);
            parcel.writeString(account.lastname);
            parcel.writeString(account.email);
            parcel.writeString(account.password);
            parcel.writeString(account.address);
            if (account.country == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(account.country);
            }
            parcel.writeString(account.language);
            parcel.writeString(account.photo);
        }
    }

    public Account getParcel() {
        return account$$0;
    }

    public static Account read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key seen before in this parcel returns the earlier instance, so references that were
        // shared before writing stay shared after reading.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Account) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Account account = new Account();
        // Registered before the fields are read, so nested reads meet this instance.
        identityMap.put(reservedKey, account);
        // Java evaluates the marker readInt before readLong, so the stream 1, 42 gives id 42, and
        // -1 gives null with nothing more read for this field.
        account.id = parcel.readInt() < 0 ? null : parcel.readLong();
        account.name = parcel.readString();
        account.lastname = parcel.readString();
        account.email = parcel.readString();
        account.password = parcel.readString();
        account.address = parcel.readString();
        account.country = parcel.readInt() < 0 ? null : parcel.readInt();
        account.language = parcel.readString();
        account.photo = parcel.readString();
        // Mapping the key from the stream to the finished account lets later back-references in
        // this parcel return it.
        identityMap.put(identity, account);
        return account;
    }

    /**
     * 0 tells Android that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
