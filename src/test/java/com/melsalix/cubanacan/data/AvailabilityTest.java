/*
 * Runs availability searches and bookings through the presenters against the rule's server, with a
 * logged-in session set up before each test. Each presenter gets a Screen, passed as its view
 * interface through as, and the test awaits the callback it names to read the result. Dates are
 * built as whole days from today. Further tests feed the room mapper raw prices and compare
 * criteria objects directly.
 */
package com.melsalix.cubanacan.data;

import android.content.Context;

import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Criteria;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.MealPlan;
import com.melsalix.cubanacan.network.retrofit.repository.ReservationsRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.reserve.*;
import com.melsalix.cubanacan.presentation.model.search.CriteriaResult;
import com.melsalix.cubanacan.presentation.model.search.Room;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.presenter.*;
import com.melsalix.cubanacan.presentation.presenter.impl.*;
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory;
import com.melsalix.cubanacan.storage.model.Account;
import com.melsalix.cubanacan.storage.model.migration.CriteriaPriceRaw;
import com.melsalix.cubanacan.storage.model.migration.HotelRoomTypeRaw;
import com.melsalix.cubanacan.storage.model.migration.RoomAvailabilityRaw;
import com.melsalix.cubanacan.storage.model.migration.SearchCriteriaPriceRaw;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.HotelesRepositoryStorageImpl;
import com.melsalix.tpv.domain.model.ReservationResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static com.melsalix.cubanacan.data.CatalogueTest.names;
import static com.melsalix.cubanacan.data.Screen.EXECUTOR;
import static com.melsalix.cubanacan.data.Screen.MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Searching availability (one offer per room type and requested room, priced with its cheapest meal plan) and booking.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailabilityTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One cloud repository serves the searches, the booking and the room count checked after it.
     */
    private final HotelesRepositoryCloudImpl cloud = new HotelesRepositoryCloudImpl(app);

    @Before
    public void logIn() {
        // Runs before every test, so each search and booking is made as a logged-in user.
        Screen.logIn();
    }

    @Test
    public void searchPricesEachRequestedRoomForTheStay() {
        // Havana, 3 nights a month ahead: two adults, and two adults with a child of 6.
        List<Hotel> hotels = search(1, 30, 33, room(2), room(2, 6)).await("onSearchHotelsSuccessful");
        assertEquals(List.of("Hotel Malecon Azul", "Hotel Plaza Vieja"), names(hotels, Hotel::getName));
        Hotel malecon = hotels.get(0);
        assertEquals("EUR", malecon.getCurrency());
        // 3 x (room + meal plan per adult and child): Standard 90, Junior Suite 160; BB 12/6 a guest.
        assertEquals(List.of(342.0, 360.0, 552.0, 570.0), names(malecon.getRooms(), r -> r.getBasePrice()));
        // The hotel's from price is its cheapest room, 342.
        assertEquals(342.0, malecon.getFromPrice(), 0);
        // Rooms follow type, then group, so index 1 is the Standard for the family.
        var family = malecon.getRooms().get(1);
        assertEquals("Standard", family.getRoomName());
        assertEquals(List.of(6), family.getCriteria().getChildrenAges());
        // Half board costs 3 x (13 x 2 + 6) more than bed and breakfast.
        assertEquals(List.of(0.0, 96.0), names(family.getMealPlans(), MealPlan::getPrice));
        assertEquals(4, (int) family.getAvailability());

        // No Havana room takes four adults; a stay that ends as it starts is refused.
        assertTrue(search(1, 30, 33, room(4)).<List<Hotel>>await("onSearchHotelsSuccessful").isEmpty());
        // Check-in equal to check-out, 0 nights, goes to the exception callback.
        assertTrue(search(1, 30, 30, room(2)).<Exception>await("onSearchHotelsException").getMessage().contains("nights"));
    }

    @Test
    public void theCheapestMealPlanPricesTheRoomWhereverItIsListed() {
        // Arena Blanca lists all inclusive first; its Deluxe Garden takes 15% off 3-night stays.
        Hotel arena = search(2, 30, 33, room(2)).<List<Hotel>>await("onSearchHotelsSuccessful").get(0);
        // The Deluxe Garden is priced from half board, the cheapest plan, although all inclusive
        // is listed first. All inclusive adds 127.5.
        assertEquals(List.of(382.5, 690.0), names(arena.getRooms(), r -> r.getBasePrice()));
        assertEquals(List.of("ALL", "HB"), names(arena.getRooms().get(0).getMealPlans(), MealPlan::getCode));
        assertEquals(List.of(127.5, 0.0), names(arena.getRooms().get(0).getMealPlans(), MealPlan::getPrice));
        assertEquals(382.5, arena.getFromPrice(), 0);
        assertTrue(arena.getAllInclusive());
    }

    @Test
    public void bookingOpensAPaymentOrderThatCanBeAskedForAgain() throws Exception {
        // Stored accounts are cleared so the booking starts with none saved.
        StandInServerRule.clearStored(Account.class);
        AccountRepositoryStorageImpl accounts = new AccountRepositoryStorageImpl(app);
        Screen s = new Screen();
        new ReservarHabitacionesPresenterImpl(EXECUTOR, MAIN, s.as(ReservarHabitacionesActivityPresenter.View.class), cloud, accounts)
                .reservarHabitaciones(reservation(40, "Ana Diaz", "Luis Diaz"));
        ReservationResponse booked = s.await("onReservarHabitacionesSuccessful");
        // 2 Double rooms x 2 nights x (75 + 2 x 10 for breakfast), plus the channel's 3% for card payments.
        assertEquals(391.4, booked.getPrice(), 1e-9);

        Screen p = new Screen();
        PagarActivityPresenter pay = new PagarActivityPresenterImpl(EXECUTOR, MAIN, p.as(PagarActivityPresenter.View.class),
                new ReservationsRepositoryCloudImpl(app), cloud, accounts);
        // Asking again with the booking's reference code opens a new payment order at the same
        // price with a different id.
        pay.retryReservarHabitaciones(List.of(booked.getReferenceCode()));
        ReservationResponse retried = p.await("onReservarHabitacionesSuccessful");
        assertEquals(booked.getPrice(), retried.getPrice(), 0);
        assertNotEquals(booked.getId(), retried.getId());

        // 2 of the 6 Double rooms are taken those nights; an unknown code cannot be paid.
        Hotel plaza = cloud.searchHoteles(wanted(1, 40, 42, room(2))).get(1);
        assertEquals(4, (int) plaza.getRooms().get(0).getAvailability());
        // A code that matches no booking goes to the exception callback.
        pay.retryReservarHabitaciones(List.of("BK000"));
        p.await("onReservarHabitacionesException");
    }

    /** A room type offered in several groups of guests is priced from the cheapest meal plan of any group. */
    @Test
    public void aRoomTypeIsPricedFromItsCheapestPlanInAnyGroup() {
        RoomAvailabilityRaw raw = new RoomAvailabilityRaw();
        raw.setHotelRoomType(new HotelRoomTypeRaw());
        // The first group's cheapest plan is 95 and the second's is 100, so the room's base price
        // is 95.
        raw.setSearchCriteriaPrices(List.of(group(120.0, 95.0), group(100.0)));
        assertEquals(95.0, MapperFactory.Companion.run(raw, com.melsalix.cubanacan.domain.model.Room.class).getBasePrice(), 0);
    }

    /** Rooms' criteria match, hash and sort by their text, also without children's ages. */
    @Test
    public void criteriaMatchHashAndSortByTheirText() {
        // Two criteria with nothing set are still equal.
        assertEquals(new Criteria(), new Criteria());
        CriteriaResult two = result(2), alsoTwo = result(2), one = result(1);
        // Criteria with the same text are equal and hash alike, so the set keeps one.
        assertEquals(1, new HashSet<>(List.of(two, alsoTwo)).size());
        assertEquals(0, two.compareTo(alsoTwo));
        // The order must be antisymmetric: 2 adults against 1 has the opposite sign of 1 against
        // 2.
        assertEquals(-Integer.signum(two.compareTo(one)), Integer.signum(one.compareTo(two)));
    }

    private static SearchCriteriaPriceRaw group(Double... prices) {
        SearchCriteriaPriceRaw group = new SearchCriteriaPriceRaw();
        List<CriteriaPriceRaw> plans = new ArrayList<>();
        // Makes one meal plan per price, in the given order.
        for (Double price : prices) {
            CriteriaPriceRaw plan = new CriteriaPriceRaw();
            plan.setPrice(price);
            plans.add(plan);
        }
        group.setCriteriaPrices(plans);
        return group;
    }

    private static CriteriaResult result(int adults) {
        Criteria criteria = new Criteria();
        criteria.setAdults(adults);
        // Every result gets the child age 6 in a mutable list, so only the adults differ.
        criteria.setChildrenAges(new ArrayList<>(List.of(6)));
        CriteriaResult result = new CriteriaResult();
        result.setCriteria(criteria);
        return result;
    }

    /**
     * The Screen is returned unawaited, so the caller names the callback it expects.
     */
    private Screen search(int location, int inDays, int outDays, Room... rooms) {
        Screen s = new Screen();
        new SearchAvailabilityPresenterImpl(EXECUTOR, MAIN, s.as(SearchAvailabilityPresenter.View.class),
                cloud, new HotelesRepositoryStorageImpl(app)).searchHotels(wanted(location, inDays, outDays, rooms));
        return s;
    }

    private static SearchAvailability wanted(int location, int inDays, int outDays, Room... rooms) {
        SearchAvailability wanted = new SearchAvailability();
        wanted.setLocation(location);
        // LocalDate.toString gives ISO dates, always ahead of today by the given days.
        wanted.setCheckInDate(LocalDate.now().plusDays(inDays).toString());
        wanted.setCheckOutDate(LocalDate.now().plusDays(outDays).toString());
        wanted.initialice();
        // Whatever rooms initialice put in are dropped, so only the given rooms are searched.
        wanted.getRooms().clear();
        wanted.getRooms().addAll(List.of(rooms));
        return wanted;
    }

    private static Room room(int adults, Integer... childrenAges) {
        Room room = new Room();
        room.setAdults(adults);
        // Copied into a mutable list; with no ages it is empty.
        room.setChildrenAges(new ArrayList<>(List.of(childrenAges)));
        return room;
    }

    /** 2 nights' bed and breakfast at Hotel Plaza Vieja, a Double room for two adults per guest named. */
    static Reservation reservation(int inDays, String... holders) {
        Reservation r = new Reservation();
        // Hotel 2, room type 201 and meal plan 1 are the Double with bed and breakfast that the
        // booking test prices.
        r.setHotelId(2);
        r.setCheckIn(LocalDate.now().plusDays(inDays).toString());
        r.setCheckOut(LocalDate.now().plusDays(inDays + 2).toString());
        for (String holder : holders) {
            RoomRequest room = new RoomRequest();
            room.setRoomTypeId(201);
            room.setMealPlanId(1);
            room.setAdults(2);
            DataRoomRequest guest = new DataRoomRequest();
            // Each holder must be two words separated by a space, first name then last name;
            // otherwise the split has no index 1.
            guest.setPrincipalFirstname(holder.split(" ")[0]);
            guest.setPrincipalLastname(holder.split(" ")[1]);
            guest.setPrincipalCountryId(2);
            room.getRoomings().add(guest);
            r.getRooms().add(room);
        }
        return r;
    }
}
