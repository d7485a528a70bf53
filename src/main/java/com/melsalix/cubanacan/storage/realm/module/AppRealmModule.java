/*
 * Declares a Realm module whose classes list fixes which model classes belong to a schema built
 * from it; a model class left off the list is not part of that schema.
 */
package com.melsalix.cubanacan.storage.realm.module;

import com.melsalix.cubanacan.storage.model.Destino;
import com.melsalix.cubanacan.storage.model.Habitacion;
import com.melsalix.cubanacan.storage.model.Imagen;
import com.melsalix.cubanacan.storage.model.Marca;
import com.melsalix.cubanacan.storage.model.Oferta;
import com.melsalix.cubanacan.storage.model.VinculoHotel;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {
    /*
    * Aqui se ponen todos los modelos para ser persistidos
    * */
        Imagen.class,
        Destino.class,
        Marca.class,
        Habitacion.class,
        Oferta.class,
        VinculoHotel.class
})
public class AppRealmModule {
}
