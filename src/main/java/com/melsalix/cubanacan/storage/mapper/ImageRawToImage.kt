/*
 * Builds a stored Imagen from a raw image's url and title, ignoring any extra arguments.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.Imagen
import com.melsalix.cubanacan.storage.model.migration.ImageRaw

class ImageRawToImage : Mapper<ImageRaw,Imagen >{
    /**
     * Never returns null.
     */
    override fun map(imageRaw: ImageRaw, args: List<*>?): Imagen {
        return Imagen(imageRaw.url, imageRaw.title)
    }
}
