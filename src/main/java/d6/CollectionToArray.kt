/*
 * Copies a collection's elements into an Object array and copes with a collection whose element
 * count differs from its reported size. Both functions size the array from size, fill it by
 * iterating, grow it by about half when more elements appear, and trim the result when fewer
 * appear. The second function reuses the caller's array when it is large enough and marks the end
 * of the data with a null. Otherwise it allocates a new array of the same component type.
 */
@file:JvmName("CollectionToArray")

package d6

import java.util.Arrays

/**
 * Shared zero-length result for an empty collection.
 */
private val EMPTY: Array<Any?> = arrayOfNulls(0)

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size

    if (size != 0) {
        val it = collection.iterator()
        if (it.hasNext()) {
            var result = arrayOfNulls<Any?>(size)

            var i = 0
            while (true) {
                result[i++] = it.next()

                @Suppress("NAME_SHADOWING")
                when {
                    i >= result.size -> when {
                        !it.hasNext() -> return result
                        else -> {
                            // Grow array.  We grow by 50%,+1 to try and avoid
                            // frequent reallocation and copying of all
                            // elements.

                            var newCapacity = (3 * i + 1).ushr(1)
                            // Growing from i=10 gives (31 ushr 1)=15. newCapacity is at most i
                            // only after 3*i+1 overflows, so capacity is capped at Int.MAX_VALUE -
                            // 2.
                            if (newCapacity <= i) {
                                if (i >= Int.MAX_VALUE - 2)
                                    throw OutOfMemoryError()
                                newCapacity = Int.MAX_VALUE - 2
                            }

                            result = Arrays.copyOf(result, newCapacity)
                        }
                    }
                    // Fewer elements than size: with size 5 and only 3 elements, the result is
                    // copyOf(result, 3).
                    !it.hasNext() -> return Arrays.copyOf(result, i)
                }
            }
        }
    }

    return EMPTY
}

fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null array throws NullPointerException before the collection is touched.
    @Suppress("NAME_SHADOWING") var array = array ?: throw NullPointerException()
    val size = collection.size

    if (size == 0) {
        // An empty result in the caller's array is marked by setting index 0 to null.
        if (array.isNotEmpty()) array[0] = null
    } else {
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
        } else {
            // When the collection has more elements than the array holds, a new array of the
            // caller's component type is allocated, so the elements must fit that type.
            var result = if (size <= array.size) array
            else (java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>)

            var i = 0
            while (true) {
                result[i++] = it.next()

                @Suppress("NAME_SHADOWING")
                when {
                    i >= result.size -> when {
                        // When the array fills exactly, it is returned without a null marker.
                        !it.hasNext() -> return result
                        else -> {
                            // Grow array.  We grow by 50%,+1 to try and avoid
                            // frequent reallocation and copying of all
                            // elements.

                            var newCapacity = (3 * i + 1).ushr(1)
                            if (newCapacity <= i) {
                                if (i >= Int.MAX_VALUE - 2)
                                    throw OutOfMemoryError()
                                newCapacity = Int.MAX_VALUE - 2
                            }

                            result = Arrays.copyOf(result, newCapacity)
                        }
                    }
                    !it.hasNext() -> return if (result === array) {
                        // When the caller's array has room to spare, it is marked the same way:
                        // with an array of length 5 and 3 elements, index 3 is set to null.
                        array[i] = null // null-terminate
                        array
                    } else Arrays.copyOf(result, i)
                }
            }
        }
    }

    // Reached only for empty input; the caller's array comes back with its length unchanged.
    return array
}
