package com.melsalix.cubanacan.domain.model.migration

/**
 * Customer texts for one locale.
 */
class Localization {
    var termsAndConditions: String? = null
}
