/*
 * Generic wrapper holding a list of elements, empty by default.
 */
package com.melsalix.cubanacan.storage.model.migration

class ParentListResponse<T> {
    var elements = listOf<T>()
}
