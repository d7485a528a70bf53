/*
 * Declares remote hotel operations. These load all hotels, one by id, or those for a Tema, Marca
 * or Destino id. They also search availability, book with a promo value, and retry a booking, each
 * able to fail with IOException.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.domain.model.migration.RetryBooking;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.storage.model.Hotel;
import com.melsalix.tpv.domain.model.ReservationResponse;

import java.io.IOException;
import java.util.List;

public interface HotelesRepositoryCloud {

    List<Hotel> loadHoteles() throws IOException;

    Hotel loadHotel(int id) throws IOException;

    List<Hotel> loadHotelesFromTema(int idTema) throws IOException;

    List<Hotel> loadHotelesFromMarca(int idMarca) throws IOException;

    List<Hotel> loadHotelesFromDestino(int idDestino) throws IOException;

    /**
     * Unlike the loaders above, search results use the domain-model Hotel rather than the storage
     * model.
     */
    List<com.melsalix.cubanacan.domain.model.Hotel> searchHoteles(SearchAvailability searchAvailability) throws IOException;

    ReservationResponse reservar(Reservation reservation, int promo) throws IOException;

    /**
     * Takes a RetryBooking and returns the same ReservationResponse type as reservar.
     */
    ReservationResponse retryBooking(RetryBooking retryBooking) throws IOException;
}
