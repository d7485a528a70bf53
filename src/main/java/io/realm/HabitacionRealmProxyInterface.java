/*
 * Accessor pairs for a room record: Integer id, String name, and hotel, which is a single link to
 * one VinculoHotel object rather than a list.
 */
package io.realm;

import com.melsalix.cubanacan.storage.model.VinculoHotel;

public interface HabitacionRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public VinculoHotel realmGet$hotel();
    public void realmSet$hotel(VinculoHotel value);
}
