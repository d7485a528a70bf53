package com.melsalix.cubanacan.network.retrofit.repository.migration

import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import kotlin.reflect.KClass

/**
 * `A::class map B::class` is the registered A-to-B mapper as a function, e.g. for List.map. The
 * lookup happens here, so a missing mapper fails before any element is mapped.
 */
inline infix fun <reified T : Any, reified V : Any> KClass<T>.map(target: KClass<V>): (T) -> V {
    val mapper = MapperFactory.getMapper<T, V>()
    return { mapper.map(it) }
}

/**
 * `a map B::class` maps a with the mapper registered for its declared type and B.
 */
inline infix fun <reified T : Any, reified V : Any> T.map(target: KClass<V>): V {
    return MapperFactory.map<T, V>(this)
}
