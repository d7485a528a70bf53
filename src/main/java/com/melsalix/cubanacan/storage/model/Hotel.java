package com.melsalix.cubanacan.storage.model;

import io.realm.HotelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A hotel of the catalogue. location links it to its destination (Localizacion.key is the
 * Destino id).
 */
public class Hotel extends RealmObject implements HotelRealmProxyInterface {

    @PrimaryKey
    private Integer id;
    private String name;
    private String description;
    private Boolean active;
    private String code;
    private String address;
    private String phone;
    private String currency;
    private Double fromPrice;
    private RealmList<Imagen> images;
    private String checkInTime;
    private String checkOutTime;
    private RealmList<Servicio> amenities;
    private String brand;
    private Double latitude;
    private Double longitude;
    private RealmList<TipoHabitacion> roomTypes;
    private String category;
    private Localizacion location;
    private String fax;
    private Boolean favorito;
    private String services;
    private Boolean allInclusive;
    private Integer priority;
    private Integer roomQuantity;

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public Boolean getActive() {
        return realmGet$active();
    }

    public void setActive(Boolean active) {
        realmSet$active(active);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getCurrency() {
        return realmGet$currency();
    }

    public void setCurrency(String currency) {
        realmSet$currency(currency);
    }

    public Double getFromPrice() {
        return realmGet$fromPrice();
    }

    public void setFromPrice(Double fromPrice) {
        realmSet$fromPrice(fromPrice);
    }

    public RealmList<Imagen> getImages() {
        return realmGet$images();
    }

    public void setImages(RealmList<Imagen> images) {
        realmSet$images(images);
    }

    public String getCheckInTime() {
        return realmGet$checkInTime();
    }

    public void setCheckInTime(String checkInTime) {
        realmSet$checkInTime(checkInTime);
    }

    public String getCheckOutTime() {
        return realmGet$checkOutTime();
    }

    public void setCheckOutTime(String checkOutTime) {
        realmSet$checkOutTime(checkOutTime);
    }

    public RealmList<Servicio> getAmenities() {
        return realmGet$amenities();
    }

    public void setAmenities(RealmList<Servicio> amenities) {
        realmSet$amenities(amenities);
    }

    public String getBrand() {
        return realmGet$brand();
    }

    public void setBrand(String brand) {
        realmSet$brand(brand);
    }

    public Double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(Double latitude) {
        realmSet$latitude(latitude);
    }

    public Double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(Double longitude) {
        realmSet$longitude(longitude);
    }

    public RealmList<TipoHabitacion> getRoomTypes() {
        return realmGet$roomTypes();
    }

    public void setRoomTypes(RealmList<TipoHabitacion> roomTypes) {
        realmSet$roomTypes(roomTypes);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public Localizacion getLocation() {
        return realmGet$location();
    }

    public void setLocation(Localizacion location) {
        realmSet$location(location);
    }

    public String getFax() {
        return realmGet$fax();
    }

    public void setFax(String fax) {
        realmSet$fax(fax);
    }

    public Boolean getFavorito() {
        return realmGet$favorito();
    }

    public void setFavorito(Boolean favorito) {
        realmSet$favorito(favorito);
    }

    public String getServices() {
        return realmGet$services();
    }

    public void setServices(String services) {
        realmSet$services(services);
    }

    public Boolean getAllInclusive() {
        return realmGet$allInclusive();
    }

    public void setAllInclusive(Boolean allInclusive) {
        realmSet$allInclusive(allInclusive);
    }

    public Integer getPriority() {
        return realmGet$priority();
    }

    public void setPriority(Integer priority) {
        realmSet$priority(priority);
    }

    public Integer getRoomQuantity() {
        return realmGet$roomQuantity();
    }

    public void setRoomQuantity(Integer roomQuantity) {
        realmSet$roomQuantity(roomQuantity);
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer value) {
        id = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        description = value;
    }

    @Override
    public Boolean realmGet$active() {
        return active;
    }

    @Override
    public void realmSet$active(Boolean value) {
        active = value;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String value) {
        code = value;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String value) {
        address = value;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String value) {
        phone = value;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public void realmSet$currency(String value) {
        currency = value;
    }

    @Override
    public Double realmGet$fromPrice() {
        return fromPrice;
    }

    @Override
    public void realmSet$fromPrice(Double value) {
        fromPrice = value;
    }

    @Override
    public RealmList<Imagen> realmGet$images() {
        return images;
    }

    @Override
    public void realmSet$images(RealmList<Imagen> value) {
        images = value;
    }

    @Override
    public String realmGet$checkInTime() {
        return checkInTime;
    }

    @Override
    public void realmSet$checkInTime(String value) {
        checkInTime = value;
    }

    @Override
    public String realmGet$checkOutTime() {
        return checkOutTime;
    }

    @Override
    public void realmSet$checkOutTime(String value) {
        checkOutTime = value;
    }

    @Override
    public RealmList<Servicio> realmGet$amenities() {
        return amenities;
    }

    @Override
    public void realmSet$amenities(RealmList<Servicio> value) {
        amenities = value;
    }

    @Override
    public String realmGet$brand() {
        return brand;
    }

    @Override
    public void realmSet$brand(String value) {
        brand = value;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(Double value) {
        latitude = value;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(Double value) {
        longitude = value;
    }

    @Override
    public RealmList<TipoHabitacion> realmGet$roomTypes() {
        return roomTypes;
    }

    @Override
    public void realmSet$roomTypes(RealmList<TipoHabitacion> value) {
        roomTypes = value;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$category(String value) {
        category = value;
    }

    @Override
    public Localizacion realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$location(Localizacion value) {
        location = value;
    }

    @Override
    public String realmGet$fax() {
        return fax;
    }

    @Override
    public void realmSet$fax(String value) {
        fax = value;
    }

    @Override
    public Boolean realmGet$favorito() {
        return favorito;
    }

    @Override
    public void realmSet$favorito(Boolean value) {
        favorito = value;
    }

    @Override
    public String realmGet$services() {
        return services;
    }

    @Override
    public void realmSet$services(String value) {
        services = value;
    }

    @Override
    public Boolean realmGet$allInclusive() {
        return allInclusive;
    }

    @Override
    public void realmSet$allInclusive(Boolean value) {
        allInclusive = value;
    }

    @Override
    public Integer realmGet$priority() {
        return priority;
    }

    @Override
    public void realmSet$priority(Integer value) {
        priority = value;
    }

    @Override
    public Integer realmGet$roomQuantity() {
        return roomQuantity;
    }

    @Override
    public void realmSet$roomQuantity(Integer value) {
        roomQuantity = value;
    }
}
