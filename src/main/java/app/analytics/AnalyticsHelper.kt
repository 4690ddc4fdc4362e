/*
 * Sends analytics to Firebase Analytics and also holds unrelated static helpers: the last value of
 * an int progression, copying collections into arrays, ASCII lowercasing and argument checks. Each
 * logging method fetches the FirebaseAnalytics instance for the given context and either logs an
 * event with a Bundle of parameters or sets a user property. logIssueEvent also writes the event
 * to Timber at debug level before sending it. The two array copiers start with the size the
 * collection reports, then trim or grow as the iterator turns out shorter or longer.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelix.diabetes.R
import java.util.Arrays
import timber.log.Timber

class AnalyticsHelper {

    /**
     * A null value passes through unchanged; a non-null value that is not a ByteArray throws
     * ClassCastException.
     */
    fun apply(value: Any?): Any? {
        return value as ByteArray?
    }

    companion object {
        /**
         * Shared zero-length result returned by toObjectArray for empty input, so that case
         * allocates nothing.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val instance = AnalyticsHelper()

        @JvmField
        val secondInstance = AnalyticsHelper()

        @JvmField
        val thirdInstance = AnalyticsHelper()

        /**
         * Entries are plain attribute ids with no key, so anything that reads values back by
         * position depends on this exact order.
         */
        @JvmField
        val cardViewAttrs = intArrayOf(
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding,
            R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
        )

        /**
         * Returns the last value reached by stepping from start towards end, that is, end moved
         * back to the nearest value congruent to start modulo the step. For example, start 1, end
         * 10, step 4: differenceModulo(10, 1, 4) = mod(2 - 1, 4) = 1, so the result is 9 (1, 5,
         * 9). For start 10, end 1, step -4, the same difference 1 gives 1 + 1 = 2 (10, 6, 2). An
         * empty range returns end unchanged.
         */
        @JvmStatic
        fun getLastProgressionValue(start: Int, end: Int, step: Int): Int {
            when {
                step > 0 -> return if (start >= end) end else end - differenceModulo(end, start, step)
                step < 0 -> return if (start <= end) end else end + differenceModulo(start, end, -step)
                else -> throw IllegalArgumentException("Step is zero.")
            }
        }

        /**
         * Kotlin's % keeps the sign of the dividend, so -3 % 4 is -3; adding b turns that into 1
         * and keeps the result in [0, b) for positive b.
         */
        private fun mod(a: Int, b: Int): Int {
            val remainder = a % b
            return if (remainder < 0) remainder + b else remainder
        }

        /**
         * Reducing each operand before subtracting keeps the intermediate value small, so a - b
         * cannot overflow even for extreme ints.
         */
        private fun differenceModulo(a: Int, b: Int, c: Int): Int {
            return mod(mod(a, c) - mod(b, c), c)
        }

        @JvmStatic
        fun logIssueEvent(context: Context?, message: String?) {
            // A null message is stored under the "message" key as a null string.
            val params = Bundle().apply { putString("message", message) }
            Timber.d(
                "Track event %s, with params: %s",
                "issue",
                params.toString()
            )
            FirebaseAnalytics.getInstance(context)
            FirebaseAnalytics.getInstance(context).logEvent("issue", params)
        }

        @JvmStatic
        fun logTranslationState(context: Context, state: String) {
            // A user property is used rather than an event, so Firebase attaches the value to this
            // user's later events.
            FirebaseAnalytics.getInstance(context).setUserProperty("translation_state", state)
        }

        @JvmStatic
        fun logAutoTranslated(context: Context, state: String) {
            // Same mechanism as logTranslationState, under a separate property name.
            FirebaseAnalytics.getInstance(context).setUserProperty("AUTO_TRANSLATED", state)
        }

        // The screen name is also used as the event name.
        @JvmStatic
        fun logScreenView(activity: Activity, screenClass: String, screenName: String) {
            FirebaseAnalytics.getInstance(activity)
            FirebaseAnalytics.getInstance(activity)
                .logEvent(
                    screenName,
                    Bundle().apply {
                        // The screen name and class also go under Firebase's standard screen
                        // parameters, besides being the event name.
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                    }
                )
        }

        // Copies the collection into an array, resizing it if the iterator yields a different count than size.
        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    // The buffer starts at the reported size; a concurrently changing collection
                    // can yield more or fewer elements than that.
                    var result = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        // When the buffer is full but elements remain, it grows by about half:
                        // with next = 4, (4 * 3 + 1) ushr 1 = 6.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            // A new size no larger than the old one means the multiplication
                            // overflowed. The size is then capped, and if the buffer is already at
                            // the cap, OutOfMemoryError is thrown.
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator ended before the buffer filled, so the copy is trimmed
                            // to exactly the count read.
                            return Arrays.copyOf(result, next)
                        }
                        i = next
                    }
                }
            }
            // Reached for a zero size, or when the iterator is empty despite a nonzero size.
            return EMPTY_ARRAY
        }

        // Like toObjectArray, but fills the given array when it is large enough and null-terminates it.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var i = 0
            if (size == 0) {
                // With an empty collection, nulling the first slot marks the end of the data in
                // the caller's array.
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        // Reflection creates the new array with the caller's component type, so
                        // the runtime array type is preserved.
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // The caller's array held more slots than elements. The slot right
                            // after the last element is nulled to mark the end, as
                            // Collection.toArray(T[]) does.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(result, next)
                        }
                        i = next
                    }
                }
                // The iterator was empty even though size was nonzero, so this is treated like an
                // empty collection.
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmStatic
        fun String.toLowerCaseAscii(): String {
            val length = this.length
            var i = 0
            while (i < length) {
                val c = this[i]
                if (c in 'A'..'Z') {
                    val chars = toCharArray()
                    while (i < length) {
                        val ch = chars[i]
                        if (ch in 'A'..'Z') {
                            chars[i] = (ch.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return this
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun Int.requirePositive(message: String) = require(this > 0) { "$message > 0 required but it was $this" }
    }
}
