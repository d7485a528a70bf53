/*
 * Turns a RoomReservacion from a notification, together with the customer's Account, into a
 * Reservation request in the reserve model. The account fills the holder fields, the two dates
 * become day strings, and each Room becomes a RoomRequest whose key and value pairs are split into
 * an id and display text. Guest details are copied into the reserve package's own DataRoomRequest,
 * which has the same simple name as the notification one.
 */
package com.melsalix.cubanacan.presentation.model.mapper;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.presentation.model.notification.DataRoomRequest;
import com.melsalix.cubanacan.presentation.model.notification.Room;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;
import com.melsalix.cubanacan.presentation.model.notification.Servicio;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.model.reserve.RoomRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class RoomReservacionDataMapper {
    /**
     * Returns null for a null reservation. Otherwise account must be non-null and getRooms() must
     * return a list, because both are read without checks.
     */
    public static Reservation transform(RoomReservacion roomReservacion, Account account) {

        if (roomReservacion != null) {

            Reservation reservation = new Reservation();

            reservation.setTitularLanguaje(account.getLanguage());
            reservation.setTitularName(account.getName());
            reservation.setTitularLastName(account.getLastname());
            reservation.setTitularEmail(account.getEmail());
            reservation.setTitularAddress(account.getAddress());
            reservation.setTitularCountry(String.valueOf(account.getCountry()));

            // Check-in and check-out are epoch milliseconds at the start of a day in Cuba, written
            // back as yyyy-MM-dd in Cuba's zone, whatever the device's zone.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            dateFormatter.setTimeZone(TimeZone.getTimeZone("Cuba"));
            // The Calendars only wrap the stored milliseconds, and their default zone has no
            // effect because the formatter's zone decides which day is printed. For example, an
            // instant at midnight UTC prints as the previous day, since Cuba is behind UTC.
            Calendar dateIn1 = Calendar.getInstance(), dateOut1 = Calendar.getInstance();

            dateIn1.setTimeInMillis(roomReservacion.getCheckInDate());
            dateOut1.setTimeInMillis(roomReservacion.getCheckOutDate());

            reservation.setCheckIn(dateFormatter.format(dateIn1.getTime()));
            reservation.setCheckOut(dateFormatter.format(dateOut1.getTime()));

            // Rooms are added to the request in the same order they have in the reservation.
            for (Room r : roomReservacion.getRooms()) {
                RoomRequest rr = new RoomRequest();

                rr.setAdults(r.getAdultOccupancy());

                // Child ages, meal plan, amenities, room type and roomings are each optional, and
                // each is skipped when null, so those request fields are left unset.
                if (r.getChildrenAges() != null) {
                    for (Integer i : r.getChildrenAges()) {
                        rr.getChildrenAges().add(i);
                    }
                }

                if (r.getMealPlan() != null) {
                    rr.setMealPlanId(r.getMealPlan().getKey());
                    rr.setMealPlanName(r.getMealPlan().getValue());
                }

                if (r.getAmenities() != null) {
                    // Each amenity adds its key and its text in the same step, so position i in
                    // both lists refers to the same service.
                    for (Servicio s : r.getAmenities()) {
                        rr.getOptionalServices().add(s.getKey());
                        rr.getOptionalServicesText().add(s.getValue());
                    }
                }

                if (r.getRoomType() != null) {
                    rr.setRoomTypeId(r.getRoomType().getKey());
                    rr.setRoomName(r.getRoomType().getValue());
                }

                if (r.getRoomings() != null) {
                    for (DataRoomRequest rr2 : r.getRoomings()) {
                        com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest dataRoomRequest = new com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest();
                        if (rr2.getPrincipalCountry() != null) {
                            dataRoomRequest.setPrincipalCountry(rr2.getPrincipalCountry().getValue());
                            dataRoomRequest.setPrincipalCountryId(rr2.getPrincipalCountry().getKey());
                        }

                        // The same title is stored in both the text field and the plain title
                        // field.
                        dataRoomRequest.setPrincipalTitleTex(rr2.getPrincipalTitle());
                        dataRoomRequest.setPrincipalTitle(rr2.getPrincipalTitle());
                        dataRoomRequest.setSmoking(rr2.isSmoking());
                        dataRoomRequest.setPrincipalFirstname(rr2.getPrincipalFirstname());
                        dataRoomRequest.setPrincipalLastname(rr2.getPrincipalLastname());
                        dataRoomRequest.setRequirements(rr2.getRequirements());

                        rr.getRoomings().add(dataRoomRequest);
                    }
                }

                reservation.getRooms().add(rr);
            }
            return reservation;
        }
        return null;
    }
}
