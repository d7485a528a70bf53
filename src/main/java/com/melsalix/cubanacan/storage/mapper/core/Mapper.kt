package com.melsalix.cubanacan.storage.mapper.core

/**
 * Implementations must accept a null args, which is the default.
 */
interface Mapper<T: Any, V: Any> {
    /**
     * Method to map a in-coming object into a given object
     *
     * @param args in some situations, some parameters are needed to map objects. Providing it here would be very useful
     * @param objectToMap the object to map
     * @return the mapped object
     */
    fun map(objectToMap: T, args: List<Any?>? = null): V
}
