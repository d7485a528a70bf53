/*
 * Holds a hotel's descriptive data, prices, coordinates and nested images, amenities, location and
 * rooms in package-private fields that the Parcelable wrapper in this package reads and writes
 * directly. Accessors get and set the fields without checks or copies, containText does a
 * case-insensitive name search, and clone, equals and hashCode decide how hotels are copied and
 * compared.
 */
package com.melsalix.cubanacan.domain.model;

import org.parceler.Parcel;

import java.util.List;
import java.util.Objects;

/**
 * A hotel as the screens show it. Hotel$$Parcelable reads and writes these fields directly.
 * Two hotels are equal when their ids are equal, so a hotel from storage can be found in a list
 * of search results. markerId and hasCalledImageError are state of the map screen.
 */
@Parcel
public class Hotel implements Cloneable {

    Integer id;
    String name;
    String description;
    String code;
    String address;
    String phone;
    String fax;
    String checkInTime;
    String checkOutTime;
    String currency;
    String brand;
    String category;
    String services;
    /**
     * Boxed, so null means unknown; the wrapper sends null as a -1 marker and true or false as 1
     * or 0 after a marker of 1.
     */
    Boolean active;
    Boolean allInclusive;
    /**
     * Primitive, so a new Hotel starts as not favourite and the value can never be null.
     */
    boolean favorito;
    /**
     * fromPrice, latitude and longitude are nullable Doubles, each sent with its own marker when
     * parcelled.
     */
    Double fromPrice;
    Double latitude;
    Double longitude;
    Integer priority;
    Integer roomQuantity;
    /**
     * Lists are stored as given, so a caller who changes a list obtained from a getter changes
     * this hotel too.
     */
    List<Imagen> images;
    List<Servicio> amenities;
    Localizacion location;
    List<Room> rooms;
    /**
     * markerId and hasCalledImageError are parcelled with the rest, so they survive a round trip
     * through a Parcel.
     */
    String markerId;
    boolean hasCalledImageError;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getAllInclusive() {
        return allInclusive;
    }

    public void setAllInclusive(Boolean allInclusive) {
        this.allInclusive = allInclusive;
    }

    /**
     * Returns the primitive, so callers get false rather than null for a hotel never marked.
     */
    public boolean getFavorito() {
        return favorito;
    }

    public void setFavorito(boolean favorito) {
        this.favorito = favorito;
    }

    public Double getFromPrice() {
        return fromPrice;
    }

    public void setFromPrice(Double fromPrice) {
        this.fromPrice = fromPrice;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getRoomQuantity() {
        return roomQuantity;
    }

    public void setRoomQuantity(Integer roomQuantity) {
        this.roomQuantity = roomQuantity;
    }

    public List<Imagen> getImages() {
        return images;
    }

    public void setImages(List<Imagen> images) {
        this.images = images;
    }

    public void setAmenities(List<Servicio> amenities) {
        this.amenities = amenities;
    }

    public Localizacion getLocation() {
        return location;
    }

    public void setLocation(Localizacion location) {
        this.location = location;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public String getMarkerId() {
        return markerId;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }

    public boolean isHasCalledImageError() {
        return hasCalledImageError;
    }

    public void setHasCalledImageError(boolean hasCalledImageError) {
        this.hasCalledImageError = hasCalledImageError;
    }

    /**
     * True when the name contains text, ignoring case. A hotel without a name matches nothing.
     */
    public boolean containText(String text) {
        // Example: the text "mar" matches the name "Playa Mar" since both become upper case before
        // contains.
        return name != null && name.toUpperCase().contains(text.toUpperCase());
    }

    /**
     * A shallow copy: lists, location and rooms are shared with the original.
     */
    @Override
    public Hotel clone() {
        try {
            // Object.clone copies every field, including primitives such as favorito, so setting
            // favorito on the copy leaves the original unchanged.
            return (Hotel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen for a Cloneable class, so it surfaces as an error instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Only id counts: two hotels with different names but id 7 are equal, and two hotels whose
        // ids are both null are equal too.
        return this == o || (o instanceof Hotel && Objects.equals(id, ((Hotel) o).id));
    }

    @Override
    public int hashCode() {
        // Hashes id alone to agree with equals; a null id hashes to 0, so hotels can serve as keys
        // in hash-based collections.
        return Objects.hashCode(id);
    }
}
