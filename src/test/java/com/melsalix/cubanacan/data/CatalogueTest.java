package com.melsalix.cubanacan.data;

import android.content.Context;

import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.interactor.impl.SaveTemaStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.*;
import com.melsalix.cubanacan.network.retrofit.repository.migration.*;
import com.melsalix.cubanacan.presentation.presenter.*;
import com.melsalix.cubanacan.presentation.presenter.impl.*;
import com.melsalix.cubanacan.storage.repository.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Function;

import static com.melsalix.cubanacan.data.Screen.EXECUTOR;
import static com.melsalix.cubanacan.data.Screen.MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The catalogue lists and the hotels with their prices, as screens load them: from the server, through storage.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the instance is built, which is before inHavana changes the default, so
     * backHome can restore the real zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void inHavana() {
        // The expected data assumes this zone: day() turns dates into midnights through
        // ZoneId.systemDefault(), which follows this default, and the hotel list expects the 20%
        // discount that Havana gives to arrivals today.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Havana"));
        // Opens the sales channel session the way the splash screen does and blocks until it
        // succeeds, so the loads in each test run after login.
        Screen.logIn();
    }

    @After
    public void backHome() {
        // Runs even when a test fails, so later tests in the same JVM don't inherit the Havana
        // zone.
        TimeZone.setDefault(zone);
    }

    @Test
    public void listsComeFromTheServerThroughStorage() {
        // One Screen records the calls from every presenter in this test; each view method has its
        // own name, so the awaits below don't mix up lists.
        Screen s = new Screen();
        new DestinosFragmentPresenterImpl(EXECUTOR, MAIN, s.as(DestinosFragmentPresenter.View.class),
                new DestinosRepositoryStorageImpl(app), new DestinosRepositoryCloudImpl(app)).loadDestinos();
        // Blocks until the view has received onLoadDestinosSuccessful a second time and returns
        // that call's first argument; it fails early if any Fail, Exception or Error call arrives
        // first.
        List<Destino> destinos = s.await("onLoadDestinosSuccessful", 2);
        assertEquals(List.of("La Habana", "Varadero", "Trinidad", "Cayo Coco"), names(destinos, Destino::getName));
        assertTrue(destinos.get(0).getImagens().get(1).getKey().endsWith("/crs-api/img/habana-2.png"));

        new TemaFragmentPresenterImpl(EXECUTOR, MAIN, s.as(TemaFragmentPresenter.View.class),
                new TemasRepositoryStorageImpl(app), new TemasRepositoryCloudImpl(app)).loadTemas();
        assertEquals(List.of("Sun and beach", "City and culture", "Nature"), names(s.await("onLoadTemasSuccessful", 2), Tema::getName));

        new MarcasFragmentPresenterImpl(EXECUTOR, MAIN, s.as(MarcasFragmentPresenter.View.class),
                new MarcasRepositoryStorageImpl(app), new MarcasRepositoryCloudImpl(app)).loadMarcas();
        assertEquals(List.of("Costa Serena", "Ciudad Colonial", "Eco Verde"), names(s.await("onLoadMarcasSuccessful", 2), Marca::getName));

        new OfertasEspecialesFragmentPresenterImpl(EXECUTOR, MAIN, s.as(OfertasEspecialesFragmentPresenter.View.class),
                new OfertasEspecialesRepositoryStorageImpl(app), new OfertasEspecialesRepositoryCloudImpl(app)).loadOfertas();
        List<Oferta> offers = s.await("onLoadOfertasSuccessful", 2);
        assertEquals(List.of("Beach getaway", "Last minute in Havana"), names(offers, Oferta::getName));
        // names() works with any getter; here it reads the last-minute flag, which is set only on
        // the second offer.
        assertEquals(List.of(false, true), names(offers, Oferta::getLastMinute));
        assertEquals(20, (int) offers.get(1).getAmount());
        // A room's hotel is a value holder whose value is the hotel name.
        assertEquals("Hotel Malecon Azul", offers.get(1).getRooms().get(0).getHotel().getValue());
        // Stored offer dates are local midnights; publishing has its own date.
        com.melsalix.cubanacan.storage.model.Oferta stored = new OfertasEspecialesRepositoryStorageImpl(app).loadOfertas().get(1);
        // Reads the storage repository directly to see the raw epoch millis kept for the second
        // offer; each expected value is the local midnight of that date in Havana.
        assertEquals(List.of(day("2023-12-15"), day("2024-01-01"), day("2099-12-31")),
                List.of(stored.getPublishDate(), stored.getStartDate(), stored.getEndDate()));

        // Only the country list is loaded here, so the account cloud repository is left null.
        new RegistroActivityPresenterImpl(EXECUTOR, MAIN, s.as(RegistroActivityPresenter.View.class), new PaisesRepositoryStorageImpl(app),
                new CountryRepositoryCloudImpl(app), null, new AccountRepositoryStorageImpl(app)).loadPaises();
        // The second country in the loaded list must carry the three-letter code ESP.
        assertEquals("ESP", s.<List<Country>>await("onLoadPaisesSuccessful", 2).get(1).getCode());
    }

    @Test
    public void hotelsAndPricesAreFilteredByDestinationBrandAndTheme() throws Exception {
        // Destinations, brands and themes are stored before any hotel load, because the loaders
        // below filter hotels by their ids.
        new DestinosRepositoryStorageImpl(app).storeDestinos(new DestinosRepositoryCloudImpl(app).loadDestinos());
        new MarcasRepositoryStorageImpl(app).storeMarcas(new MarcasRepositoryCloudImpl(app).loadMarcas());
        TemasRepositoryStorageImpl temas = new TemasRepositoryStorageImpl(app);
        temas.storeTemas(new TemasRepositoryCloudImpl(app).loadTemas());
        // A single storage and cloud pair is shared by the list, loader and map presenters, so all
        // three work on one store.
        HotelesRepositoryStorageImpl storage = new HotelesRepositoryStorageImpl(app);
        HotelesRepositoryCloudImpl cloud = new HotelesRepositoryCloudImpl(app);

        Screen all = new Screen();
        new HotelesFragmentPresenterImpl(EXECUTOR, MAIN, all.as(HotelesFragmentPresenter.View.class), storage, cloud).loadHoteles();
        List<Hotel> hotels = all.await("onLoadHotelesSuccessful", 2);
        // A night for up to two adults, cheapest meal plan; Havana takes 20% off arrivals today.
        assertEquals(List.of(91.2, 65.0, 150.0, 76.0, 59.0, 155.0), names(hotels, Hotel::getFromPrice));
        // The category comes back as the string STARS5, not as a number of stars.
        assertEquals("STARS5", hotels.get(0).getCategory());
        assertEquals("Ciudad Colonial", hotels.get(0).getBrand());

        Screen s = new Screen();
        // The loader reports each filter on its own view method, so one Screen serves all three
        // filters, and each filter is read at its second report.
        LoaderHotelesPresenter loader = new LoaderHotelesPresenterImpl(EXECUTOR, MAIN, s.as(LoaderHotelesPresenter.View.class), storage, cloud);
        // Destination 2 must give the two hotels below, in server order.
        loader.loadHotelesFromIdDestino(2);
        assertEquals(List.of("Resort Arena Blanca", "Hotel Brisas del Mar"), names(s.await("onLoadHotelesFromIdDestino", 2), Hotel::getName));
        loader.loadHotelesFromIdMarca(3);
        assertEquals(List.of("Eco Resort Cayo Verde"), names(s.await("onLoadHotelesFromIdMarca", 2), Hotel::getName));
        loader.loadHotelesFromIdTema(3);
        assertEquals(List.of("Hostal Casa Trinidad", "Eco Resort Cayo Verde"), names(s.await("onLoadHotelesFromIdTema", 2), Hotel::getName));
        // Refreshing the theme keeps the hotels stored with it.
        new SaveTemaStorageInteractorImpl(EXECUTOR, MAIN, temas, new TemasRepositoryCloudImpl(app).loadTema(3), null).run();
        // Theme 3 is listed with two hotels in the loader check above, and it must still have two
        // after the refreshed theme is saved.
        assertEquals(2, temas.loadTema(3).getHotels().size());

        Screen map = new Screen();
        // Hotel 3 is the resort that the list above priced at 150.0.
        new MapaFragmentPresenterImpl(EXECUTOR, MAIN, map.as(MapaFragmentPresenter.View.class), storage, cloud).loadHotel(3);
        Hotel arena = map.await("onLoadHotelSuccessful", 2);
        // The services come back as one comma-separated string.
        assertEquals("Wi-Fi, Swimming pool, Airport transfer, Spa, Diving trip", arena.getServices());
        assertEquals(150.0, arena.getFromPrice(), 0);
    }

    /**
     * Parses an ISO date and returns the epoch millis of its start of day in the current default
     * zone, which is Havana during these tests.
     */
    private static long day(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Maps each item through the getter and returns the unmodifiable list from Stream.toList(); an
     * empty input gives an empty list. It is used for any property, not only names.
     */
    static <T, V> List<V> names(List<T> items, Function<T, V> name) {
        return items.stream().map(name).toList();
    }
}
