/*
 * Creates the domain-layer Imagen, not the storage one, from a raw image's url and title; extra
 * arguments are unused.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.domain.model.Imagen
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.migration.ImageRaw

class ImageRawToImageDomain : Mapper<ImageRaw, Imagen> {
    override fun map(imageRaw: ImageRaw, args: List<*>?) = Imagen(
        url = imageRaw.url,
        title = imageRaw.title
    )
}
