/*
 * Moves a PaymentResponse across an Android Parcel one field at a time and rebuilds it on the
 * other side. writeToParcel and CREATOR each open a fresh IdentityCollection. The static write and
 * read can also run with a cache already in use by an enclosing object, as BookingResponse's do.
 * An instance already in the cache is written as its id alone. Every field is a string except
 * totalAmount, which comes after a presence marker. read must take the values in the same order
 * write puts them, and that order is not the declaration order in PaymentResponse.
 */
package com.melsalix.tpv.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `PaymentResponse$$Parcelable`(private val paymentResponse: PaymentResponse?) : Parcelable, ParcelWrapper<PaymentResponse> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(paymentResponse, dest, flags, IdentityCollection())
    }

    override fun getParcel(): PaymentResponse? {
        return paymentResponse
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`PaymentResponse$$Parcelable`> = object : Parcelable.Creator<`PaymentResponse$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PaymentResponse$$Parcelable`? {
                return `PaymentResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`PaymentResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(paymentResponse: PaymentResponse?, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // A repeated instance costs only its id, and read maps that id back to the same
            // object, so one instance in the graph stays one instance after reading.
            var existingId: Int = cache.getKey(paymentResponse)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            val id: Int = cache.put(paymentResponse)
            parcel.writeInt(id)
            // The write order starts with merchantSignature, not totalAmount, and any change to
            // the order here must be mirrored in read.
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PaymentResponse::class.java, paymentResponse, "merchantSignature"))
            // javaObjectType requests the boxed Double class, which matches the nullable Double?
            // property.
            val totalAmount: Double? = InjectionUtil.getField<Double>(Double::class.javaObjectType, PaymentResponse::class.java, paymentResponse, "totalAmount")
            // A null amount writes only -1, while 12.5 writes 1 and then 12.5, so the number of
            // values that follow depends on the marker.
            if (totalAmount == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(totalAmount)
            }
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PaymentResponse::class.java, paymentResponse, "orderNumber"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PaymentResponse::class.java, paymentResponse, "currencyTpvCode"))
            // totalAmountInCents travels as its own string and is not derived from totalAmount
            // here.
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PaymentResponse::class.java, paymentResponse, "totalAmountInCents"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PaymentResponse::class.java, paymentResponse, "clientSignature"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PaymentResponse::class.java, paymentResponse, "language"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PaymentResponse::class.java, paymentResponse, "confirmUrl"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PaymentResponse::class.java, paymentResponse, "dispatchUrl"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PaymentResponse::class.java, paymentResponse, "paymentHolder"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PaymentResponse::class.java, paymentResponse, "merchantName"))
        }

        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): PaymentResponse? {
            val id: Int = parcel.readInt()
            if (cache.containsKey(id)) {
                // A reserved id means the object it names has not finished reading, so reading
                // stops with this exception instead of handing out a partly filled object.
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cache.get(id) as PaymentResponse?
            }
            val reservation: Int = cache.reserve()
            val paymentResponse = PaymentResponse()
            cache.put(reservation, paymentResponse)
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "merchantSignature", parcel.readString())
            var totalAmountValue: Double? = null
            // A negative marker means the amount was written as null
            val nullMarker: Int = parcel.readInt()
            // Any non-negative marker counts as present, although write only ever writes 1.
            if (nullMarker >= 0) {
                totalAmountValue = parcel.readDouble()
            }
            // The field is set even when no amount was written, which leaves totalAmount null.
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "totalAmount", totalAmountValue)
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "orderNumber", parcel.readString())
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "currencyTpvCode", parcel.readString())
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "totalAmountInCents", parcel.readString())
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "clientSignature", parcel.readString())
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "language", parcel.readString())
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "confirmUrl", parcel.readString())
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "dispatchUrl", parcel.readString())
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "paymentHolder", parcel.readString())
            InjectionUtil.setField(PaymentResponse::class.java, paymentResponse, "merchantName", parcel.readString())
            // Registers the finished object under the id from the parcel, so later back-references
            // that share this cache resolve to it.
            cache.put(id, paymentResponse)
            return paymentResponse
        }
    }

    /**
     * Zero tells Android that the flattened data holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
