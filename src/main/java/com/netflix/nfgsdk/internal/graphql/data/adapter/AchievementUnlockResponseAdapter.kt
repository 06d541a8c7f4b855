/*
 * Converts the unlock-achievements GraphQL response between JSON and its Kotlin result types.
 * DataAdapter reads the top-level list field and hands each element to ResultAdapter, which reads
 * __typename and then, for each of three fragment types whose check passes, parses the same object
 * with UnlockSuccessAdapter, UnknownAchievementErrorAdapter or ArchivedAchievementErrorAdapter.
 * Writing follows the same path, with every fragment adapter writing its fields straight into the
 * object its caller opened. The two error adapters share a field layout, but each rebuilds its
 * second field name at runtime through its own private decode routine, which calls helper methods
 * looked up through MethodResolver and invoked by reflection.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.mediaclient.runtime.MethodResolver
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsQuery.Data as AchievementUnlockData
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsQuery.AchievementUnlockResult
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsQuery.AchievementUnlockSuccess
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsQuery.ArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsQuery.UnknownAchievementError
import com.strings.codec.KeyedDecodeState
import com.strings.codec.ShuffleDecodeState
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Groups the adapters as singleton objects that refer to one another directly, so no adapter is
 * ever instantiated.
 */
object AchievementUnlockResponseAdapter {
    object UnknownAchievementErrorAdapter : Adapter<UnknownAchievementError> {
        /**
         * Source characters for decode; every entry is passed through a reflectively invoked
         * method before any slicing happens.
         */
        private val charTable = charArrayOf()
        /**
         * Built once when the object initializes; index 0 feeds achievementName and index 1 feeds
         * optionalText in fromJson, so the order of this list must match the when branches there.
         */
        val FIELD_NAMES = run {
            val out = arrayOfNulls<Any>(1)
            decode("", intArrayOf(), true, out)
            listOf("achievementName", (out[0] as String).intern())
        }

        // Rebuilds an encoded field name from the char table; out[0] receives the result.
        private fun decode(encoded: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            // These bytes act as per-position flags that choose between two mixing methods;
            // ISO_8859_1 encodes each char as exactly one byte, so flag positions line up with
            // char positions. A null input skips the mixing stage entirely.
            val bytes = encoded?.toByteArray(Charsets.ISO_8859_1)
            val state = ShuffleDecodeState()
            // params holds, in order, the slice start, the slice length, the shift amount and the
            // rotation count.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // The whole table is translated first, and only afterwards are length chars taken from
            // start.
            val table = CharArray(charTable.size)
            for (index in charTable.indices) {
                val encodedChar = charTable[index]
                table[index] = try {
                    // The method is looked up in the cache by id first and resolved only on a
                    // miss; a reflective invoke wraps failures in an InvocationTargetException, so
                    // the catch rethrows the underlying cause when there is one.
                    var method = MethodResolver.cached(-360818901)
                    if (method == null) {
                        method = MethodResolver.resolve(
                            (33872 - Color.blue(0)).toChar(),
                            Color.green(0) + 120,
                            52 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            -747875723,
                            false,
                            "",
                            arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, encodedChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // chars is reassigned by the later stages, so each stage works on the previous stage's
            // output.
            var chars = CharArray(length)
            // Throws IndexOutOfBoundsException if start plus length runs past the table size.
            System.arraycopy(table, start, chars, 0, length)
            if (bytes != null) {
                // Each output char depends on the current input char and the previous output char,
                // so the result chains from left to right; previous starts at the zero char for
                // position 0.
                val mixed = CharArray(length)
                state.index = 0
                var previous = '\u0000'
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        chars = mixed
                        break
                    }
                    val current = chars[position]
                    // A flag byte of exactly 1 picks the first mixing method; any other byte value
                    // picks the second.
                    if (bytes[position] == 1.toByte()) {
                        mixed[position] = try {
                            var method = MethodResolver.cached(-1516675497)
                            if (method == null) {
                                val first = (33872 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                                val second = 120 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                val uptimeMillis = SystemClock.uptimeMillis()
                                method = MethodResolver.resolve(
                                    first,
                                    second,
                                    uptimeMillis.sign + 51,
                                    -1668588791,
                                    false,
                                    "",
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        mixed[position] = try {
                            var method = MethodResolver.cached(-629171816)
                            if (method == null) {
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                method = MethodResolver.resolve(
                                    (33873 - globalActionKeyTimeout.sign).toChar(),
                                    120 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 52,
                                    -479355706,
                                    false,
                                    "",
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // The char just written becomes the chain input for the next position.
                    previous = mixed[state.index]
                    // Nothing else in this loop moves state.index, so this reflective call on the
                    // state is what advances the loop; the loop ends only once the index reaches
                    // length.
                    try {
                        var method = MethodResolver.cached(115346590)
                        if (method == null) {
                            val first = (33872 - (Process.myPid() shr 22)).toChar()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            method = MethodResolver.resolve(
                                first,
                                120 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                ExpandableListView.getPackedPositionChild(0L) + 53,
                                1072826816,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Rotates left by rotation: for length 5 and rotation 2, split is 3 and abcde becomes
            // cdeab. Requires rotation to be at most length, or split goes negative and arraycopy
            // throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses into a fresh array instead of swapping in place, so abc becomes cba.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    state.index = position + 1
                }
                chars = reversed
            }
            // Subtracts the shift from every char, so shift 3 turns d into a; the loop reads
            // params[2] directly, which holds the same value as shift.
            if (shift > 0) {
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        break
                    }
                    chars[position] = chars[position] - params[2]
                    state.index = position + 1
                }
            }
            // The result goes back through the out array rather than as a return value.
            out[0] = String(chars)
        }

        /**
         * Reads fields until selectName returns something other than a known index.
         * achievementName is required and throws NullPointerException through !! if the object
         * lacked it, while optionalText stays null when absent.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): UnknownAchievementError {
            var achievementName: String? = null
            var optionalText: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> achievementName = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> optionalText = Adapters.i.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UnknownAchievementError(
                achievementName = achievementName!!,
                optionalText = optionalText
            )
        }

        /**
         * Writes fields into an object the caller has already opened. The second name is decoded
         * again on every call with the same arguments used for FIELD_NAMES, then interned so
         * repeated calls share one String instance.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UnknownAchievementError,
        ) {
            writer.name("achievementName")
            Adapters.a.toJson(writer, customScalarAdapters, value.achievementName)
            val out = arrayOfNulls<Any>(1)
            decode("", intArrayOf(), true, out)
            writer.name((out[0] as String).intern())
            Adapters.i.toJson(writer, customScalarAdapters, value.optionalText)
        }
    }

    object ArchivedAchievementErrorAdapter : Adapter<ArchivedAchievementError> {
        /**
         * The key is mixed with a fixed constant before being passed to prepare, and the same key
         * is also passed unchanged to the per-char method below.
         */
        private const val DECODE_KEY = 8524492524319305964L
        /**
         * Same layout as the other error adapter: index 0 is achievementName and index 1 is the
         * decoded key read into optionalText.
         */
        val FIELD_NAMES = run {
            val out = arrayOfNulls<Any>(1)
            decode("", Color.blue(0), out)
            listOf("achievementName", (out[0] as String).intern())
        }

        // Rebuilds an encoded field name with the keyed decoder; out[0] receives the result.
        private fun decode(encoded: String?, seed: Int, out: Array<Any?>) {
            // prepare returns a buffer whose first four chars serve as a repeating key and whose
            // remaining chars carry the payload; only the payload part is turned into the result.
            val chars = encoded?.toCharArray()
            val state = KeyedDecodeState()
            val buffer = KeyedDecodeState.prepare(DECODE_KEY xor 0x2ea122dbb1c20120L, chars, seed)
            state.index = 4
            while (true) {
                val position = state.index
                if (position >= buffer.size) {
                    break
                }
                // offset tracks the payload index, so position 6 gives offset 2.
                state.offset = position - 4
                // Each payload char is XORed with key char position % 4 before the per-char method
                // runs; for example, position 6 uses buffer[2] and position 9 uses buffer[1].
                val mixed = (buffer[position].code xor buffer[position % 4].code).toLong()
                val offset = (position - 4).toLong()
                // Writes back in place. This is safe for the loop because later positions only
                // read buffer[0] to buffer[3], and the loop starts at 4, so it never overwrites
                // them.
                buffer[position] = try {
                    var method = MethodResolver.cached(1293686710)
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val first = (zoomControlsTimeout.sign + 33871).toChar()
                        val second = 119 - KeyEvent.getModifierMetaStateMask().toByte()
                        val third = (KeyEvent.getMaxKeyCode() shr 16) + 52
                        method = MethodResolver.resolve(
                            first,
                            second,
                            third,
                            1947079400,
                            false,
                            "",
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java)
                        )
                    }
                    (method as Method).invoke(null, mixed, offset, DECODE_KEY) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // As in the other decoder, state.index is advanced only by this reflective call on
                // the state; without it the loop would not terminate.
                try {
                    var method = MethodResolver.cached(1568860079)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        method = MethodResolver.resolve(
                            ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 33871).toChar(),
                            120 - View.MeasureSpec.getSize(0),
                            KeyEvent.getModifierMetaStateMask().toByte() + 53,
                            1687216881,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Skips the four key chars, so a buffer of exactly four chars yields an empty string.
            out[0] = String(buffer, 4, buffer.size - 4)
        }

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ArchivedAchievementError {
            var achievementName: String? = null
            var optionalText: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> achievementName = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> optionalText = Adapters.i.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ArchivedAchievementError(
                achievementName = achievementName!!,
                optionalText = optionalText
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ArchivedAchievementError,
        ) {
            writer.name("achievementName")
            Adapters.a.toJson(writer, customScalarAdapters, value.achievementName)
            val out = arrayOfNulls<Any>(1)
            // Passes a seed computed at call time rather than the expression used when FIELD_NAMES
            // was built.
            decode("", Process.getElapsedCpuTime().sign - 1, out)
            writer.name((out[0] as String).intern())
            Adapters.i.toJson(writer, customScalarAdapters, value.optionalText)
        }
    }

    object ResultAdapter : Adapter<AchievementUnlockResult> {
        /**
         * Only __typename is read by name here; the fragment adapters read the remaining fields of
         * the same object.
         */
        val FIELD_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AchievementUnlockResult {
            var typename: String? = null
            // If __typename appears more than once, the last value wins; the loop stops at the
            // first key that is not __typename.
            while (reader.selectName(FIELD_NAMES) == 0) {
                typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }
            // A missing __typename fails fast, because every fragment check below depends on it.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            reader.b()
            // Each fragment is checked on its own against typename, so more than one fragment can
            // be non-null, and a fragment whose check fails is set to null without its adapter
            // reading anything.
            val onUnlockSuccess = if (f_2.evaluate(f_2.c("NGPAchievement_UnlockSuccess"), customScalarAdapters.c(), typename)) {
                UnlockSuccessAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            reader.b()
            val onUnknownAchievementError = if (f_2.evaluate(f_2.c("NGPAchievement_UnknownAchievementError"), customScalarAdapters.c(), typename)) {
                UnknownAchievementErrorAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            reader.b()
            val onArchivedAchievementError = if (f_2.evaluate(f_2.c("NGPAchievement_ArchivedAchievementError"), customScalarAdapters.c(), typename)) {
                ArchivedAchievementErrorAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            // __typename is always set here; each of the three fragment fields is null unless its
            // check matched.
            return AchievementUnlockResult(
                __typename = typename,
                onUnlockSuccess = onUnlockSuccess,
                onUnknownAchievementError = onUnknownAchievementError,
                onArchivedAchievementError = onArchivedAchievementError
            )
        }

        /**
         * Fragments are written inline after __typename with no nested object, because each
         * fragment adapter only writes names and values into the current object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AchievementUnlockResult,
        ) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
            value.onUnlockSuccess?.let {
                UnlockSuccessAdapter.toJson(writer, customScalarAdapters, it)
            }
            value.onUnknownAchievementError?.let {
                UnknownAchievementErrorAdapter.toJson(writer, customScalarAdapters, it)
            }
            value.onArchivedAchievementError?.let {
                ArchivedAchievementErrorAdapter.toJson(writer, customScalarAdapters, it)
            }
        }
    }

    object DataAdapter : Adapter<AchievementUnlockData> {
        /**
         * Holds the single top-level field; both directions wrap ResultAdapter the same way, with
         * Adapters.obj and true, so reading and writing treat list elements alike.
         */
        val FIELD_NAMES = listOf("ngpAchievement_unlock")

        /**
         * The list field is required, so a response without it throws NullPointerException through
         * !!; each element of the list is parsed by the wrapped ResultAdapter.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AchievementUnlockData {
            var ngpAchievement_unlock: List<AchievementUnlockResult>? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> ngpAchievement_unlock = Adapters.a(
                        Adapters.obj(
                            ResultAdapter,
                            true
                        )
                    ).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AchievementUnlockData(
                ngpAchievement_unlock = ngpAchievement_unlock!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AchievementUnlockData,
        ) {
            writer.name("ngpAchievement_unlock")
            Adapters.a(Adapters.obj(ResultAdapter, true))
                .toJson(writer, customScalarAdapters, value.ngpAchievement_unlock)
        }
    }

    object UnlockSuccessAdapter : Adapter<AchievementUnlockSuccess> {
        /**
         * The order must match the when indices 0 to 2 in fromJson.
         */
        val FIELD_NAMES = listOf("achievementName", "idempotentKey", "unlockedAt")

        /**
         * All three fields are required, and each one throws NullPointerException through !! when
         * missing; unlockedAt is held as Any rather than as a typed time value.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AchievementUnlockSuccess {
            var achievementName: String? = null
            var idempotentKey: String? = null
            var unlockedAt: Any? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> achievementName = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> idempotentKey = Adapters.a.fromJson(reader, customScalarAdapters)
                    2 -> unlockedAt = Adapters.g.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AchievementUnlockSuccess(
                achievementName = achievementName!!,
                idempotentKey = idempotentKey!!,
                unlockedAt = unlockedAt!!
            )
        }

        /**
         * Writes the names in the same order as FIELD_NAMES, into an object the caller has already
         * opened.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AchievementUnlockSuccess,
        ) {
            writer.name("achievementName")
            Adapters.a.toJson(writer, customScalarAdapters, value.achievementName)
            writer.name("idempotentKey")
            Adapters.a.toJson(writer, customScalarAdapters, value.idempotentKey)
            writer.name("unlockedAt")
            Adapters.g.toJson(writer, customScalarAdapters, value.unlockedAt)
        }
    }
}
