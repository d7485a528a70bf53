/*
 * Declares realmGet$ and realmSet$ accessor pairs for the 25 persisted fields of a hotel record.
 * Twelve are Strings, including the check-in and check-out times, which are held as text rather
 * than a time type. The rest are boxed numbers and flags, three RealmList links, and one single
 * Localizacion link.
 */
package io.realm;

import com.melsalix.cubanacan.storage.model.Imagen;
import com.melsalix.cubanacan.storage.model.Localizacion;
import com.melsalix.cubanacan.storage.model.Servicio;
import com.melsalix.cubanacan.storage.model.TipoHabitacion;

public interface HotelRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Boxed Boolean, so active, like favorito and allInclusive, can be null as well as true or
     * false.
     */
    public Boolean realmGet$active();
    public void realmSet$active(Boolean value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    /**
     * fromPrice is a bare Double; its currency is held separately in the currency String.
     */
    public Double realmGet$fromPrice();
    public void realmSet$fromPrice(Double value);
    public RealmList<Imagen> realmGet$images();
    public void realmSet$images(RealmList<Imagen> value);
    public String realmGet$checkInTime();
    public void realmSet$checkInTime(String value);
    public String realmGet$checkOutTime();
    public void realmSet$checkOutTime(String value);
    public RealmList<Servicio> realmGet$amenities();
    public void realmSet$amenities(RealmList<Servicio> value);
    public String realmGet$brand();
    public void realmSet$brand(String value);
    /**
     * Coordinates are stored as two separate Double values rather than as one object.
     */
    public Double realmGet$latitude();
    public void realmSet$latitude(Double value);
    public Double realmGet$longitude();
    public void realmSet$longitude(Double value);
    /**
     * Each of the three RealmList links holds a different model type: Imagen for images, Servicio
     * for amenities, and TipoHabitacion for roomTypes.
     */
    public RealmList<TipoHabitacion> realmGet$roomTypes();
    public void realmSet$roomTypes(RealmList<TipoHabitacion> value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public Localizacion realmGet$location();
    public void realmSet$location(Localizacion value);
    public String realmGet$fax();
    public void realmSet$fax(String value);
    public Boolean realmGet$favorito();
    public void realmSet$favorito(Boolean value);
    /**
     * services is plain text, separate from the Servicio list behind amenities.
     */
    public String realmGet$services();
    public void realmSet$services(String value);
    public Boolean realmGet$allInclusive();
    public void realmSet$allInclusive(Boolean value);
    public Integer realmGet$priority();
    public void realmSet$priority(Integer value);
    public Integer realmGet$roomQuantity();
    public void realmSet$roomQuantity(Integer value);
}
