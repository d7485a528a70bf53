package com.melsalix.cubanacan.storage.model.migration

/**
 * None of its fields is read, so none is declared; Gson skips them.
 */
class PriceRaw
