/*
 * Declares realmGet$ and realmSet$ accessor pairs for a destination record: Integer id; String
 * code, name and description; and two to-many links held as RealmLists, one of Imagen and one of
 * Hotel.
 */
package io.realm;

import com.melsalix.cubanacan.storage.model.Hotel;
import com.melsalix.cubanacan.storage.model.Imagen;

public interface DestinoRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public RealmList<Imagen> realmGet$images();
    public void realmSet$images(RealmList<Imagen> value);
    public RealmList<Hotel> realmGet$hotels();
    public void realmSet$hotels(RealmList<Hotel> value);
}
