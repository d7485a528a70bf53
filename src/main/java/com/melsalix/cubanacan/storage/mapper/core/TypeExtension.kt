/*
 * Converts objects between types by looking up a Mapper in MapperFactory.dictionary, keyed by the
 * pair of source and target classes taken from reified type parameters. The single, list and
 * nullable forms each check for the key first, throw IllegalArgumentException when it is missing,
 * and pass args unchanged to the mapper. Small helpers also build RealmLists, default null
 * booleans and remove elements by predicate.
 */
package com.melsalix.cubanacan.storage.mapper.core

import io.realm.RealmList

inline fun <reified T : Any, reified V : Any> Iterable<T>?.map(args: List<Any?>? = null): List<V> {
    // A null receiver returns an empty list without checking the dictionary, so a missing mapper
    // is not reported in that case.
    if (this != null) {
        if (!MapperFactory.dictionary.containsKey(Pair(T::class, V::class)))
            throw IllegalArgumentException("Missing mapper for ${T::class} to ${V::class}")
        val mapper: Mapper<T, V> = MapperFactory.dictionary[Pair(T::class, V::class)] as Mapper<T, V>
        // The standard library map is used here because a lambda does not fit the args parameter,
        // so every element goes through the same mapper with the same args, in order.
        return map {
            mapper.map(it, args)
        }
    } else return emptyList()
}

/**
 * Receiver-less form of T.map; A is the element type of args.
 */
@JvmName("mapObject")
inline fun <reified T : Any, reified V : Any, A> map(objectToMap: T, args: List<A>?): V {
    return objectToMap.map<T, V>(args)
}

fun <T> Iterable<T>.toRealmList(): RealmList<T> {
    return RealmList<T>().apply { addAll(this@toRealmList) }
}

inline fun <reified T : Any, reified V : Any> T.map(args: List<Any?>? = null): V {
    if (!MapperFactory.dictionary.containsKey(Pair(T::class, V::class)))
        throw IllegalArgumentException("Missing mapper for ${T::class} to ${V::class}")

    val mapper: Mapper<T, V> = MapperFactory.dictionary[Pair(T::class, V::class)] as Mapper<T, V>
    return mapper.map(this, args)
}

fun <T : Any, V : Any> T.transform(transform: (T) -> V): V {
    return transform(this)
}

inline fun <reified T : Any, reified V : Any> T?.nullableMap(args: List<Any?>? = null): V? {
    // A null receiver gives null without a dictionary lookup.
    return if (this != null) {
        if (!MapperFactory.dictionary.containsKey(Pair(T::class, V::class)))
            throw IllegalArgumentException("Missing mapper for ${T::class} to ${V::class}")

        val mapper: Mapper<T, V> = MapperFactory.dictionary[Pair(T::class, V::class)] as Mapper<T, V>
        mapper.map(this, args)
    } else {
        null
    }
}

fun Boolean?.toNotNullable(): Boolean {
    if (this == null) {
        return false
    }
    return this
}

fun <T> MutableCollection<T>.removeElementIf(predicate: (T) -> Boolean): Boolean {
    var removed = false
    // Removing through the iterator keeps the iteration valid after a removal
    val each = this.iterator()
    while (each.hasNext()) {
        if (predicate(each.next())) {
            each.remove()
            removed = true
        }
    }

    return removed
}

fun <T> MutableCollection<T>.removeFirstElementIf(predicate: (T) -> Boolean): Boolean {
    for (element in this) {
        if (predicate(element)) {
            // Returning right after the removal keeps the loop's iterator from advancing over the
            // changed collection, so only the first match is removed.
            remove(element)
            return true
        }
    }

    return false
}
