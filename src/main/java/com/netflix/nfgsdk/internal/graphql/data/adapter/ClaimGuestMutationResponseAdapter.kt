/*
 * Converts the claimGuest mutation's GraphQL response between JSON and ClaimGuestMutation model
 * objects through Apollo's Adapter interface. ClaimGuestAdapter reads the Data root and passes the
 * nested claimGuest object, buffered by obj(true), to GuestResultAdapter. GuestResultAdapter reads
 * __typename, then rewinds the reader once for each fragment type, and each fragment adapter whose
 * type matches reads the same object again. Each of the five fragment adapters reads and writes
 * one string field whose JSON name comes from a private decode routine, run once in init and again
 * on each write. Those singletons also hold mutable counters that their methods update modulo 128,
 * so this state carries over between calls in the process.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.lorrivel.state.BlockState
import com.lorrivel.state.PairState
import com.lorrivel.state.SequenceState
import com.lorrivel.state.TableState
import com.netflix.mediaclient.dispatch.MethodResolver
import com.netflix.nfgsdk.internal.graphql.data.ClaimGuestMutation
import java.lang.reflect.Method

// Rethrows the cause of a failed reflective call, or the failure itself when it has none.
private fun <T> unwrapping(block: () -> T): T =
    try {
        // Any Throwable from the block is caught here, including failures while resolving the
        // Method or casting its result, not only exceptions thrown by the invoked target.
        block()
    } catch (e: Throwable) {
        // Method.invoke wraps a target's exception in InvocationTargetException, and rethrowing
        // its cause lets callers see the target's own exception type; an exception without a cause
        // is rethrown unchanged.
        throw e.cause ?: e
    }

/**
 * Holds one adapter per level of the response: ClaimGuestAdapter for the Data root,
 * GuestResultAdapter for the polymorphic claimGuest value, and one object per inline fragment of
 * that value.
 */
object ClaimGuestMutationResponseAdapter {

    /**
     * Reads and writes ClaimGuestMutation.Data, whose only field is the nullable claimGuest
     * result.
     */
    object ClaimGuestAdapter : Adapter<ClaimGuestMutation.Data> {

        /**
         * selectName returns the position in this list of the key it matched, so 0 stands for
         * ngpplayer_claimGuest; this list and the when branches below must stay in step.
         */
        val fieldNames = listOf("ngpplayer_claimGuest")

        /**
         * fromJson and readValue behave the same here; readValue holds the reading logic.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readValue(reader, customScalarAdapters)

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.Data {
            // Stays null when the key is absent, and Data is still built in that case, so such a
            // response yields Data(null) rather than an error.
            var claimGuest: ClaimGuestMutation.ClaimGuest? = null

            // Loops until selectName reports something other than index 0; a repeated key is read
            // again and overwrites the earlier value.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // obj(true) buffers the nested object so GuestResultAdapter can rewind and
                    // read it several times, and nullable() turns a JSON null into a null
                    // claimGuest before GuestResultAdapter sees it.
                    0 -> claimGuest = GuestResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ClaimGuestMutation.Data(claimGuest)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.Data) = writeValue(writer, customScalarAdapters, value)

        /**
         * Writes only the name and the value; the braces of the data object come from the caller,
         * while the obj() wrapper opens and closes the nested claimGuest object.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.Data) {
            writer.name("ngpplayer_claimGuest")
            // A null claimGuest is written as JSON null by the nullable() wrapper.
            GuestResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.claimGuest)
        }
    }

    /**
     * Reads the claimGuest value, which can be one of several GraphQL types; __typename decides
     * which fragment values get filled.
     */
    object GuestResultAdapter : Adapter<ClaimGuestMutation.ClaimGuest> {

        /**
         * Only __typename is selected by name here; fragment fields are read later by the fragment
         * adapters on a rewound reader.
         */
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readValue(reader, customScalarAdapters)

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.ClaimGuest {
            // Each on* variable stays null unless its type check below passes.
            var typename: String? = null
            var onClaimGuestSuccess: ClaimGuestMutation.OnClaimGuestSuccess? = null
            var onGuestPlayerNotFound: ClaimGuestMutation.OnGuestPlayerNotFound? = null
            var onGuestPlayerIsRegisteredMember: ClaimGuestMutation.OnGuestPlayerIsRegisteredMember? = null
            var onCurrentPlayerIsAGuestError: ClaimGuestMutation.OnCurrentPlayerIsAGuestError? = null
            var onClaimGuestError: ClaimGuestMutation.OnClaimGuestError? = null

            // Reads __typename; any selectName result other than 0 ends the scan.
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Throws IllegalStateException with this message when the object carried no
            // __typename, since no fragment can be chosen without it; after this line typename is
            // smart-cast to String.
            checkNotNull(typename) { "__typename was not found" }
            // Moves the buffered reader back to the start of the object so the fragment adapter
            // reads from the first key; rewinding relies on ClaimGuestAdapter having wrapped this
            // adapter with obj(true).
            reader.rewind()
            // evaluate is true when typename is one of the listed possible types. For example,
            // with typename NGPPlayer_GuestPlayerNotFound only the second check passes, so only
            // onGuestPlayerNotFound is set. The fragment's readValue is called directly, so the
            // counter updates in its fromJson do not run.
            if (possibleTypes("NGPPlayer_ClaimGuestSuccess").evaluate(customScalarAdapters.variables(), typename)) {
                onClaimGuestSuccess = SuccessAdapter.readValue(reader, customScalarAdapters)
            }
            // Rewound before each check because a matched fragment adapter has moved the reader
            // through the object; the order of the five checks sets only the order of reading.
            reader.rewind()
            if (possibleTypes("NGPPlayer_GuestPlayerNotFound").evaluate(customScalarAdapters.variables(), typename)) {
                onGuestPlayerNotFound = PlayerNotFoundAdapter.readValue(reader, customScalarAdapters)
            }
            reader.rewind()
            if (possibleTypes("NGPPlayer_GuestPlayerIsRegisteredMember").evaluate(customScalarAdapters.variables(), typename)) {
                onGuestPlayerIsRegisteredMember = RegisteredMemberAdapter.readValue(reader, customScalarAdapters)
            }
            reader.rewind()
            if (possibleTypes("NGPPlayer_CurrentPlayerIsAGuestError").evaluate(customScalarAdapters.variables(), typename)) {
                onCurrentPlayerIsAGuestError = CurrentPlayerGuestErrorAdapter.readValue(reader, customScalarAdapters)
            }
            reader.rewind()
            if (possibleTypes("NGPPlayer_ClaimGuestError").evaluate(customScalarAdapters.variables(), typename)) {
                onClaimGuestError = ClaimGuestErrorAdapter.readValue(reader, customScalarAdapters)
            }

            // typename is non-null here because of checkNotNull above, and the five fragment
            // values follow the constructor's parameter order.
            return ClaimGuestMutation.ClaimGuest(
                typename,
                onClaimGuestSuccess,
                onGuestPlayerNotFound,
                onGuestPlayerIsRegisteredMember,
                onCurrentPlayerIsAGuestError,
                onClaimGuestError
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.ClaimGuest) = writeValue(writer, customScalarAdapters, value)

        /**
         * Fragment fields are written inline into the same JSON object as __typename, not as
         * nested objects; the braces come from the obj() wrapper in ClaimGuestAdapter.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.ClaimGuest) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            // A fragment is written only when its value is non-null, mirroring the reading side
            // where a fragment whose type does not match stays null.
            if (value.onClaimGuestSuccess != null) {
                SuccessAdapter.writeValue(writer, customScalarAdapters, value.onClaimGuestSuccess)
            }
            if (value.onGuestPlayerNotFound != null) {
                PlayerNotFoundAdapter.writeValue(writer, customScalarAdapters, value.onGuestPlayerNotFound)
            }
            if (value.onGuestPlayerIsRegisteredMember != null) {
                RegisteredMemberAdapter.writeValue(writer, customScalarAdapters, value.onGuestPlayerIsRegisteredMember)
            }
            if (value.onCurrentPlayerIsAGuestError != null) {
                CurrentPlayerGuestErrorAdapter.writeValue(writer, customScalarAdapters, value.onCurrentPlayerIsAGuestError)
            }
            if (value.onClaimGuestError != null) {
                ClaimGuestErrorAdapter.writeValue(writer, customScalarAdapters, value.onClaimGuestError)
            }
        }
    }


    /**
     * Reads and writes the OnClaimGuestError fragment, a single string stored as content, under a
     * field name that decode builds from keyChars and keySeed.
     */
    object ClaimGuestErrorAdapter : Adapter<ClaimGuestMutation.OnClaimGuestError> {

        /**
         * decodeStep and decodeStepNext are counters that this object's decode updates modulo 128;
         * in this decode they feed only each other.
         */
        private var decodeStep = 0

        private var decodeStepNext = 1

        /**
         * Source characters for decode, indexed from offset; being lateinit, reading it before
         * loadKeys runs throws UninitializedPropertyAccessException.
         */
        private lateinit var keyChars: CharArray

        /**
         * Passed as the third argument to the second resolved method for each decoded character.
         */
        private var keySeed = 0L

        private var initStateNext = 0

        /**
         * flowState and flowStateNext are updated modulo 128 by fromJson, readValue, toJson and
         * writeValue; the object is a singleton, so their values depend on the earlier calls made
         * in the process.
         */
        private var flowState = 0

        private var flowStateNext = 1

        /**
         * Assigned once in init; holds the single decoded name that readValue passes to
         * selectName.
         */
        val fieldNames: List<String>

        private var initState = 1

        /**
         * Object properties and init blocks run in source order, so the fields declared above
         * already hold their initial values here; a field with an initializer declared below this
         * block would overwrite what init wrote.
         */
        init {
            // Must run before decode, because decode reads keyChars and keySeed.
            loadKeys()
            val key = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // offset is 1 minus the sign of the timeout: a positive timeout gives 0, zero gives 1
            // and a negative one gives 2.
            val offset = 1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
            val length = 6 - TextUtils.indexOf("", '0', 0, 0)
            // decode returns its string through this one-element array, which is then cast to
            // String.
            val out = arrayOfNulls<Any>(1)
            decode(key, offset, length, out)
            // intern() returns the canonical String for this text, so equal names share one
            // instance.
            fieldNames = listOf((out[0] as String).intern())
            initState = (initStateNext + 103) % 128
        }

        /**
         * Sets keyChars and keySeed, the two inputs decode reads; init calls it before decoding.
         */
        internal fun loadKeys() {
            keyChars = charArrayOf()
            keySeed = 628424641757395670L
        }

        // Decodes an obfuscated field name into out[0].
        private fun decode(key: Char, offset: Int, length: Int, out: Array<Any?>) {
            // state.index is the loop position, and the loop body never increments it; each pass
            // relies on the method invoked with (state, state) at its end to move index, and the
            // loop ends only once that method has taken index to length.
            val state = SequenceState()
            // Holds one Long per output character between the two passes.
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                // Requires keyChars to hold at least offset + length entries; otherwise this
                // throws ArrayIndexOutOfBoundsException during init, which fails the object's
                // initialization with ExceptionInInitializerError.
                val encodedChar = keyChars[offset + position]
                // MethodResolver.cached returns a Method for the id or null; on null, resolve is
                // called with arguments built from platform calls, and the Method is invoked with
                // a null receiver on the character code, its Long result becoming the mixed value.
                val mixed = unwrapping {
                    var method = MethodResolver.cached(-360252872)
                    if (method == null) {
                        method = MethodResolver.resolve(
                            (TextUtils.getCapsMode("", 0, 0) + 33872).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 120,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 52,
                            -745210010, false, "", arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, encodedChar.code) as Long
                }
                // Combines the mixed value with the position as a Long, keySeed and the key's char
                // code; the Long it returns becomes this position's character code.
                val decoded = unwrapping {
                    var method = MethodResolver.cached(2064609965)
                    if (method == null) {
                        val quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        // first is 33872 minus the sign of the converted degrees, and third below
                        // is 52 minus the sign of the packed position.
                        val first = (33872 - (if (quarterSeconds > 0.0) 1 else if (quarterSeconds == 0.0) 0 else -1)).toChar()
                        val second = 119 - TextUtils.indexOf("", '0', 0)
                        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val third = 52 - (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1)
                        method = MethodResolver.resolve(
                            first, second, third, 1109227507, false, "",
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, mixed, position.toLong(), keySeed, key.code) as Long
                }
                values[position] = decoded
                // Receives the same state object as both arguments; this call is the only step in
                // the loop that can move state.index forward.
                unwrapping {
                    var method = MethodResolver.cached(-1279666823)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        method = MethodResolver.resolve(
                            ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 33872).toChar(),
                            120 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            Color.rgb(0, 0, 0) + 16777268,
                            -1968451545, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            // The second pass narrows each Long to Int and then to Char, keeping only the low 16
            // bits; for example 0x10041 becomes the character A (0x41).
            val chars = CharArray(length)
            state.index = 0
            // Restarts at index 0 and again advances only through the method resolved under id
            // -1279666823, the same one used in the first pass.
            while (state.index < length) {
                val position = state.index
                chars[position] = values[position].toInt().toChar()
                unwrapping {
                    var method = MethodResolver.cached(-1279666823)
                    if (method == null) {
                        val first = (TextUtils.indexOf("", "", 0, 0) + 33872).toChar()
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        method = MethodResolver.resolve(
                            first,
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 119,
                            52 - ExpandableListView.getPackedPositionGroup(0L),
                            -1968451545, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                }
                decodeStepNext = (decodeStep + 119) % 128
            }
            val result = String(chars)
            decodeStep = (decodeStepNext + 81) % 128
            // The decoded text goes out through out[0]; callers cast it to String.
            out[0] = result
        }

        /**
         * Delegates to readValue after deriving flowStateNext from flowState.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.OnClaimGuestError {
            val step = flowState + 83
            flowStateNext = step % 128
            if (step % 2 == 0) {
                readValue(reader, customScalarAdapters)
                throw NullPointerException()
            }
            return readValue(reader, customScalarAdapters)
        }

        /**
         * Reads the fragment's single field; GuestResultAdapter calls this directly on a rewound
         * reader, so reading starts at the first key of the claimGuest object.
         */
        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.OnClaimGuestError {
            val step = flowStateNext + 91
            flowState = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            // Stays null if the decoded field name never appears, which makes content!! below
            // throw NullPointerException.
            var content: String? = null

            while (true) {
                // fieldNames holds only the decoded name, so index 0 is that field and any other
                // result ends the loop; a repeated key overwrites content.
                when (reader.selectName(fieldNames)) {
                    0 -> {
                        flowStateNext = (flowState + 7) % 128
                        content = StringAdapter.fromJson(reader, customScalarAdapters)
                        flowStateNext = (flowState + 83) % 128
                    }
                    else -> break
                }
            }

            // content!! turns an absent field into NullPointerException rather than a fragment
            // without content.
            return ClaimGuestMutation.OnClaimGuestError(content!!)
        }

        /**
         * Delegates to writeValue; flowStateNext is derived from flowState before the write.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.OnClaimGuestError) {
            val step = flowState + 43
            flowStateNext = step % 128
            val parity = step % 2
            writeValue(writer, customScalarAdapters, value)
            if (parity == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Writes the field inline into the object opened by obj(); the name is decoded again
         * rather than taken from fieldNames, so this key, offset and length must decode to the
         * same text for readValue to read the output back.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.OnClaimGuestError) {
            flowStateNext = (flowState + 117) % 128
            val key = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val offset = ExpandableListView.getPackedPositionType(0L)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // length is 7 minus the sign of the returned fraction: 6 for a positive value, 7 for
            // zero and 8 for a negative one.
            val length = 7 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val out = arrayOfNulls<Any>(1)
            decode(key, offset, length, out)
            // Interned like the name in init, so both end up as the same canonical String when
            // their text matches.
            writer.name((out[0] as String).intern())
            StringAdapter.toJson(writer, customScalarAdapters, value.content)
            flowState = (flowStateNext + 89) % 128
        }
    }

    /**
     * Reads and writes the OnClaimGuestSuccess fragment's single string field; its name comes from
     * decode, which unpacks 16-bit characters from an IntArray and runs each pair of ints through
     * a 16-round routine keyed by keyTable.
     */
    object SuccessAdapter : Adapter<ClaimGuestMutation.OnClaimGuestSuccess> {

        private var decodeStep = 0

        private var decodeStepNext = 1

        private var flowState = 0

        private var flowStateNext = 1

        /**
         * Key table for decode; it must be non-null and hold at least 18 entries when decode runs,
         * since decode reads keys[0] through keys[17].
         */
        private var keyTable: IntArray? = null

        private var initState = 0

        /**
         * Assigned once in init from decode's result and used by readValue's selectName.
         */
        val fieldNames: List<String>

        private var initStateNext = 1

        init {
            // Must run before decode, which reads keyTable.
            loadKeys()
            val encoded = intArrayOf()
            val maxVolume = AudioTrack.getMaxVolume()
            // length is 8 minus the sign of getMaxVolume(): 7 for a positive value, 8 for zero, 9
            // for a negative one.
            val length = 8 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val out = arrayOfNulls<Any>(1)
            decode(encoded, length, out)
            fieldNames = listOf((out[0] as String).intern())
            val step = initState + 107
            initStateNext = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated field name into out[0].
        private fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
            // BlockState carries index and the two 32-bit halves left and right; block is a
            // four-char scratch buffer.
            val state = BlockState()
            val block = CharArray(4)
            // Each encoded Int carries two 16-bit characters, so the output has room for twice as
            // many chars as encoded holds.
            val chars = CharArray(encoded.size * 2)
            // Each keyTable entry is passed through a resolved method into a new array; keyTable
            // itself is left unchanged.
            var firstKeys = keyTable
            if (firstKeys != null) {
                val mapped = IntArray(firstKeys.size)
                for (index in mapped.indices) {
                    val keyValue = firstKeys[index]
                    mapped[index] = unwrapping {
                        var method = MethodResolver.cached(-360610364)
                        if (method == null) {
                            method = MethodResolver.resolve(
                                (TextUtils.indexOf("", '0', 0) + 33873).toChar(),
                                120 - Color.blue(0),
                                View.combineMeasuredStates(0, 0) + 52,
                                -745308006, false, "", arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, keyValue) as Int
                    }
                }
                firstKeys = mapped
            }
            // keys takes its size from the mapped table; the !! throws NullPointerException when
            // keyTable is null.
            val keys = IntArray(firstKeys!!.size)
            // Maps keyTable again with the same method id, and this second result is what gets
            // copied into keys.
            var sourceKeys = keyTable
            if (sourceKeys != null) {
                val mapped = IntArray(sourceKeys.size)
                decodeStep = (decodeStepNext + 121) % 128
                for (index in mapped.indices) {
                    val keyValue = sourceKeys[index]
                    mapped[index] = unwrapping {
                        var method = MethodResolver.cached(-360610364)
                        if (method == null) {
                            method = MethodResolver.resolve(
                                (33872 - Color.blue(0)).toChar(),
                                Color.argb(0, 0, 0, 0) + 120,
                                TextUtils.getOffsetBefore("", 0) + 52,
                                -745308006, false, "", arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, keyValue) as Int
                    }
                }
                sourceKeys = mapped
            }
            // Both mapped arrays come from the same keyTable, so keys.size matches the source
            // length.
            System.arraycopy(sourceKeys, 0, keys, 0, keys.size)
            state.index = 0
            // Each block consumes encoded[index] and encoded[index + 1], so encoded needs an even
            // size; index moves only through the method invoked at the end of the block.
            while (state.index < encoded.size) {
                decodeStep = (decodeStepNext + 13) % 128
                var position = state.index
                // The high and low 16 bits of each Int become two chars; for example 0x00410042
                // yields A (0x41) then B (0x42).
                val word = encoded[position]
                val first = (word shr 16).toChar()
                block[0] = first
                val second = word.toChar()
                block[1] = second
                val third = (encoded[position + 1] shr 16).toChar()
                block[2] = third
                position++
                val fourth = encoded[position].toChar()
                block[3] = fourth
                // Reassembles the ints from their chars: (first shl 16) + second gives back the
                // original word, 0x00410042 in the example above.
                state.left = (first.code shl 16) + second.code
                state.right = (third.code shl 16) + fourth.code
                // Called with keys before the rounds and again after each block.
                BlockState.prepareKeys(keys)
                // Sixteen Feistel rounds: left is mixed with keys[round], scrambled, passed with
                // state to a resolved method, and the halves swap so the method's result becomes
                // the new right.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val scrambled = BlockState.scramble(state.left)
                    val result = unwrapping {
                        var method = MethodResolver.cached(1398335123)
                        if (method == null) {
                            method = MethodResolver.resolve(
                                ((Process.myTid() shr 22) + 33872).toChar(),
                                120 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                52 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                1783292877, false, "",
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, scrambled, state, state) as Int
                    }
                    state.left = state.right
                    state.right = result
                }
                // Undoes the last round's swap and then applies keys[16] and keys[17] to the
                // halves, which is why keys needs at least 18 entries.
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val finalRight = left xor keys[16]
                state.right = finalRight
                val finalLeft = right xor keys[17]
                state.left = finalLeft
                // ushr 16 and the Char conversion split each 32-bit half back into two 16-bit
                // characters, high half first.
                block[0] = (finalLeft ushr 16).toChar()
                block[1] = finalLeft.toChar()
                block[2] = (finalRight ushr 16).toChar()
                block[3] = finalRight.toChar()
                BlockState.prepareKeys(keys)
                val index = state.index
                // Output position is index * 2 because each Int read yields two chars, so a
                // block's four chars land at index * 2 through index * 2 + 3.
                chars[index * 2] = block[0]
                chars[index * 2 + 1] = block[1]
                chars[index * 2 + 2] = block[2]
                chars[index * 2 + 3] = block[3]
                // The only step in this loop that can change state.index.
                unwrapping {
                    var method = MethodResolver.cached(-1637740374)
                    if (method == null) {
                        val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = MethodResolver.resolve(
                            (33871 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)).toChar(),
                            120 - TextUtils.getOffsetAfter("", 0),
                            51 - TextUtils.lastIndexOf("", '0', 0, 0),
                            -1485826572, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                }
                decodeStepNext = (decodeStep + 47) % 128
            }
            // Keeps only the first length characters and drops the rest; length must not exceed
            // encoded.size * 2.
            out[0] = String(chars, 0, length)
        }

        /**
         * Writes the field inline into the enclosing object; the name is decoded again and must
         * equal fieldNames[0] for readValue to read the output back.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.OnClaimGuestSuccess) {
            flowStateNext = (flowState + 59) % 128
            val encoded = intArrayOf()
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            // length is 7 minus the sign of the packed position: 8 if negative, 7 if zero, 6 if
            // positive.
            val length = 7 - (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1)
            val out = arrayOfNulls<Any>(1)
            decode(encoded, length, out)
            writer.name((out[0] as String).intern())
            StringAdapter.toJson(writer, customScalarAdapters, value.content)
            val step = flowStateNext + 103
            flowState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Calls readValue and returns its result, deriving flowState from flowStateNext first.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.OnClaimGuestSuccess {
            val step = flowStateNext + 117
            flowState = step % 128
            val parity = step % 2
            val result = readValue(reader, customScalarAdapters)
            if (parity != 0) {
                throw ArithmeticException("/ by zero")
            }
            return result
        }

        /**
         * Reads the single field from the start of the rewound claimGuest object;
         * GuestResultAdapter calls this directly.
         */
        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.OnClaimGuestSuccess {
            flowState = (flowStateNext + 97) % 128
            var content: String? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> {
                        val step = flowState + 19
                        flowStateNext = step % 128
                        if (step % 2 == 0) {
                            StringAdapter.fromJson(reader, customScalarAdapters)
                            throw NullPointerException()
                        }
                        content = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }

            // content!! throws NullPointerException when the field never appeared.
            return ClaimGuestMutation.OnClaimGuestSuccess(content!!)
        }

        /**
         * Delegates the write to writeValue, deriving flowStateNext from flowState before and
         * after it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.OnClaimGuestSuccess) {
            val step = flowState + 101
            flowStateNext = step % 128
            val parity = step % 2
            writeValue(writer, customScalarAdapters, value)
            if (parity == 0) {
                throw NullPointerException()
            }
            val next = flowState + 75
            flowStateNext = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Sets keyTable, which decode needs to be non-null; init calls this before decoding.
         */
        internal fun loadKeys() {
            keyTable = intArrayOf()
        }
    }

    /**
     * Reads and writes the OnCurrentPlayerIsAGuestError fragment's single string field; decode
     * turns pairs of chars from its string argument into the field name through 16 rounds keyed by
     * key0 to key3.
     */
    object CurrentPlayerGuestErrorAdapter : Adapter<ClaimGuestMutation.OnCurrentPlayerIsAGuestError> {

        private var decodeStep = 0

        private var decodeStepNext = 1

        private var flowStateNext = 0

        /**
         * key0 to key3 are the four round keys read by decode; they hold the null char until
         * loadKeys runs.
         */
        private var key2 = '\u0000'

        private var key0 = '\u0000'

        private var key1 = '\u0000'

        private var key3 = '\u0000'

        private var initState = 0

        private var flowState = 1

        val fieldNames: List<String>

        private var initStateNext = 1

        init {
            // Must precede decode, which reads the four keys.
            loadKeys()
            val length = 7 - TextUtils.getTrimmedLength("")
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            fieldNames = listOf((out[0] as String).intern())
            initStateNext = (initState + 45) % 128
        }

        // Decodes an obfuscated field name into out[0].
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            // A null string gives a null source, which makes source!! below throw
            // NullPointerException.
            val source: CharArray? = if (encoded != null) {
                val step = decodeStepNext + 121
                decodeStep = step % 128
                if (step % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                encoded.toCharArray()
            } else {
                null
            }
            val state = PairState()
            // One output char per source char, later cut to length.
            val result = CharArray(source!!.size)
            state.index = 0
            val pair = CharArray(2)
            decodeStepNext = (decodeStep + 1) % 128
            // Each pass reads source[index] and source[index + 1], so source needs an even length;
            // the method invoked at the end of the pass is the only step that moves index.
            while (state.index < source.size) {
                var position = state.index
                pair[0] = source[position]
                position++
                pair[1] = source[position]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, as plain Int
                // arithmetic: 17721 after the first round and -22782 after the second.
                var sum = 58224
                for (round in 0 until 16) {
                    val high = pair[1]
                    val low = pair[0]
                    // low plus sum is XORed with (low shl 4) plus a key term; key0's code XOR the
                    // Long constant is cut by toInt().toChar(), so only the low 16 bits of that
                    // XOR count.
                    val first = (low.code + sum) xor ((low.code shl 4) + (key0.code.toLong() xor 0xf1a6a2ede9ceef1duL.toLong()).toInt().toChar().code)
                    val second = low.code ushr 5
                    // The resolved method combines the high char with first, second and key1 and
                    // returns the new high char.
                    val mixedHigh = unwrapping {
                        var method = MethodResolver.cached(-391891366)
                        if (method == null) {
                            val resolveKey = (TextUtils.lastIndexOf("", '0', 0, 0) + 33873).toChar()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            method = MethodResolver.resolve(
                                resolveKey,
                                120 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 52,
                                -776588540, false, "",
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, high.code, first, second, key1.code) as Char
                    }
                    // The new high char is stored before the low half is worked out, so the second
                    // half-round uses the updated value.
                    pair[1] = mixedHigh
                    val lowNext = pair[0]
                    // Same shape as first, built from the new high char and key2.
                    val third = (mixedHigh.code + sum) xor ((mixedHigh.code shl 4) + (key2.code.toLong() xor 0xf1a6a2ede9ceef1duL.toLong()).toInt().toChar().code)
                    val fourth = mixedHigh.code ushr 5
                    val mixedLow = unwrapping {
                        var method = MethodResolver.cached(-391891366)
                        if (method == null) {
                            method = MethodResolver.resolve(
                                (33872 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                                120 - View.getDefaultSize(0, 0),
                                MotionEvent.axisFromString("") + 53,
                                -776588540, false, "",
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, lowNext.code, third, fourth, key3.code) as Char
                    }
                    pair[0] = mixedLow
                    sum -= 40503
                }
                val index = state.index
                // The pair is written back at the positions it was read from.
                result[index] = pair[0]
                result[index + 1] = pair[1]
                // The only call in the loop that can move state.index.
                unwrapping {
                    var method = MethodResolver.cached(-856020101)
                    if (method == null) {
                        method = MethodResolver.resolve(
                            (33872 - Color.alpha(0)).toChar(),
                            120 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            52 - View.combineMeasuredStates(0, 0),
                            -169333211, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                }
                decodeStepNext = (decodeStep + 109) % 128
            }
            // Keeps the first length chars; length must not exceed the source length.
            val decoded = String(result, 0, length)
            val step = decodeStep + 77
            decodeStepNext = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            out[0] = decoded
        }

        /**
         * Delegates to readValue; flowStateNext is recomputed from flowState before and after.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.OnCurrentPlayerIsAGuestError {
            val step = flowState + 11
            flowStateNext = step % 128
            if (step % 2 != 0) {
                readValue(reader, customScalarAdapters)
                throw NullPointerException()
            }
            val result = readValue(reader, customScalarAdapters)
            flowStateNext = (flowState + 111) % 128
            return result
        }

        /**
         * Reads the fragment's single field from the rewound claimGuest object.
         */
        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.OnCurrentPlayerIsAGuestError {
            flowState = (flowStateNext + 67) % 128
            flowStateNext = (flowState + 47) % 128
            var content: String? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    // Index 0 is the decoded name; a repeated key overwrites content.
                    0 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // content!! throws NullPointerException when the field never appeared.
            return ClaimGuestMutation.OnCurrentPlayerIsAGuestError(content!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.OnCurrentPlayerIsAGuestError) {
            flowState = (flowStateNext + 3) % 128
            writeValue(writer, customScalarAdapters, value)
            val step = flowState + 45
            flowStateNext = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Decodes the name again instead of using fieldNames, so this length and the one in init
         * must agree for the written key to match the one readValue selects.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.OnCurrentPlayerIsAGuestError) {
            flowState = (flowStateNext + 57) % 128
            val length = KeyEvent.normalizeMetaState(0) + 7
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            writer.name((out[0] as String).intern())
            StringAdapter.toJson(writer, customScalarAdapters, value.content)
            flowStateNext = (flowState + 61) % 128
        }

        /**
         * Sets the four round keys that decode reads; init calls it before decode, and their order
         * here does not matter since decode only reads them.
         */
        internal fun loadKeys() {
            key2 = '\u19b6'
            key3 = '\ua50f'
            key0 = '\u8bc5'
            key1 = '\ud493'
        }
    }

    /**
     * Reads and writes the OnGuestPlayerIsRegisteredMember fragment's single string field; decode
     * builds the name by slicing keyTable and then optionally transforming, rotating, reversing
     * and shifting the slice.
     */
    object RegisteredMemberAdapter : Adapter<ClaimGuestMutation.OnGuestPlayerIsRegisteredMember> {

        private var decodeStep = 0

        private var decodeStepNext = 1

        private var flowState = 0

        /**
         * Character table that decode slices; decode copies count chars from offset, so it must
         * hold at least offset + count entries.
         */
        private var keyTable: CharArray? = null

        private var flowStateNext = 1

        private var initState = 0

        val fieldNames: List<String>

        private var initStateNext = 1

        init {
            // Must run before decode, which reads keyTable.
            loadKeys()
            // decode reads four Ints from this array as offset, count, shift and rotation, so it
            // must hold at least four entries.
            val layout = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            decode("", layout, false, out)
            fieldNames = listOf((out[0] as String).intern())
            val step = initState + 51
            initStateNext = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated field name into out[0].
        private fun decode(encoded: String?, layout: IntArray, reverse: Boolean, out: Array<Any?>) {
            // ISO-8859-1 maps each char to one byte, so bytes has one entry per char of encoded,
            // used by decode as per-position flags.
            val bytes: ByteArray? = if (encoded != null) {
                val step = decodeStepNext + 97
                decodeStep = step % 128
                if (step % 2 != 0) {
                    encoded.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                encoded.toByteArray(Charsets.ISO_8859_1)
            } else {
                null
            }
            val state = TableState()
            // layout[0] to layout[3] are the start in the table, the number of chars, the amount
            // subtracted from each char, and the left rotation distance.
            val offset = layout[0]
            val count = layout[1]
            val shift = layout[2]
            val rotation = layout[3]
            // When keyTable is set, each char is passed through a resolved method into a new
            // array, leaving keyTable unchanged.
            var table = keyTable
            if (table != null) {
                val source = table
                val size = source.size
                val mapped = CharArray(size)
                var index = 0
                while (index < size) {
                    val step = decodeStepNext + 33
                    decodeStep = step % 128
                    if (step % 2 != 0) {
                        val keyChar = source[index]
                        mapped[index] = unwrapping {
                            var method = MethodResolver.cached(-360818901)
                            if (method == null) {
                                method = MethodResolver.resolve(
                                    (MotionEvent.axisFromString("") + 33873).toChar(),
                                    120 - Drawable.resolveOpacity(0, 0),
                                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 52,
                                    -747875723, false, "", arrayOf<Class<*>>(Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, keyChar.code) as Char
                        }
                        continue
                    }
                    val keyChar = source[index]
                    mapped[index] = unwrapping {
                        var method = MethodResolver.cached(-360818901)
                        if (method == null) {
                            val first = (33871 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                            val second = (ViewConfiguration.getJumpTapTimeout() shr 16) + 120
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = MethodResolver.resolve(
                                first, second,
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 51,
                                -747875723, false, "", arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, keyChar.code) as Char
                    }
                    index++
                }
                table = mapped
            }
            // Copies count chars starting at offset; System.arraycopy throws
            // IndexOutOfBoundsException when offset + count runs past the table, and
            // NullPointerException when keyTable is null.
            var chars = CharArray(count)
            System.arraycopy(table, offset, chars, 0, count)
            // With a non-null string, each char is replaced by the result of one of two resolved
            // methods given the current char and the one decoded before it, so each result depends
            // on the previous one; bytes needs at least count entries.
            if (bytes != null) {
                val decoded = CharArray(count)
                state.index = 0
                // Position 0 is paired with the null char as its prior value.
                var previous = '\u0000'
                while (state.index < count) {
                    val position = state.index
                    val step = decodeStep + 37
                    decodeStepNext = step % 128
                    val current = chars[position]
                    val prior = previous
                    // The byte at this position picks the method; whether 0 or 1 selects the first
                    // one depends on the parity of decodeStep + 37.
                    if (if (step % 2 == 0) bytes[position] == 0.toByte() else bytes[position] == 1.toByte()) {
                        decoded[position] = unwrapping {
                            var method = MethodResolver.cached(-1516675497)
                            if (method == null) {
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val first = (33873 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                                val second = TextUtils.lastIndexOf("", '0', 0) + 121
                                val uptimeMillis = SystemClock.uptimeMillis()
                                method = MethodResolver.resolve(
                                    first, second,
                                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 51,
                                    -1668588791, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, prior.code) as Char
                        }
                    } else {
                        decoded[position] = unwrapping {
                            var method = MethodResolver.cached(-629171816)
                            if (method == null) {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val first = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 33871).toChar()
                                val second = Color.rgb(0, 0, 0) + 16777336
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                method = MethodResolver.resolve(
                                    first, second,
                                    53 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                    -479355706, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, prior.code) as Char
                        }
                    }
                    // The char just decoded becomes prior for the next position.
                    previous = decoded[state.index]
                    // The only step that moves state.index in this loop.
                    unwrapping {
                        var method = MethodResolver.cached(115346590)
                        if (method == null) {
                            method = MethodResolver.resolve(
                                (Color.green(0) + 33872).toChar(),
                                120 - KeyEvent.normalizeMetaState(0),
                                52 - TextUtils.getOffsetBefore("", 0),
                                1072826816, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    }
                }
                chars = decoded
            }
            // Rotates left by rotation places: for count 5 and rotation 2, abcde becomes cdeab,
            // since copy[0, 2) goes to the end and copy[2, 5) to the front; rotation must not
            // exceed count.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(chars, 0, copy, 0, count)
                val split = count - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses the chars only when the caller passes true; init and writeValue pass false.
            if (reverse) {
                decodeStep = (decodeStepNext + 43) % 128
                val reversed = CharArray(count)
                state.index = 0
                while (state.index < count) {
                    var position = state.index
                    val step = decodeStep + 45
                    decodeStepNext = step % 128
                    if (step % 2 == 0) {
                        reversed[position] = chars[(count ushr position) % 1]
                    } else {
                        // Mirror index: for count 3, position 0 takes chars[2], so abc becomes
                        // cba.
                        reversed[position] = chars[count - position - 1]
                        position++
                    }
                    state.index = position
                }
                chars = reversed
            }
            // When positive, layout[2] is subtracted from each char code; for example d (100) with
            // shift 3 becomes a (97), and a code below the shift wraps around through toChar.
            if (shift > 0) {
                state.index = 0
                while (state.index < count) {
                    var position = state.index
                    chars[position] = (chars[position].code - layout[2]).toChar()
                    position++
                    state.index = position
                }
            }
            // The decoded text goes out through out[0]; callers cast it to String.
            out[0] = String(chars)
        }

        /**
         * Writes the field inline; decode gets the same argument values as in init, then the name
         * is interned and written before the string value.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.OnGuestPlayerIsRegisteredMember) {
            flowState = (flowStateNext + 49) % 128
            val layout = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            decode("", layout, false, out)
            writer.name((out[0] as String).intern())
            StringAdapter.toJson(writer, customScalarAdapters, value.content)
            flowState = (flowStateNext + 105) % 128
        }

        /**
         * Calls readValue and returns its result, updating the counters before and after.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.OnGuestPlayerIsRegisteredMember {
            flowStateNext = (flowState + 115) % 128
            val result = readValue(reader, customScalarAdapters)
            flowState = (flowStateNext + 107) % 128
            return result
        }

        /**
         * Reads the fragment's single field from the rewound claimGuest object; GuestResultAdapter
         * calls this directly.
         */
        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.OnGuestPlayerIsRegisteredMember {
            var content: String? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> {
                        val step = flowStateNext + 57
                        flowState = step % 128
                        if (step % 2 != 0) {
                            StringAdapter.fromJson(reader, customScalarAdapters)
                            throw NullPointerException()
                        }
                        content = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }

            // content!! throws NullPointerException when the field never appeared.
            val result = ClaimGuestMutation.OnGuestPlayerIsRegisteredMember(content!!)
            flowState = (flowStateNext + 107) % 128
            return result
        }

        /**
         * Delegates the write to writeValue, deriving flowState from flowStateNext first.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.OnGuestPlayerIsRegisteredMember) {
            flowState = (flowStateNext + 99) % 128
            writeValue(writer, customScalarAdapters, value)
            val step = flowState + 95
            flowStateNext = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Sets keyTable, which decode reads; init calls this first.
         */
        internal fun loadKeys() {
            keyTable = charArrayOf()
        }
    }

    /**
     * Reads and writes the OnGuestPlayerNotFound fragment's single string field, using the same
     * pairwise 16-round decode as CurrentPlayerGuestErrorAdapter, with its own four keys and
     * counters.
     */
    object PlayerNotFoundAdapter : Adapter<ClaimGuestMutation.OnGuestPlayerNotFound> {

        private var decodeStep = 0

        private var decodeStepNext = 1

        private var key3 = '\u0000'

        private var key1 = '\u0000'

        private var key0 = '\u0000'

        private var initState = 0

        private var key2 = '\u0000'

        private var flowStateNext = 1

        private var flowState = 0

        val fieldNames: List<String>

        private var initStateNext = 1

        init {
            loadKeys()
            // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so length is 7.
            val length = Color.argb(0, 0, 0, 0) + 7
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            fieldNames = listOf((out[0] as String).intern())
            val step = initState + 81
            initStateNext = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Sets the four round keys that decode reads; init calls it before decode.
         */
        internal fun loadKeys() {
            key2 = '\ue581'
            key3 = '\ue5c5'
            key0 = '\u02de'
            key1 = '\u05a6'
        }

        // Decodes an obfuscated field name into out[0].
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            // A null string gives a null source, which makes source!! below throw
            // NullPointerException.
            val source: CharArray? = if (encoded != null) {
                val step = decodeStepNext + 111
                decodeStep = step % 128
                if (step % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                encoded.toCharArray()
            } else {
                null
            }
            val state = PairState()
            val result = CharArray(source!!.size)
            state.index = 0
            val pair = CharArray(2)
            // Each pass reads source[index] and source[index + 1], so source needs an even length;
            // index moves only through the method invoked at the end of the pass.
            while (state.index < source.size) {
                var position = state.index
                decodeStepNext = (decodeStep + 105) % 128
                pair[0] = source[position]
                position++
                pair[1] = source[position]
                // sum starts at 58224 and drops by 40503 after each round, 17721 after the first,
                // as in CurrentPlayerGuestErrorAdapter.
                var sum = 58224
                for (round in 0 until 16) {
                    decodeStepNext = (decodeStep + 109) % 128
                    val high = pair[1]
                    val low = pair[0]
                    // Only the low 16 bits of key0's code XOR the Long constant count, because of
                    // the toInt().toChar() narrowing.
                    val first = (low.code + sum) xor ((low.code shl 4) + (key0.code.toLong() xor 0xf1a6a2ede9ceef1duL.toLong()).toInt().toChar().code)
                    val second = low.code ushr 5
                    // Resolved under the same id as in CurrentPlayerGuestErrorAdapter.decode; here
                    // the keys passed in are this object's own.
                    val mixedHigh = unwrapping {
                        var method = MethodResolver.cached(-391891366)
                        if (method == null) {
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            method = MethodResolver.resolve(
                                (33872 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar(),
                                121 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                52 - ((Process.getThreadPriority(0) + 20) shr 6),
                                -776588540, false, "",
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, high.code, first, second, key1.code) as Char
                    }
                    // Stored before the low half is worked out, so the second half-round uses the
                    // new high char.
                    pair[1] = mixedHigh
                    val lowNext = pair[0]
                    val third = (mixedHigh.code + sum) xor ((mixedHigh.code shl 4) + (key2.code.toLong() xor 0xf1a6a2ede9ceef1duL.toLong()).toInt().toChar().code)
                    val fourth = mixedHigh.code ushr 5
                    val mixedLow = unwrapping {
                        var method = MethodResolver.cached(-391891366)
                        if (method == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            method = MethodResolver.resolve(
                                (33873 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                                120 - Color.green(0),
                                51 - TextUtils.lastIndexOf("", '0', 0, 0),
                                -776588540, false, "",
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, lowNext.code, third, fourth, key3.code) as Char
                    }
                    pair[0] = mixedLow
                    sum -= 40503
                }
                val index = state.index
                // The pair is written back at the positions it was read from.
                result[index] = pair[0]
                result[index + 1] = pair[1]
                unwrapping {
                    var method = MethodResolver.cached(-856020101)
                    if (method == null) {
                        val first = (33872 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                        val second = 119 - ImageFormat.getBitsPerPixel(0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = MethodResolver.resolve(
                            first, second,
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 51,
                            -169333211, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                }
                decodeStep = (decodeStepNext + 51) % 128
            }
            // Keeps the first length chars; length must not exceed the source length.
            out[0] = String(result, 0, length)
        }

        /**
         * Reads the fragment's single field from the rewound claimGuest object; GuestResultAdapter
         * calls this directly.
         */
        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.OnGuestPlayerNotFound {
            var content: String? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> {
                        val step = flowStateNext + 103
                        flowState = step % 128
                        if (step % 2 != 0) {
                            StringAdapter.fromJson(reader, customScalarAdapters)
                            throw NullPointerException()
                        }
                        content = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }

            // content!! throws NullPointerException when the field never appeared.
            val result = ClaimGuestMutation.OnGuestPlayerNotFound(content!!)
            flowStateNext = (flowState + 53) % 128
            return result
        }

        /**
         * Calls readValue and returns its result, deriving flowState from flowStateNext first.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.OnGuestPlayerNotFound {
            val step = flowStateNext + 49
            flowState = step % 128
            val parity = step % 2
            val result = readValue(reader, customScalarAdapters)
            if (parity != 0) {
                throw ArithmeticException("/ by zero")
            }
            return result
        }

        /**
         * length here is derived differently from the one in init, and it must come to the same
         * value for the written name to equal fieldNames[0].
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.OnGuestPlayerNotFound) {
            flowStateNext = (flowState + 85) % 128
            val length = 6 - TextUtils.indexOf("", '0', 0, 0)
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            writer.name((out[0] as String).intern())
            StringAdapter.toJson(writer, customScalarAdapters, value.content)
            flowState = (flowStateNext + 13) % 128
        }

        /**
         * Delegates the write to writeValue, then updates flowState from flowStateNext.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.OnGuestPlayerNotFound) {
            val step = flowState + 19
            flowStateNext = step % 128
            val parity = step % 2
            writeValue(writer, customScalarAdapters, value)
            if (parity == 0) {
                throw NullPointerException()
            }
            val next = flowStateNext + 25
            flowState = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }
}
