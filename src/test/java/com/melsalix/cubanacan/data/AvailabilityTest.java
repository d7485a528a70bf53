package com.melsalix.cubanacan.data;

import android.content.Context;

import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.MealPlan;
import com.melsalix.cubanacan.domain.model.Room;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.presenter.SearchAvailailityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.SearchAvailabilityPresenterImpl;
import com.melsalix.cubanacan.storage.repository.HotelesRepositoryStorageImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.melsalix.cubanacan.data.CatalogueTest.names;
import static com.melsalix.cubanacan.data.Screen.EXECUTOR;
import static com.melsalix.cubanacan.data.Screen.MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The availability search: the server prices each requested room for the stay, the app makes one room offer per
 * room type and request, priced with its cheapest meal plan.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailabilityTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void searchPricesEachRequestedRoomForTheStay() {
        Screen.logIn();
        // Two rooms in Havana for 3 nights a month ahead: two adults, and two adults with a child of 6.
        List<Hotel> hotels = search(1, 30, 33, room(2), room(2, 6)).await("onSearchHotelsSuccessful");
        assertEquals(List.of("Hotel Malecon Azul", "Hotel Plaza Vieja"), names(hotels, Hotel::getName));
        Hotel malecon = hotels.get(0);
        assertEquals("EUR", malecon.getCurrency());
        // 3 x (room + meal plan per adult and child): Standard 90, Junior Suite 160; BB 12/6 a guest.
        assertEquals(List.of(342.0, 360.0, 552.0, 570.0), names(malecon.getRooms(), Room::getBasePrice));
        assertEquals(342.0, malecon.getFromPrice(), 0);
        Room family = malecon.getRooms().get(1);
        assertEquals("Standard", family.getRoomName());
        assertEquals(List.of(6), family.getCriteria().getChildrenAges());
        // Half board costs 3 x (13 x 2 + 6) more than bed and breakfast.
        assertEquals(List.of(0.0, 96.0), names(family.getMealPlans(), MealPlan::getPrice));
        assertEquals(4, (int) family.getAvailability());

        // No Havana room takes four adults; a stay that ends before it starts is refused.
        assertTrue(search(1, 30, 33, room(4)).<List<Hotel>>await("onSearchHotelsSuccessful").isEmpty());
        Exception refused = search(1, 30, 30, room(2)).await("onSearchHotelsException");
        assertTrue(refused.getMessage(), refused.getMessage().contains("nights"));
    }

    private Screen search(int location, int inDays, int outDays, com.melsalix.cubanacan.presentation.model.search.Room... rooms) {
        Screen s = new Screen();
        new SearchAvailabilityPresenterImpl(EXECUTOR, MAIN, s.as(SearchAvailailityPresenter.View.class),
                new HotelesRepositoryCloudImpl(app), new HotelesRepositoryStorageImpl(app)).searchHotels(wanted(location, inDays, outDays, rooms));
        return s;
    }

    /** A search at a destination (0: any), from and to so many days from today, for these rooms. */
    static SearchAvailability wanted(int location, int inDays, int outDays, com.melsalix.cubanacan.presentation.model.search.Room... rooms) {
        SearchAvailability wanted = new SearchAvailability();
        wanted.setLocation(location);
        wanted.setCheckInDate(LocalDate.now().plusDays(inDays).toString());
        wanted.setCheckOutDate(LocalDate.now().plusDays(outDays).toString());
        wanted.initialice();
        wanted.getRooms().clear();
        wanted.getRooms().addAll(List.of(rooms));
        return wanted;
    }

    static com.melsalix.cubanacan.presentation.model.search.Room room(int adults, Integer... childrenAges) {
        com.melsalix.cubanacan.presentation.model.search.Room room = new com.melsalix.cubanacan.presentation.model.search.Room();
        room.setAdults(adults);
        room.setChildrenAges(new ArrayList<>(List.of(childrenAges)));
        return room;
    }
}
