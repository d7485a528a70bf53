/*
 * Declares getter and setter pairs, prefixed realmGet$ and realmSet$, for nine persisted account
 * fields. id and country are boxed Integer and the other seven are String, so every field can hold
 * null. country is a number, not a reference to a country object.
 */
package io.realm;

public interface AccountRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$lastname();
    public void realmSet$lastname(String value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public Integer realmGet$country();
    public void realmSet$country(Integer value);
    public String realmGet$language();
    public void realmSet$language(String value);
}
