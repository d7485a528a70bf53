package com.melsalix.cubanacan.data;

import android.content.Context;

import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.interactor.impl.SaveTemaStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.network.retrofit.repository.migration.DestinosRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.MarcasRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.TemasRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.HotelesFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.LoaderHotelesPresenter;
import com.melsalix.cubanacan.presentation.presenter.MapaFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.HotelesFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.presenter.impl.LoaderHotelesPresenterImpl;
import com.melsalix.cubanacan.presentation.presenter.impl.MapaFragmentPresenterImpl;
import com.melsalix.cubanacan.storage.repository.DestinosRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.HotelesRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.MarcasRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.TemasRepositoryStorageImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.melsalix.cubanacan.data.CatalogueTest.names;
import static com.melsalix.cubanacan.data.Screen.EXECUTOR;
import static com.melsalix.cubanacan.data.Screen.MAIN;
import static org.junit.Assert.assertEquals;

/**
 * Hotels with their "from" prices: the whole list, those of a destination, brand or theme, and one hotel's details.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelsTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    private final HotelesRepositoryStorage storage = new HotelesRepositoryStorageImpl(app);
    private final HotelesRepositoryCloud cloud = new HotelesRepositoryCloudImpl(app);

    @Test
    public void hotelsAndPricesAreFilteredByDestinationBrandAndTheme() throws Exception {
        Screen.logIn();
        new DestinosRepositoryStorageImpl(app).storeDestinos(new DestinosRepositoryCloudImpl(app).loadDestinos());
        new MarcasRepositoryStorageImpl(app).storeMarcas(new MarcasRepositoryCloudImpl(app).loadMarcas());
        TemasRepositoryStorageImpl temas = new TemasRepositoryStorageImpl(app);
        temas.storeTemas(new TemasRepositoryCloudImpl(app).loadTemas());

        Screen all = new Screen();
        new HotelesFragmentPresenterImpl(EXECUTOR, MAIN, all.as(HotelesFragmentPresenter.View.class), storage, cloud).loadHoteles();
        List<Hotel> hotels = all.await("onLoadHotelesSuccessful", 2);
        assertEquals(6, hotels.size());
        // One night for two adults with the cheapest meal plan; Havana's arrivals today take 20% off.
        assertEquals(List.of(91.2, 65.0, 150.0, 76.0, 59.0, 155.0), names(hotels, Hotel::getFromPrice));
        assertEquals("STARS5", hotels.get(0).getCategory());
        assertEquals("Ciudad Colonial", hotels.get(0).getBrand());

        Screen s = new Screen();
        LoaderHotelesPresenter loader = new LoaderHotelesPresenterImpl(EXECUTOR, MAIN, s.as(LoaderHotelesPresenter.View.class), storage, cloud);
        loader.loadHotelesFromIdDestino(2);
        assertEquals(List.of("Resort Arena Blanca", "Hotel Brisas del Mar"), names(s.await("onLoadHotelesFromIdDestino", 2), Hotel::getName));
        loader.loadHotelesFromIdMarca(3);
        assertEquals(List.of("Eco Resort Cayo Verde"), names(s.await("onLoadHotelesFromIdMarca", 2), Hotel::getName));
        loader.loadHotelesFromIdTema(3);
        assertEquals(List.of("Hostal Casa Trinidad", "Eco Resort Cayo Verde"), names(s.await("onLoadHotelesFromIdTema", 2), Hotel::getName));

        // Refreshing the theme keeps the hotels stored with it.
        new SaveTemaStorageInteractorImpl(EXECUTOR, MAIN, temas, new TemasRepositoryCloudImpl(app).loadTema(3), null).run();
        assertEquals(2, temas.loadTema(3).getHotels().size());

        Screen map = new Screen();
        new MapaFragmentPresenterImpl(EXECUTOR, MAIN, map.as(MapaFragmentPresenter.View.class), storage, cloud).loadHotel(3);
        Hotel arena = map.await("onLoadHotelSuccessful", 2);
        assertEquals("Wi-Fi, Swimming pool, Airport transfer, Spa, Diving trip", arena.getServices());
        assertEquals("+53 45 80 3002", arena.getFax());
        assertEquals(150.0, arena.getFromPrice(), 0);
    }
}
