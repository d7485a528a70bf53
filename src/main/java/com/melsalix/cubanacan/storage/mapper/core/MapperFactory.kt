/*
 * Holds one process-wide DictionaryMapper and finds mappers in its map by a key pair of source and
 * target Kotlin classes. initializeMappers must be called before the first access to dictionary,
 * or that access throws IllegalArgumentException. map and getMapper build the key from reified
 * type arguments, while run builds it from the object's runtime class and a Java Class. A key that
 * is absent throws IllegalArgumentException.
 */
package com.melsalix.cubanacan.storage.mapper.core

import kotlin.jvm.JvmStatic

class MapperFactory {
    companion object {

        /**
         * Set by the first initializeMappers call only.
         */
        private var internalDictionary: DictionaryMapper? = null

        @JvmStatic
        val dictionary by lazy {
            // The map is read once, on first successful access, and reused afterwards.
            getDictionaryMappers()
        }

        inline fun <reified T: Any, reified V: Any> map(objectToMap: T, args: List<Any?>? = null): V {
            if (dictionary.containsKey(Pair(T::class, V::class))) {
                // The cast is unchecked, so the key pair alone ties the stored mapper to T and V.
                val mapper = dictionary[Pair(T::class, V::class)] as Mapper<T, V>
                return mapper.map(objectToMap, args)
            } else {
                throw IllegalArgumentException("Missing mapper for " + T::class.toString() + " to " + V::class)
            }
        }

        inline fun <reified T: Any, reified V: Any> getMapper(): Mapper<T, V> {
            return if (dictionary.containsKey(Pair(T::class, V::class))) {
                dictionary[Pair(T::class, V::class)] as Mapper<T, V>
            } else {
                throw IllegalArgumentException("Missing mapper for " + T::class.toString() + " to " + V::class)
            }
        }

        /**
         * Java-class form of map for callers that hold a Class. The key is the runtime class of
         * objectToMap and the given class.
         */
        fun <T : Any, V : Any> run(objectToMap: T, clazz: Class<V>): V {
            // Because the runtime class is used, a subclass instance finds only a mapper keyed by
            // that subclass.
            val key = Pair(objectToMap::class, clazz.kotlin)
            if (dictionary.containsKey(key)) {
                return (dictionary[key] as Mapper<T, V>).map(objectToMap)
            } else {
                throw IllegalArgumentException("Missing mapper for " + objectToMap::class.toString() + " to " + clazz.kotlin)
            }
        }

        /**
         * A null objectToMap gives null without a lookup.
         */
        @JvmName("runNullable")
        fun <T : Any, V : Any> run(objectToMap: T?, clazz: Class<V>): V? = objectToMap?.let { run(it, clazz) }

        fun isInitialized(): Boolean {
            return internalDictionary != null
        }

        @JvmStatic
        fun initializeMappers(dictionary: DictionaryMapper) {
            // Later calls leave the first dictionary in place.
            if (!isInitialized()) {
                internalDictionary = dictionary
            }
        }

        internal fun getDictionaryMappers() = when {
            internalDictionary == null -> throw IllegalArgumentException("Mappers must be initialized")
            else -> {
                internalDictionary?.mapper ?: hashMapOf()
            }
        }
    }
}
