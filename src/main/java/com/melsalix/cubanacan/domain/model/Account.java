/*
 * Holds a customer's account data in package-private fields that the Parcelable wrapper in this
 * package reads and writes without accessors. Public getters and setters expose each field, clone
 * gives a field-by-field copy, and equals and hashCode work on all nine fields together.
 */
package com.melsalix.cubanacan.domain.model;

import org.parceler.Parcel;

import java.util.Objects;

/**
 * The signed-in customer. Account$$Parcelable reads and writes these fields directly.
 * equals compares every field, so an edited copy differs from the clone taken before the edit.
 */
@Parcel
public class Account implements Cloneable {

    /**
     * Boxed, so a missing id stays null; the wrapper then writes a -1 marker in its place.
     */
    Long id;
    String name;
    String lastname;
    String email;
    String password;
    String address;
    /**
     * Stored as a plain number, not a Country object, and also nullable, with the same -1 marker
     * when parcelled.
     */
    Integer country;
    String language;
    String photo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getCountry() {
        return country;
    }

    public void setCountry(Integer country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public Account clone() {
        try {
            // Object.clone copies each field reference, so the copy shares its strings, which
            // cannot change, with the original.
            return (Account) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable, so the checked exception
            // becomes an error instead of being declared.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Account)) return false;
        Account other = (Account) o;
        return Objects.equals(id, other.id) && Objects.equals(name, other.name)
                && Objects.equals(lastname, other.lastname) && Objects.equals(email, other.email)
                && Objects.equals(password, other.password) && Objects.equals(address, other.address)
                && Objects.equals(country, other.country) && Objects.equals(language, other.language)
                && Objects.equals(photo, other.photo);
    }

    @Override
    public int hashCode() {
        // Built from the same nine fields as equals, so equal accounts always hash alike; null
        // fields are allowed.
        return Objects.hash(id, name, lastname, email, password, address, country, language, photo);
    }
}
