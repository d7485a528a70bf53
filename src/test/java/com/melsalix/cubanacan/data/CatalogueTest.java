package com.melsalix.cubanacan.data;

import android.content.Context;

import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.domain.model.Destino;
import com.melsalix.cubanacan.domain.model.Marca;
import com.melsalix.cubanacan.domain.model.Oferta;
import com.melsalix.cubanacan.domain.model.Tema;
import com.melsalix.cubanacan.network.retrofit.repository.migration.CountryRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.DestinosRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.MarcasRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.OfertasEspecialesRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.TemasRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.DestinosFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.MarcasFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.OfertasEspecialesFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.RegistroActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.TemaFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.DestinosFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.presenter.impl.MarcasFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.presenter.impl.OfertasEspecialesFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.presenter.impl.ReistroActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.presenter.impl.TemaFragmentPresenterImpl;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.DestinosRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.MarcasRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.OfertasEspecialesRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.PaisesRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.TemasRepositoryStorageImpl;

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
 * The catalogue lists as their screens load them: the server's list, saved in storage, then read back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void inHavana() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Havana"));
    }

    @After
    public void backHome() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void listsComeFromTheServerThroughStorage() {
        Screen.logIn();
        Screen s = new Screen();
        new DestinosFragmentPresenterImpl(EXECUTOR, MAIN, s.as(DestinosFragmentPresenter.View.class),
                new DestinosRepositoryStorageImpl(app), new DestinosRepositoryCloudImpl(app)).loadDestinos();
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
        assertEquals(List.of(false, true), names(offers, Oferta::getLastMinute));
        assertEquals(20, (int) offers.get(1).getAmount());
        assertEquals("Hotel Malecon Azul", offers.get(1).getRooms().get(0).getHotel().getValue());
        // Stored offer dates are the start of those days on the device's clock; publishing has its own date.
        com.melsalix.cubanacan.storage.model.Oferta stored = new OfertasEspecialesRepositoryStorageImpl(app).loadOfertas().get(1);
        assertEquals(List.of(day("2023-12-15"), day("2024-01-01"), day("2030-12-31")),
                List.of(stored.getPublishDate(), stored.getStartDate(), stored.getEndDate()));

        new ReistroActivityPresenterImpl(EXECUTOR, MAIN, s.as(RegistroActivityPresenter.View.class), new PaisesRepositoryStorageImpl(app),
                new CountryRepositoryCloudImpl(app), null, new AccountRepositoryStorageImpl(app)).loadPaises();
        List<Country> countries = s.await("onLoadPaisesSuccessful", 2);
        assertEquals(8, countries.size());
        assertEquals("ESP", countries.get(1).getCode());
    }

    private static long day(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static <T, V> List<V> names(List<T> items, Function<T, V> name) {
        return items.stream().map(name).toList();
    }
}
