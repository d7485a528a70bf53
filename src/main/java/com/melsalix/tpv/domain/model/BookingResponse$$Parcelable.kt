/*
 * Flattens a BookingResponse into an Android Parcel and rebuilds it. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and call the static write and read. Those handle the
 * booking codes and the operation mode directly, and pass the nested PaymentResponse and
 * PaymentMethod to their own write and read with the same cache. read must take values in the
 * order write puts them: id, booking codes, payment response, payment method, then operation mode.
 */
package com.melsalix.tpv.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `BookingResponse$$Parcelable`(private val bookingResponse: BookingResponse?) : Parcelable, ParcelWrapper<BookingResponse> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(bookingResponse, dest, flags, IdentityCollection())
    }

    override fun getParcel(): BookingResponse? {
        return bookingResponse
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`BookingResponse$$Parcelable`> = object : Parcelable.Creator<`BookingResponse$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `BookingResponse$$Parcelable`? {
                return `BookingResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`BookingResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(bookingResponse: BookingResponse?, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // An instance already in the cache writes only its earlier id and nothing more, and
            // read turns that id back into the object it already built.
            var existingId: Int = cache.getKey(bookingResponse)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            val id: Int = cache.put(bookingResponse)
            parcel.writeInt(id)
            // Fields are reached by their string names, so renaming a BookingResponse property
            // means changing this call and the matching setField call.
            val bookingCodesCollection: Collection<String>? = InjectionUtil.getField<Collection<String>>(InjectionUtil.GenericType<Collection<String>>(), BookingResponse::class.java, bookingResponse, "bookingCodes")
            // The count also serves as a null marker: null writes -1, an empty list writes 0, and
            // ["A","B"] writes 2 followed by the two strings.
            if (bookingCodesCollection == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(bookingCodesCollection.size)
                for (element in bookingCodesCollection) {
                    parcel.writeString(element)
                }
            }
            `PaymentResponse$$Parcelable`.write(InjectionUtil.getField<PaymentResponse>(PaymentResponse::class.java, BookingResponse::class.java, bookingResponse, "paymentResponse"), parcel, flags, cache)
            `PaymentMethod$$Parcelable`.write(InjectionUtil.getField<PaymentMethod>(PaymentMethod::class.java, BookingResponse::class.java, bookingResponse, "paymentMethod"), parcel, flags, cache)
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, BookingResponse::class.java, bookingResponse, "paymentOperationMode"))
        }

        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): BookingResponse? {
            val id: Int = parcel.readInt()
            if (cache.containsKey(id)) {
                // An id that is still reserved belongs to an object whose reading has not
                // finished, so reading stops with this exception instead of returning a half-built
                // object.
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cache.get(id) as BookingResponse?
            }
            val reservation: Int = cache.reserve()
            val bookingResponse = BookingResponse()
            cache.put(reservation, bookingResponse)
            var bookingCodesCollection: MutableCollection<String?>? = null
            val bookingCodesCollectionSize: Int = parcel.readInt()
            // Mirrors the marker from write: a negative size leaves the collection null, and zero
            // gives an empty list.
            if (bookingCodesCollectionSize >= 0) {
                bookingCodesCollection = mutableListOf()
                for (i in 0 until bookingCodesCollectionSize) {
                    bookingCodesCollection.add(parcel.readString())
                }
            }
            InjectionUtil.setField(BookingResponse::class.java, bookingResponse, "bookingCodes", bookingCodesCollection)
            InjectionUtil.setField(BookingResponse::class.java, bookingResponse, "paymentResponse", `PaymentResponse$$Parcelable`.read(parcel, cache))
            InjectionUtil.setField(BookingResponse::class.java, bookingResponse, "paymentMethod", `PaymentMethod$$Parcelable`.read(parcel, cache))
            InjectionUtil.setField(BookingResponse::class.java, bookingResponse, "paymentOperationMode", parcel.readString())
            // Stores the finished object under the id read from the parcel, which is the key that
            // later back-references in the same cache look up.
            cache.put(id, bookingResponse)
            return bookingResponse
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
