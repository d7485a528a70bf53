/*
 * Fetches a user's reservations, cancels a booking, and reads a tax value and the server time from
 * remote services, running each Retrofit call synchronously. Every method gets its client from the
 * ServiceGenerator singleton, executes the call and accepts only HTTP 200. Any other status
 * becomes an IOException whose message is the error body text, or "No Error Body" when there is
 * none. Reservations and cancellation use the migration ReservationsService, while tax and time
 * use the other ReservationsService.
 */
package com.melsalix.cubanacan.network.retrofit.repository.migration

import android.content.Context

import com.melsalix.cubanacan.domain.model.Account
import com.melsalix.cubanacan.domain.repository.ReservationsRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator
import com.melsalix.cubanacan.network.retrofit.service.ReservationsService
import com.melsalix.cubanacan.network.retrofit.service.migration.ReservationsService as MigrationReservationsService
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion
import com.melsalix.cubanacan.presentation.model.notification.migration.RoomReservationRaw
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.repository.ParentRepository

import java.io.IOException

class ReservationsRepositoryCloudImpl(context: Context) : ParentRepository(context), ReservationsRepositoryCloud {


    @Throws(IOException::class)
    override fun getReservations(account: Account) : List<RoomReservacion>? {

        val client = ServiceGenerator.getInstance().createService(MigrationReservationsService::class.java)
        // execute() blocks the calling thread until the server answers or the connection fails.
        val response = client.getReservations(account.id).execute()
        return when (response.code()) {
            // A 200 with no body or no elements list yields null rather than an empty list; any
            // other 2xx code, such as 204, still reaches the throwing branch.
            200 -> response?.body()?.elements?.let { elements ->
                val params = listOf(account.id)
                // One registered mapper converts every raw reservation of the list
                require(MapperFactory.dictionary.containsKey(RoomReservationRaw::class to RoomReservacion::class)) {
                    "Missing mapper for ${RoomReservationRaw::class} to ${RoomReservacion::class}"
                }
                // The dictionary is keyed by the source and target class pair; the cast is
                // unchecked, so the mapper's real types are never verified here.
                @Suppress("UNCHECKED_CAST")
                val mapper = MapperFactory.dictionary[RoomReservationRaw::class to RoomReservacion::class]
                        as Mapper<RoomReservationRaw, RoomReservacion>
                // Every raw element is mapped with the same params list holding only account.id,
                // so the result keeps the count and order of elements.
                elements.map {
                    mapper.map(it, params)
                }
            }
            else -> {
                throw IOException(if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body")
            }
        }
    }

    @Throws(IOException::class)
    override fun cancelarReservacion(cancelarReservacion: CancelarReservacion, account: Account)
            : Boolean? {
        val client = ServiceGenerator.getInstance().createService(MigrationReservationsService::class.java)
        val response = client.cancelReservation(cancelarReservacion).execute()
        return when (response.code()) {
            // Only a bookingState exactly equal to "CANCELED" gives true; any other state, or a
            // missing body (null == "CANCELED"), gives false, so this branch never returns null.
            200 -> response.body()?.bookingState == "CANCELED"
            else -> {
                throw IOException(if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body")
            }
        }
    }

    @Throws(IOException::class)
    override fun getTax(): Double? {

        val client = ServiceGenerator.getInstance().createService(ReservationsService::class.java)
        val response = client.getTax().execute()
        return when (response.code()) {
            // The tax body is returned unchanged, and an empty 200 response yields null.
            200 -> response?.body()
            else -> {
                throw IOException(if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body")
            }
        }
    }

    @Throws(IOException::class)
    override fun getTimeServer() : String? {
        val client = ServiceGenerator.getInstance().createService(ReservationsService::class.java)
        val response = client.getTimeServer().execute()

        return when (response.code()) {
            200 -> response?.body()
            else -> {
                throw IOException(if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body")
            }
        }
    }
}
