/*
 * Lets a PaymentMethod travel in an Android Parcel using Parceler's identity map. writeToParcel
 * and createFromParcel each start a new IdentityCollection, and the write and read pair put and
 * take one int per instance, which is its id in that map.
 */
package com.melsalix.tpv.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * PaymentMethod has no fields, so only its identity id goes into the parcel.
 */
class `PaymentMethod$$Parcelable`(private val paymentMethod: PaymentMethod?) : Parcelable, ParcelWrapper<PaymentMethod> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(paymentMethod, dest, flags, IdentityCollection())
    }

    override fun getParcel(): PaymentMethod? {
        return paymentMethod
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`PaymentMethod$$Parcelable`> = object : Parcelable.Creator<`PaymentMethod$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PaymentMethod$$Parcelable`? {
                return `PaymentMethod$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`PaymentMethod$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(paymentMethod: PaymentMethod?, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // getKey answers -1 for an instance not yet written; otherwise only the earlier id
            // goes out, so two references to one object read back as one object.
            val existingId: Int = cache.getKey(paymentMethod)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            // put assigns the instance its id and returns it; no field data follows because the
            // class has none.
            parcel.writeInt(cache.put(paymentMethod))
        }

        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): PaymentMethod? {
            val id: Int = parcel.readInt()
            if (cache.containsKey(id)) {
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cache.get(id) as PaymentMethod?
            }
            // An unseen id means a new empty instance, cached under that id so later repeats of it
            // return this one.
            val paymentMethod = PaymentMethod()
            cache.put(id, paymentMethod)
            return paymentMethod
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
