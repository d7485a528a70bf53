package com.melsalix.cubanacan.domain.model

import org.parceler.Parcel

/**
 * An image: key is its URL, value its title. `Imagen$$Parcelable` reads and writes both.
 */
@Parcel
class Imagen(url: String?, title: String?) {
    var key: String? = url
    var value: String? = title
}
