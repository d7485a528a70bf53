/*
 * Holds app-wide constants: the debug flag that L checks, HTTP timeouts, the base URLs of two REST
 * APIs, and the endpoint paths relative to each base. It also holds hotel star category codes,
 * cookie durations and reservation state strings. The nested classes only group related strings.
 */
package com.melsalix.cubanacan.util;

public class Constants {

    /**
     * Mode debug
     */
    public static boolean MODE_DEBUG;


    //Retrofit timeouts
    public static final long TIME_CONNECT_RETROFIT = 10000;
    /**
     * The write and read timeouts share the connect timeout's value of 10000; the unit is set
     * wherever these are passed to the HTTP client.
     */
    public static final long TIME_WRITE_RETROFIT = 10000;
    public static final long TIME_READ_RETROFIT = 10000;

    /**
     * The leading colon lets the port be concatenated directly after the host.
     */
    public static final String PORT_URL = ":8081";

    public static final String BASE_URL = "https://api.example";
    /**
     * Yields BASE_URL + ":8081" + "/hotels/rest/"; the trailing slash lets the relative paths in
     * API be appended.
     */
    public static final String API_URL = BASE_URL + PORT_URL + "/hotels/rest/";

    /**
     * A second, independent base; it does not use BASE_URL or PORT_URL, and the paths in API_V2
     * are relative to it.
     */
    public static final String API_URL_V2 = "https://booking.example/crs-api/";

    /**
     * Unlike the entries in API and API_V2, this is a full URL rather than a relative path.
     */
    public static final String CHECK = API_URL_V2 + "check";


    //NO CARGAR NI MODIFICAR; SON RUTAS
    public static final class API {
        /**
         * Paths here have no leading slash so they resolve under API_URL's /hotels/rest/ segment.
         */
        public static final String LIST_RESERVATIONS = "customers/roomreservations";
        public static final String CREAR_USER = "customer";
        public static final String VALIDATE_USER = "customers/validate";
        public static final String CHANGE_PASSWORD = "customers/change-password";
        public static final String UPDATE_USER = "customers";

        public static final String PREPARE_TPV_DATA = "tpvs";

        /**
         * Same path string as UPDATE_USER.
         */
        public static final String LOGIN_USER = "customers";

        public static final String RESERVATION = "reservations";

        /**
         * Braced segments such as {id} are placeholders to be filled per request, following
         * Retrofit's path-replacement syntax.
         */
        public static final String HOTEL = "hotels/{id}";
        public static final String HOTELES = "hotels";
        public static final String HOTELES_TEMAS = "themes/{id}/hotels";
        public static final String HOTELES_MARCAS = "brands/{id}/hotels";
        public static final String HOTELES_DESTINOS = "locations/{id}/hotels";

        public static final String DESTINO = "locations/{id}";
        public static final String DESTINOS = "locations";
        public static final String PAISES = "countries";

        public static final String TEMA = "themes/{id}";
        public static final String TEMAS = "themes";

        public static final String MARCAS = "brands";

        public static final String OFERTAS_ESPECIALES = "special-offers";

        public static final String LENGUAJES = "languages";

        public static final String TERMS_CONDITIONS = "terms-conditions";

        public static final String TAX_RESERVATIONS = "reservations/tax";

        public static final String REPORT = "app-reports";

        public static final String TIME = "now";

        public static final String SEARCH_HOTEL = "hotels/search-hotels";
    }

    /**
     * Paths here are relative to API_URL_V2.
     */
    public static final class API_V2 {
        public static final String HOTEL = "hotel/hotels/{id}";
        public static final String HOTEL_SERVICES = "hotel/hotels/{id}/services";
        /**
         * Several list paths carry a size=1000 query so one response can hold up to 1000 entries.
         */
        public static final String HOTELS = "hotel/hotels?size=1000";
        public static final String HOTELS_PRICE = "hotel/sales/prices?size=1000";
        public static final String THEMES = "commons/touristic-thematics?size=1000";
        public static final String THEME = "commons/touristic-thematics/{id}";
        public static final String RESERVATIONS = "hotel/booking?size=1000";
        public static final String LOCATIONS = "commons/touristic-destinies?size=1000";
        public static final String LOCATION = "commons/touristic-destinies/{id}";
        public static final String BRANDS = "hotel/brands?size=1000";
        public static final String COUNTRIES = "commons/countries?size=1000";
        /**
         * The query fixes currencyId to 1.
         */
        public static final String SPECIAL_OFFERS = "hotel/sales/offer/nexts?currencyId=1";
        public static final String REPORT = "commons/log";
        public static final String LOGIN = "login";

        public static final String BOOKING = "hotel/booking";

        public static final String ACCOUNT = "sales/direct-customer";

        /**
         * This path is keyed by {email}, while UPDATE_ACCOUNT below is keyed by {id}.
         */
        public static final String LOGIN_ACCOUNT = "sales/direct-customer/{email}";

        public static final String UPDATE_ACCOUNT = "sales/direct-customer/{id}";

        public static final String RETRY_BOOKING = "booking/payment-order/retry";

        public static final String SEARCH_HOTEL = "hotel/booking/availability";

        public static final String CONFIGURATION = "hotel/hotel-config";
    }

    /**
     * String codes for hotel categories, five star levels plus HOSTAL.
     */
    public static final class STARS {
        public static final String STARS5 = "STARS5";
        public static final String STARS4 = "STARS4";
        public static final String STARS3 = "STARS3";
        public static final String STARS2 = "STARS2";
        public static final String STARS1 = "STARS1";
        public static final String HOSTAL = "HOSTAL";
    }

    /**
     * Contact address used by the app's mail contact option.
     */
    public static final String MAIL_CONTACT = "contact@mail.example";

    //Cookies
    public static final int COOKIE_DURATION_MEDIUM = 2000;
    /**
     * The cookie durations are ordered MIN 1000, MEDIUM 2000, LONG 2500.
     */
    public static final int COOKIE_DURATION_LONG = 2500;
    public static final int COOKIE_DURATION_MIN = 1000;

    /**
     * Reservation state codes, compared as plain strings.
     */
    public static final class ROOM_RESERVATION_STATE {
        public static final String MODIFIED = "MODIFIED";
        public static final String CONFIRMED = "CONFIRMED";
        public static final String REGISTERED = "REGISTERED";
        public static final String CANCELED = "CANCELED";
        public static final String ORIGINAL = "ORIGINAL";
    }

}
