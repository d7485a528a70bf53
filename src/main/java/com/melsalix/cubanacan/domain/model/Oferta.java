/*
 * Holds a special offer's id, name, description, amount, flat amount, start, end and publish
 * dates, last-minute flag, images and rooms. Every field is a boxed type or a list that starts
 * null. The setters store the references they are given, without copying.
 */
package com.melsalix.cubanacan.domain.model;

import java.util.List;

/**
 * A special offer. Dates are epoch milliseconds.
 */
public class Oferta {

    private Integer id;
    private String name;
    private String description;
    /**
     * amount is an Integer and flatAmount is a Double. They are kept as separate fields, and
     * neither is derived from the other.
     */
    private Integer amount;
    private Double flatAmount;
    private Long startDate;
    private Long endDate;
    private Long publishDate;
    /**
     * A Boolean, so getLastMinute can return null, and unboxing it straight into an if throws a
     * NullPointerException.
     */
    private Boolean lastMinute;
    private List<Imagen> imagens;
    private List<Habitacion> rooms;

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setFlatAmount(Double flatAmount) {
        this.flatAmount = flatAmount;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setPublishDate(Long publishDate) {
        this.publishDate = publishDate;
    }

    public Boolean getLastMinute() {
        return lastMinute;
    }

    public void setLastMinute(Boolean lastMinute) {
        this.lastMinute = lastMinute;
    }

    public List<Imagen> getImagens() {
        return imagens;
    }

    public void setImagens(List<Imagen> imagens) {
        this.imagens = imagens;
    }

    public List<Habitacion> getRooms() {
        return rooms;
    }

    public void setRooms(List<Habitacion> rooms) {
        this.rooms = rooms;
    }
}
