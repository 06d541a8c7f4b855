/*
 * Wraps an in-game event's type and JSON payload as an event whose serialized form merges the
 * payload's top-level keys into the base event's JSON. The companion builds instances from an
 * InGameEvent or from a raw string: fromEvent passes Custom events' string data straight to
 * fromJson and serializes other events with Gson first, and fromJson enforces a byte limit, parses
 * through parseData and tags the result with a context type. When parsing fails, parseData puts a
 * one-field object holding the error text in place of the payload, and that field's key is
 * produced at runtime by decrypt. The companion's counter fields are mutable state shared by all
 * calls, and each factory call rewrites callParity.
 */
package com.netflix.games.performance.telemetry

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.netflix.cl.model.event.discrete.game.inGame.InGameEventBase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.runtime.MethodCache
import com.netflix.mediaclient.util.GsonProvider
import com.app.cipher.CipherState

import java.lang.reflect.Method

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

/**
 * Wrapper for in-game events.
 */
internal class GenericInGameEvent(
    val eventType: String,
    val data: JSONObject,
    private val requestId: String?
) : InGameEventBase(null, requestId, null, null, null) {

    /**
     * Override in order to flatten the structure.
     */
    override fun toJSONObject(): JSONObject {
        // The base event's fields are taken first and then each top-level key of data is put onto
        // the same object, so a payload key that matches a base field name overwrites that field
        // (JSONObject.put replaces). Nested objects and arrays are inserted unchanged, so only one
        // level is flattened.
        val json = super.toJSONObject()
        data.keys().forEach { key ->
            json.put(key, data[key])
        }
        return json
    }

    companion object {
        private var decryptParity = 0
        private var decryptParitySeed = 1
        private var callParity = 0
        private var callParitySeed = 1

        // Round keys for decoding stored strings (placeholder values).
        private var roundKeys: IntArray? = IntArray(18)

        // Decodes an encoded string stored as int pairs, writing the result into out[0].
        private fun decrypt(encoded: IntArray, length: Int, out: Array<Any?>) {
            // Each pair of ints in encoded forms one 64-bit block with left and right 32-bit
            // halves, which goes through sixteen rounds plus a final mix with round keys 16 and
            // 17. Four chars per block are written to chars, and the first length chars become the
            // result.
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(encoded.size * 2)
            var keys = roundKeys
            val intType = Int::class.java
            // Each round key is converted one at a time by the method MethodCache returns for this
            // id; on a cache miss the method is loaded and then used.
            if (keys != null) {
                val count = keys.size
                val converted = IntArray(count)
                var index = 0
                while (index < count) {
                    val parity = decryptParitySeed + 79
                    decryptParity = parity % 128
                    if (parity % 2 != 0) {
                        val value = keys[index]
                        val result = try {
                            var method = MethodCache.getCached(-360610364)
                            if (method == null) {
                                method = MethodCache.load(
                                    (33872 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                    ImageFormat.getBitsPerPixel(0) + 121,
                                    52 - View.resolveSizeAndState(0, 0, 0),
                                    -745308006, false, "k", arrayOf<Class<*>>(intType)
                                )
                            }
                            (method as Method).invoke(null, value) as Int
                        } catch (e: Throwable) {
                            // Reflective calls wrap the target's exception in
                            // InvocationTargetException, so the cause is rethrown to let callers
                            // see the original exception.
                            throw e.cause ?: e
                        }
                        converted[index] = result
                        index--
                        continue
                    }
                    val value = keys[index]
                    val result = try {
                        var method = MethodCache.getCached(-360610364)
                        if (method == null) {
                            method = MethodCache.load(
                                (android.os.Process.getGidForName("") + 33873).toChar(),
                                TextUtils.indexOf("", '0', 0) + 121,
                                52 - View.resolveSizeAndState(0, 0, 0),
                                -745308006, false, "k", arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, value) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[index] = result
                    index++
                }
                keys = converted
            }
            // The non-null assertion throws NullPointerException when roundKeys is null, so
            // decrypt needs the round keys to be set.
            val keyCount = keys!!.size
            val roundKeyCopy = IntArray(keyCount)
            // The keys are converted a second time, and this result is copied into roundKeyCopy,
            // so the rounds work on a private array rather than on the shared roundKeys.
            var source = roundKeys
            if (source != null) {
                val sourceCount = source.size
                val converted = IntArray(sourceCount)
                decryptParitySeed = (decryptParity + 77) % 128
                for (index in 0 until sourceCount) {
                    val value = source[index]
                    val result = try {
                        var method = MethodCache.getCached(-360610364)
                        if (method == null) {
                            method = MethodCache.load(
                                (33872 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                                ExpandableListView.getPackedPositionType(0L) + 120,
                                KeyEvent.keyCodeFromString("") + 52,
                                -745308006, false, "k", arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, value) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[index] = result
                }
                source = converted
            }
            System.arraycopy(source!!, 0, roundKeyCopy, 0, keyCount)
            state.index = 0
            // Each block reads encoded[position] and encoded[position + 1] and writes chars at
            // position * 2 through position * 2 + 3, so encoded needs an even length. state.index
            // is changed only by the reflective call at the block's end, so loop progress depends
            // on that call.
            while (state.index < encoded.size) {
                val position = state.index
                decryptParitySeed = (decryptParity + 21) % 128
                val first = encoded[position]
                // Each int is split into its high and low 16 bits, for example 0x00410042 into
                // 0x0041 and 0x0042. Recombining them gives back the same bits, so left equals
                // encoded[position] and right equals encoded[position + 1].
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                block[3] = encoded[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.reverse(roundKeyCopy)
                var round = 0
                while (round < 16) {
                    val parity = decryptParity + 53
                    decryptParitySeed = parity % 128
                    if (parity % 2 == 0) {
                        state.left = state.left xor roundKeyCopy[round]
                        val mixed = CipherState.substitute(state.left)
                        val result = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = state
                            args[2] = state
                            args[1] = mixed
                            args[0] = state
                            var method = MethodCache.getCached(1398335123)
                            if (method == null) {
                                val id = (MotionEvent.axisFromString("") + 33873).toChar()
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                method = MethodCache.load(
                                    id,
                                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 119,
                                    Color.alpha(0) + 52, 1783292877, false, "l",
                                    arrayOf<Class<*>>(Any::class.java, intType, Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.left = state.right
                        state.right = result
                        round += 94
                        continue
                    }
                    // Each round XORs the left half with that round's key, passes it through
                    // substitute and then the reflective method with the shared state. The old
                    // right half becomes the new left and the method's result becomes the new
                    // right.
                    state.left = state.left xor roundKeyCopy[round]
                    val mixed = CipherState.substitute(state.left)
                    val result = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = state
                        args[2] = state
                        args[1] = mixed
                        args[0] = state
                        var method = MethodCache.getCached(1398335123)
                        if (method == null) {
                            val id = ((ViewConfiguration.getScrollBarSize() shr 8) + 33872).toChar()
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            val packed = ExpandableListView.getPackedPositionForGroup(0)
                            method = MethodCache.load(
                                id,
                                (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 119,
                                (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 52,
                                1783292877, false, "l",
                                arrayOf<Class<*>>(Any::class.java, intType, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = result
                    round++
                }
                // The halves are swapped back to undo the last round's swap, then right is XORed
                // with key 16 and left with key 17, so the key copy needs at least 18 entries.
                val left = state.left
                val swapped = state.right
                state.left = swapped
                state.right = left
                val right = left xor roundKeyCopy[16]
                state.right = right
                val newLeft = swapped xor roundKeyCopy[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                // The key copy gets the same call as before the rounds, so the next block starts
                // from the order the copy had after the first call.
                CipherState.reverse(roundKeyCopy)
                val offset = state.index
                chars[offset * 2] = block[0]
                chars[offset * 2 + 1] = block[1]
                chars[offset * 2 + 2] = block[2]
                chars[offset * 2 + 3] = block[3]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = MethodCache.getCached(-1637740374)
                    if (method == null) {
                        val id = (33920 - AndroidCharacter.getMirror('0').code).toChar()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        method = MethodCache.load(
                            id,
                            120 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                            52 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1),
                            -1485826572, false, "t", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, which drops unused chars of the last block.
            // length may not exceed twice encoded.size, or the String constructor throws.
            out[0] = String(chars, 0, length)
        }

        @JvmStatic
        fun fromEvent(
            event: InGameEvent,
            requestId: String?
        ): GenericInGameEvent {
            // Custom events already carry their payload as a string. Every other event is
            // serialized by Gson, so its fields become the payload's top-level keys after
            // toJSONObject flattens them.
            callParity = (callParitySeed + 57) % 128
            return when (event) {
                is Custom -> {
                    fromJson(event.name, event.data, requestId)
                }
                else -> {
                    val json = GsonProvider.getGson().toJson(event)
                    // fromJson has already added a context type, either the name or
                    // "ExceptionOccurred", and event.name is added again on top of that.
                    val result = fromJson(event.name, json, requestId).apply { addContextType(event.name) }
                    callParity = (callParitySeed + 99) % 128
                    result
                }
            }
        }

        @JvmStatic
        fun fromJson(
            type: String,
            data: String,
            requestId: String?
        ): GenericInGameEvent {
            callParity = (callParitySeed + 109) % 128
            // The limit counts UTF-8 bytes from toByteArray, not chars: 4000 two-byte chars make
            // 8000 bytes and pass, while 4001 make 8002 and make require throw
            // IllegalArgumentException before any parsing.
            require(data.toByteArray().count() <= 8000) {
                "The event data for event $type provided exceeds the maximum byte limit of 8000"
            }
            val (json, isValid) = parseData(type, data)
            // Either way the event keeps type as its eventType. A payload that fails to parse is
            // replaced by the error object from parseData and tagged "ExceptionOccurred" instead
            // of type.
            val event = if (isValid) {
                GenericInGameEvent(type, json, requestId).apply { addContextType(type) }
            } else {
                GenericInGameEvent(type, json, requestId).apply { addContextType("ExceptionOccurred") }
            }
            val parity = callParitySeed + 97
            callParity = parity % 128
            if (parity % 2 != 0) {
                throw NullPointerException()
            }
            return event
        }

        private fun parseData(
            type: String,
            data: String
        ): Pair<JSONObject, Boolean> {
            // JSONObject(data) throws JSONException for malformed text and also for valid JSON
            // that is not an object, such as "[1]". Both cases go to the fallback.
            return try {
                Pair(JSONObject(data), true)
            } catch (e: JSONException) {
                val message = "Error parsing event json for type $type"
                Log.error("nf_GenericInGameEvent", message, e)
                val fields = HashMap<String, String>()
                val encodedKey = intArrayOf(1327116605, 980506434, -1895885007, -1074135953)
                val decoded = arrayOfNulls<Any>(1)
                decrypt(encodedKey, TextUtils.indexOf("", "", 0, 0) + 5, decoded)
                // The value joins the message and the exception text with no separator. If
                // e.message is null, String.plus appends the word null, giving "Error parsing
                // event json for type foonull" for type foo. The decoded key is interned before
                // use.
                fields[(decoded[0] as String).intern()] = message + e.message
                val pair = Pair(JSONObject(fields), false)
                callParitySeed = (callParity + 123) % 128
                pair
            }
        }
    }
}
