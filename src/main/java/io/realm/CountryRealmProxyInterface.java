/*
 * Accessor pairs, prefixed realmGet$ and realmSet$, for three persisted country fields: Integer
 * id, and String code and name.
 */
package io.realm;

public interface CountryRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
