/*
 * Converts a raw theme into the Realm-backed Tema, copying id, name and description. Its images
 * are turned into Imagen objects through the ImageRaw-to-Imagen mapper registered in
 * MapperFactory.dictionary.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.model.Imagen
import com.melsalix.cubanacan.storage.model.Tema
import com.melsalix.cubanacan.storage.model.migration.ImageRaw
import com.melsalix.cubanacan.storage.model.migration.ThemeRaw
import io.realm.RealmList

class ThemeRawToTema : Mapper<ThemeRaw, Tema> {
    override fun map(themeRaw: ThemeRaw, args: List<Any?>?): Tema {
        return Tema().apply {
            id = themeRaw.id
            name = themeRaw.name
            // A null image list skips the lookup and yields an empty RealmList. Otherwise the
            // mapper must be registered or require throws IllegalArgumentException, and the mapped
            // images keep their raw order.
            val mappedImages = themeRaw.images?.let { rawImages ->
                val key = Pair(ImageRaw::class, Imagen::class)
                require(MapperFactory.dictionary.containsKey(key)) {
                    "Missing mapper for ${ImageRaw::class} to ${Imagen::class}"
                }
                @Suppress("UNCHECKED_CAST")
                val mapper = MapperFactory.dictionary[key] as Mapper<ImageRaw, Imagen>
                rawImages.map { mapper.map(it, null) }
            } ?: emptyList()
            imagens = RealmList<Imagen>()
                .also { it.addAll(mappedImages) }
            description = themeRaw.description
        }
    }
}
