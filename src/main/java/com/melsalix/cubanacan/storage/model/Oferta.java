/*
 * Holds one special offer as a Realm object keyed by id: its text, images, rooms, discount
 * amounts, three dates and a last-minute flag. Each field has a plain getter and setter, except
 * flatAmount, which has only a getter.
 */
package com.melsalix.cubanacan.storage.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A special offer. The dates are epoch milliseconds; amount is the discount.
 */
public class Oferta extends RealmObject {

    @PrimaryKey
    private Integer id;
    private String name;
    private String description;
    private RealmList<Imagen> imagens;
    private RealmList<Habitacion> rooms;
    private Integer amount;
    /**
     * Without a setter, this stays null on an offer built with new, since nothing here assigns it.
     */
    private Double flatAmount;
    /**
     * Each date is a boxed Long and may be null; 86400000, for example, is one day after the
     * epoch.
     */
    private Long publishDate;
    private Long startDate;
    private Long endDate;
    /**
     * Boxed, so getLastMinute() can return null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean lastMinute;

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

    public RealmList<Imagen> getImagens() {
        return imagens;
    }

    public void setImagens(RealmList<Imagen> imagens) {
        this.imagens = imagens;
    }

    public RealmList<Habitacion> getRooms() {
        return rooms;
    }

    public void setRooms(RealmList<Habitacion> rooms) {
        this.rooms = rooms;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Double getFlatAmount() {
        return flatAmount;
    }

    public Long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Long publishDate) {
        this.publishDate = publishDate;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Boolean getLastMinute() {
        return lastMinute;
    }

    public void setLastMinute(Boolean lastMinute) {
        this.lastMinute = lastMinute;
    }
}
