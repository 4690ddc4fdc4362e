/*
 * Copies a collection's elements into an array, trusting the reported size only as a first guess.
 * Both functions fill the array straight from the iterator, grow it by half when the iterator
 * yields more than the reported size, and trim it when it yields fewer. The one-argument form
 * returns untyped arrays and reuses a shared empty array. The two-argument form fills the caller's
 * array when it fits, otherwise makes a new one of the same element type.
 */
@file:JvmName("e_2")

package f.t.c

import java.util.Arrays

/**
 * Shared empty result, so every empty input returns this same instance.
 */
@JvmField
val a = emptyArray<Any?>()

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iter = collection.iterator()
        if (iter.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                (result as Array<Any?>)[i++] = iter.next()
                if (i >= result.size) {
                    // check if there's more data
                    if (!iter.hasNext()) return result
                    // grow by half, capped just below the maximum array size
                    var newSize = i * 3 + 1 ushr 1
                    if (newSize <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    result = result.copyOf(newSize) as Array<Any?>
                } else if (!iter.hasNext()) {
                    // The iterator gave fewer elements than the reported size, so the array is
                    // trimmed to the count actually read.
                    return result.copyOf(i) as Array<Any?>
                }
            }
        }
    }
    return a
}

fun <T> a(collection: Collection<*>, array: Array<T>): Array<T> {

    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            (array as Array<Any?>)[0] = null
        }
    } else {

        val iter = collection.iterator()
        if (iter.hasNext()) {
            // The caller's array is reused when it can hold the reported size.
            var result = if (size <= array.size) array else {
                @Suppress("UNCHECKED_CAST")
                (java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<T>)
            }
            var i = 0
            while (true) {
                @Suppress("UNCHECKED_CAST")
                (result as Array<Any?>)[i++] = iter.next()
                if (i >= result.size) {
                    // check if there's more data
                    if (!iter.hasNext()) return result
                    // grow by half, capped just below the maximum array size
                    var newSize = i * 3 + 1 ushr 1
                    if (newSize <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iter.hasNext()) {
                    // A caller's array with spare room gets null right after the last element to
                    // mark where the data ends.
                    if (result === array) {
                        @Suppress("UNCHECKED_CAST")
                        (array as Array<Any?>)[i] = null
                        return array
                    }
                    return Arrays.copyOf(result, i)
                }
            }
        } else {
            // Size was nonzero but the iterator was empty, so this is treated like an empty
            // collection.
            if (array.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                (array as Array<Any?>)[0] = null
            }
        }
    }
    return array
}
