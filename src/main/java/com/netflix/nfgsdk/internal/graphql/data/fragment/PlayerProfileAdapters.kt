/*
 * Converts a player-profile GraphQL fragment between JSON and PlayerFields objects, imported here
 * as PlayerProfile. PlayerProfileAdapter reads and writes the top-level fields. It hands
 * publicIdentity to PublicIdentityAdapter, which hands handle to HandleAdapter, and it hands
 * profileIcon to ProfileIconAdapter. ProfileIconAdapter reads __typename first and then fills one
 * or both of its branch objects through OnProfileIconAdapter and
 * OnProfileIconUnavailableErrorAdapter. Each adapter pairs a typed read/write with fromJson/toJson
 * overrides that cast Any? and forward to the typed methods. OnProfileIconUnavailableErrorAdapter
 * is the only adapter with mutable state, and it builds its field name at runtime through decode.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.lorrivel.state.CipherCursor
import com.netflix.mediaclient.cipher.MethodCache
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.lang.reflect.Method
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields as PlayerProfile

/**
 * Groups the adapters as stateless singletons holding only RESPONSE_NAMES, with one exception:
 * OnProfileIconUnavailableErrorAdapter also keeps private counters and cipher state shared by all
 * of its calls.
 */
object PlayerProfileAdapters {

    /**
     * Maps an object with a single optional fullHandle field to PlayerProfile.Identity.
     */
    object HandleAdapter : Adapter<Any?> {
        /**
         * Position 0 in this list pairs with the 0 branch in read, so reordering the list changes
         * which field a branch fills.
         */
        @JvmField
        val RESPONSE_NAMES = listOf(
            "fullHandle",
        )

        /**
         * Emits only the fullHandle name and value and opens no object itself, so the caller must
         * own the enclosing object.
         */
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PlayerProfile.Identity,
        ) {
            writer.name("fullHandle")
            Adapters.i.toJson(writer, customScalarAdapters, value.value)
        }

        /**
         * Returns read's typed Identity as Any? so this object can stand in wherever an
         * Adapter<Any?> is expected.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
            return read(reader, customScalarAdapters)
        }

        /**
         * Loops until the selector returns anything other than 0, then builds the result. If
         * fullHandle never arrives it stays null rather than failing, and if it arrives twice the
         * later value overwrites the earlier one.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfile.Identity {
            var fullHandle: String? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> fullHandle = Adapters.i.fromJson(reader, customScalarAdapters) as String?
                    else -> break
                }
            }

            return PlayerProfile.Identity(
                fullHandle,
            )
        }

        /**
         * The cast happens before write runs, so a value of the wrong type fails with
         * ClassCastException before anything reaches the writer.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any?,
        ) {
            write(writer, customScalarAdapters, value as PlayerProfile.Identity)
        }
    }

    /**
     * Maps the single url field to PlayerProfile.Tag. url is held as Any? because Adapters.g
     * decides its runtime type.
     */
    object OnProfileIconAdapter : Adapter<Any?> {
        @JvmField
        val RESPONSE_NAMES = listOf(
            "url",
        )

        /**
         * Unlike fullHandle, url is required: the url!! below throws a NullPointerException when
         * no value was read for it.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfile.Tag {
            var url: Any? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> url = Adapters.g.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return PlayerProfile.Tag(
                url!!,
            )
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
            return read(reader, customScalarAdapters)
        }

        /**
         * Mirrors read by writing only the url pair. ProfileIconAdapter.write relies on that to
         * merge this branch into its own object.
         */
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PlayerProfile.Tag,
        ) {
            writer.name("url")
            Adapters.g.toJson(writer, customScalarAdapters, value.value)
        }

        /**
         * Casts before delegating, so a non-Tag value fails before any output is written.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any?,
        ) {
            write(writer, customScalarAdapters, value as PlayerProfile.Tag)
        }
    }

    /**
     * Maps one required string field to PlayerProfile.Icon. The field name is not a literal:
     * decode produces it once during init for RESPONSE_NAMES and again on every write.
     */
    object OnProfileIconUnavailableErrorAdapter : Adapter<Any?> {
        // Counters that only feed the parity checks in this adapter and in decode().
        private var decodeCount = 0
        private var decodeSeed = 1
        private var callCount = 0
        /**
         * Together with decodeBytes below, these select decode's input. If decodeBytes is true,
         * the byte string is read. Otherwise decodeChars false picks the codes array and true
         * picks the chars string.
         */
        private var decodeChars = false
        private var decodeBytes = false
        /**
         * Null until initCipher runs. When non-null, decode maps a copy of each entry through a
         * resolved method before using it as a lookup table.
         */
        private var cipherTable: CharArray? = null
        /**
         * Passed to a resolved method whose Int result becomes the shift subtracted from each
         * looked-up table character.
         */
        private var cipherKey = 0
        private var callSeed = 0
        private var initCount = 0

        /**
         * Assigned exactly once in init from decode's output, because the name cannot be written
         * as a constant.
         */
        @JvmField
        val RESPONSE_NAMES: List<String>
        private var initSeed = 0

        /**
         * initCipher must run before decode, because decode reads cipherTable, cipherKey and both
         * mode flags. initCount is still 0 here, so next is 29: initSeed becomes 29 and, since 29
         * is odd, the branch below is not taken.
         */
        init {
            initSeed = 1
            callSeed = 1
            initCipher()
            val offset = KeyEvent.keyCodeFromString("") + 127
            val out = arrayOfNulls<Any>(1)
            decode(null, null, "", offset, out)
            // The decoded string is interned so that RESPONSE_NAMES holds the canonical instance
            // of the name.
            RESPONSE_NAMES = listOf((out[0] as String).intern())
            val next = initCount + 29
            initSeed = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Decodes an obfuscated string into out[0] from the cipher table and key, using methods
         * resolved through [MethodCache].
         */
        private fun decode(codes: IntArray?, chars: String?, bytes: String?, offset: Int, out: Array<Any?>) {
            // Encoding with ISO-8859-1 yields one byte per char. Kotlin bytes are signed, so a
            // char code of 200 arrives as -56 before offset is added to it.
            val byteInput = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charInput = chars?.toCharArray()
            // Carries index and length for the loops. In the byte and chars paths it is also
            // passed, as both arguments, to a resolved method after each step, and those paths
            // never advance cursor.index themselves.
            val cursor = CipherCursor()
            var table = cipherTable
            val intType: Class<*> = Int::class.java
            // Each entry is replaced by the Char returned from a method looked up in MethodCache
            // (cached first, resolved on a miss). decode therefore works on a transformed local
            // copy and leaves cipherTable unchanged.
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                for (index in 0 until length) {
                    val code = table[index]
                    val value = try {
                        val args = arrayOf<Any?>(code.code)
                        var method: Any? = MethodCache.cached(-360163499)
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = MethodCache.resolve(
                                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 33871).toChar(),
                                119 - TextUtils.lastIndexOf("", '0'),
                                52 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                -744861173,
                                false,
                                "",
                                arrayOf<Class<*>>(intType),
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps thrown exceptions in InvocationTargetException, so
                        // rethrowing the cause surfaces the invoked method's own exception.
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                }
                table = decoded
            }
            val key = cipherKey
            // The shift is derived from cipherKey through a second resolved method and is computed
            // once per decode call, not once per character.
            val shift = try {
                val args = arrayOf<Any?>(key)
                val method: Any? = MethodCache.cached(-361861586)
                ((if (method == null) MethodCache.resolve(
                    (33872 - KeyEvent.keyCodeFromString("")).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 121,
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 52,
                    -746820752,
                    false,
                    "",
                    arrayOf<Class<*>>(intType),
                ) else method) as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Because initCipher sets decodeBytes to true and nothing here resets it, both callers
            // (init and write) take this path. It fills decoded from the end of the input
            // backwards: with length 3, position 0 reads byte 2 and position 2 reads byte 0.
            if (decodeBytes) {
                cursor.length = byteInput!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                decodeCount = (decodeSeed + 1) % 128
                while (true) {
                    val index = cursor.index
                    var last = cursor.length
                    if (index >= last) {
                        // The result is published to out[0] only once cursor.index reaches
                        // cursor.length. Callers read out[0] only after decode returns.
                        out[0] = String(decoded)
                        return
                    }
                    last--
                    decoded[index] = (table!![byteInput[last - index] + offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = MethodCache.cached(655993464)
                        if (method == null) {
                            val first = (33872 - Color.alpha(0)).toChar()
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = MethodCache.resolve(
                                first,
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 120,
                                53 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                                504082214,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The codes path reads codes in reverse and subtracts offset before the table lookup.
            // For codes [a, b], decoded[0] is table[b - offset] minus shift. Unlike the other
            // paths, it advances cursor.index itself.
            if (!decodeChars) {
                cursor.length = codes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    var last = cursor.length
                    if (index >= last) {
                        break
                    }
                    decodeSeed = (decodeCount + 37) % 128
                    last--
                    decoded[index] = (table!![codes[last - index] - offset].code - shift).toChar()
                    index++
                    cursor.index = index
                }
                out[0] = String(decoded)
                return
            }
            cursor.length = charInput!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                var last = cursor.length
                if (index >= last) {
                    out[0] = String(decoded)
                    return
                }
                // The parity of decodeSeed + 1 picks the indexing branch for each step. The even
                // branch reads charInput in reverse, as the codes path does, and subtracts offset
                // before the table lookup.
                val step = decodeSeed + 1
                decodeCount = step % 128
                if (step % 2 != 0) {
                    decoded[index] = (table!![charInput[(last % 0) ushr index].code - offset].code shr shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = MethodCache.cached(655993464)
                        if (method == null) {
                            method = MethodCache.resolve(
                                (TextUtils.lastIndexOf("", '0', 0) + 33873).toChar(),
                                120 - ExpandableListView.getPackedPositionGroup(0L),
                                View.MeasureSpec.getMode(0) + 52,
                                504082214,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    last--
                    decoded[index] = (table!![charInput[last - index].code - offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = MethodCache.cached(655993464)
                        if (method == null) {
                            method = MethodCache.resolve(
                                ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 33872).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 120,
                                Color.blue(0) + 52,
                                504082214,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }

        /**
         * value is required: value!! throws a NullPointerException if the decoded name never
         * matched a key before the selector returned something other than 0. The callSeed updates
         * only feed the counters.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfile.Icon {
            callSeed = (callCount + 81) % 128
            var value: String? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> value = Adapters.a.fromJson(reader, customScalarAdapters) as String?
                    else -> break
                }
            }

            val result = PlayerProfile.Icon(
                value!!,
            )
            callSeed = (callCount + 85) % 128
            return result
        }

        /**
         * Forwards to read and refreshes callCount afterwards. The counter updates do not affect
         * the returned Icon.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
            callSeed = (callCount + 87) % 128
            val result = read(reader, customScalarAdapters)
            callCount = (callSeed + 35) % 128
            return result
        }

        /**
         * Casts before delegating, so a non-Icon value fails before write emits anything.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any?,
        ) {
            val next = callCount + 55
            callSeed = next % 128
            val parity = next % 2
            write(writer, customScalarAdapters, value as PlayerProfile.Icon)
            if (parity == 0) {
                throw NullPointerException()
            }
            val after = callCount + 93
            callSeed = after % 128
            if (after % 2 == 0) {
                val quotient = 24 / 0
            }
        }

        /**
         * Decodes the field name afresh on each call instead of reusing RESPONSE_NAMES. The offset
         * is 127 minus getKeyRepeatDelay shifted right by 16 bits, and the result is interned
         * before being passed to writer.name.
         */
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PlayerProfile.Icon,
        ) {
            callCount = (callSeed + 5) % 128
            val offset = 127 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val out = arrayOfNulls<Any>(1)
            decode(null, null, "", offset, out)
            writer.name((out[0] as String).intern())
            Adapters.a.toJson(writer, customScalarAdapters, value.value)
            val next = callSeed + 39
            callCount = next % 128
            if (next % 2 != 0) {
                val quotient = 32 / 0
            }
        }

        /** Sets up the cipher table, key and mode flags used by [decode]. */
        internal fun initCipher() {
            // With an empty table, decode's per-entry transform loop has nothing to map, so only
            // the key-derived shift and the mode flags shape its work.
            cipherTable = charArrayOf()
            cipherKey = -160295187
            decodeChars = true
            decodeBytes = true
        }
    }

    /**
     * Reads and writes the top-level profile object: a required id plus optional publicIdentity
     * and profileIcon.
     */
    object PlayerProfileAdapter : Adapter<Any?> {
        /**
         * Index 0 feeds the id, index 1 feeds publicIdentity and index 2 feeds profileIcon. write
         * uses the same three names in the same order.
         */
        @JvmField
        val RESPONSE_NAMES = listOf(
            "",
            "publicIdentity",
            "profileIcon",
        )

        /**
         * Stops at the first selector result outside 0..2. The id is required through value!!,
         * while publicIdentity and profileIcon stay null when absent.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfile {
            var value: String? = null
            var publicIdentity: PlayerProfile.PublicIdentity? = null
            var profileIcon: PlayerProfile.ProfileIcon? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> value = Adapters.a.fromJson(reader, customScalarAdapters) as String?
                    1 -> publicIdentity = Adapters.b(Adapters.d(PublicIdentityAdapter, false, 1, null)).fromJson(reader, customScalarAdapters) as PlayerProfile.PublicIdentity?
                    2 -> profileIcon = Adapters.b(Adapters.c(ProfileIconAdapter, true)).fromJson(reader, customScalarAdapters) as PlayerProfile.ProfileIcon?
                    else -> break
                }
            }

            return PlayerProfile(
                value!!,
                publicIdentity,
                profileIcon,
            )
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
            return read(reader, customScalarAdapters)
        }

        /**
         * Writes the fields in RESPONSE_NAMES order, taking the id from value.id. Nulls in the
         * optional fields are handed to the wrapped adapters as they are.
         */
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PlayerProfile,
        ) {
            writer.name("")
            Adapters.a.toJson(writer, customScalarAdapters, value.id)
            writer.name("publicIdentity")
            Adapters.b(Adapters.d(PublicIdentityAdapter, false, 1, null)).toJson(writer, customScalarAdapters, value.publicIdentity)
            writer.name("profileIcon")
            Adapters.b(Adapters.c(ProfileIconAdapter, true)).toJson(writer, customScalarAdapters, value.profileIcon)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any?,
        ) {
            write(writer, customScalarAdapters, value as PlayerProfile)
        }
    }

    /**
     * Handles the polymorphic profileIcon: it keeps __typename and fills whichever branch objects
     * the type name selects.
     */
    object ProfileIconAdapter : Adapter<Any?> {
        @JvmField
        val RESPONSE_NAMES = listOf(
            "__typename",
        )

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfile.ProfileIcon {
            var __typename: String? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters) as String?
                    else -> break
                }
            }

            // __typename is mandatory here and must arrive before the branch reads, since both
            // branch decisions depend on it.
            if (__typename == null) throw IllegalStateException("__typename was not found")
            // reader.b() is called before each of the two branch reads, and both branches read
            // from the same reader.
            reader.b()
            // The result of f_2.a on the branch type name, customScalarAdapters.c() and __typename
            // decides whether this branch is read. Otherwise it stays null. The two checks are
            // independent, so the result may carry neither branch, one branch or both.
            val NGPPlayer_ProfileIcon =
                if (f_2.a(
                        f_2.c("NGPPlayer_ProfileIcon"),
                        customScalarAdapters.c(),
                        __typename,
                    )
                ) {
                    OnProfileIconAdapter.read(reader, customScalarAdapters)
                } else null
            reader.b()
            val NGPPlayer_ProfileIconUnavailableError =
                if (f_2.a(
                        f_2.c("NGPPlayer_ProfileIconUnavailableError"),
                        customScalarAdapters.c(),
                        __typename,
                    )
                ) {
                    OnProfileIconUnavailableErrorAdapter.read(reader, customScalarAdapters)
                } else null

            return PlayerProfile.ProfileIcon(
                __typename,
                NGPPlayer_ProfileIcon,
                NGPPlayer_ProfileIconUnavailableError,
            )
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
            return read(reader, customScalarAdapters)
        }

        /**
         * Writes __typename and then the pairs of each non-null branch into the same object. This
         * relies on the branch write methods emitting only name/value pairs.
         */
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PlayerProfile.ProfileIcon,
        ) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.name)
            if (value.tag != null) OnProfileIconAdapter.write(writer, customScalarAdapters, value.tag!!)
            if (value.icon != null) OnProfileIconUnavailableErrorAdapter.write(writer, customScalarAdapters, value.icon!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any?,
        ) {
            write(writer, customScalarAdapters, value as PlayerProfile.ProfileIcon)
        }
    }

    /**
     * Wraps the optional handle object, delegating its contents to HandleAdapter. A missing handle
     * leaves identity null.
     */
    object PublicIdentityAdapter : Adapter<Any?> {
        @JvmField
        val RESPONSE_NAMES = listOf(
            "handle",
        )

        /**
         * Loops until the selector returns anything other than 0. Each matching key rebuilds the
         * wrapped HandleAdapter, and a repeated key overwrites the earlier handle.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfile.PublicIdentity {
            var handle: PlayerProfile.Identity? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> handle = Adapters.b(Adapters.d(HandleAdapter, false, 1, null)).fromJson(reader, customScalarAdapters) as PlayerProfile.Identity?
                    else -> break
                }
            }

            return PlayerProfile.PublicIdentity(
                handle,
            )
        }

        /**
         * Passes value.identity to the wrapped adapter even when it is null.
         */
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PlayerProfile.PublicIdentity,
        ) {
            writer.name("handle")
            Adapters.b(Adapters.d(HandleAdapter, false, 1, null)).toJson(writer, customScalarAdapters, value.identity)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Any?,
        ) {
            write(writer, customScalarAdapters, value as PlayerProfile.PublicIdentity)
        }
    }
}
