/*
 * Decodes and encodes the logout mutation's result. CompositeMetricsAdapter reads the ngpLogout
 * field and passes its object to LogoutResultAdapter. LogoutResultAdapter reads __typename, then
 * calls reader.b() before each of two type checks so the NGPLogoutSuccess or NGPLogoutFailure
 * adapter can read its fields from the same object. In every adapter, fromJson and toJson only
 * delegate to readValue and writeValue, and the result adapter calls the variant adapters'
 * readValue and writeValue directly. LogoutSuccessAdapter does not hold its second field name as a
 * literal: decode builds it character by character through methods found via MethodCache, once at
 * init for reading and again on every write. Its counter fields are mutable state shared by all
 * calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.decoder.state.DecoderState
import com.netflix.mediaclient.runtime.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.LogoutMutation.MetricsData as CompositeMetrics
import com.netflix.nfgsdk.internal.graphql.data.LogoutMutation.LogoutFailure
import com.netflix.nfgsdk.internal.graphql.data.LogoutMutation.LogoutResult
import com.netflix.nfgsdk.internal.graphql.data.LogoutMutation.LogoutSuccess
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.lang.reflect.Method

object LogoutResponseAdapter {
    object CompositeMetricsAdapter : Adapter<CompositeMetrics> {
        /**
         * Case 0 in readValue matches this one entry; any other result from reader.c0 ends the
         * loop.
         */
        @JvmField
        val responseNames = listOf(
            "ngpLogout"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeMetrics {
            return readValue(reader = reader, customScalarAdapters = customScalarAdapters)
        }

        /**
         * The name is always written, and the value, null or not, goes through the same adapter
         * chain that readValue uses.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeMetrics) {
            writer.name("ngpLogout")
            Adapters.b(Adapters.c(LogoutResultAdapter, true)).toJson(writer, customScalarAdapters, value.ngpLogout)
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeMetrics {
            // ngpLogout stays null when the field never appears.
            var ngpLogout: LogoutResult? = null

            while (true) {
                when (reader.c0(responseNames)) {
                    0 -> ngpLogout = Adapters.b(Adapters.c(LogoutResultAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return CompositeMetrics(ngpLogout)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeMetrics) {
            writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
        }
    }

    object LogoutResultAdapter : Adapter<LogoutResult> {
        @JvmField
        val responseNames = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutResult {
            return readValue(reader = reader, customScalarAdapters = customScalarAdapters)
        }

        /**
         * Variant fields go into this object after __typename, success before failure, with no
         * nested name; a result holding both writes both.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutResult) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            if (value.logoutSuccess != null) {
                LogoutSuccessAdapter.writeValue(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.logoutSuccess!!
                )
            }
            if (value.logoutFailure != null) {
                LogoutFailureAdapter.writeValue(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.logoutFailure!!
                )
            }
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutResult {
            // Both variants start null and are set only when their type check passes.
            var logoutSuccess: LogoutSuccess? = null
            var logoutFailure: LogoutFailure? = null
            var typename: String? = null

            while (true) {
                when (reader.c0(responseNames)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters) as String?
                    else -> break
                }
            }

            // Both type checks use this typename, so a missing __typename throws
            // IllegalStateException before either variant is read.
            check(typename != null) {
                "__typename was not found"
            }

            // reader.b() runs before each check, and each matching variant adapter reads from the
            // object __typename came from; a typename passing neither check leaves both variants
            // null.
            reader.b()
            logoutSuccess =
                if (f_2.a(f_2.c("NGPLogoutSuccess"), customScalarAdapters.c(), typename)) {
                    LogoutSuccessAdapter.readValue(reader = reader, customScalarAdapters = customScalarAdapters)
                } else {
                    null
                }
            reader.b()
            logoutFailure =
                if (f_2.a(f_2.c("NGPLogoutFailure"), customScalarAdapters.c(), typename)) {
                    LogoutFailureAdapter.readValue(
                        reader = reader,
                        customScalarAdapters = customScalarAdapters
                    )
                } else {
                    // logoutFailure is still null here, so a typename that fails this check leaves
                    // it null.
                    logoutFailure
                }

            // Constructor order is typename, success, failure.
            return LogoutResult(typename, logoutSuccess, logoutFailure)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutResult) {
            writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
        }
    }

    object LogoutSuccessAdapter : Adapter<LogoutSuccess> {
        // Counters updated on every call; the adapter's results do not depend on them.
        private var decodeCounterBase = 0
        private var decodeCounter = 1
        private var oddCounter = 1
        /**
         * Stays 0 until initCipherKey runs; decode passes it as the second argument to the
         * per-character mapping method.
         */
        private var cipherKey = 0
        private var seedCounter = 1
        private var evenCounter = 0
        private var initCounter = 0

        /**
         * Assigned in init: the second entry is decode's output, interned, and readValue matches
         * it as case 1.
         */
        @JvmField
        val responseNames: List<String>

        init {
            // initCipherKey must run before decode, since decode reads cipherKey for every
            // character; otherwise decode would read cipherKey before it is set.
            initCipherKey()
            val maxVolume = AudioTrack.getMaxVolume()
            val offset = 173 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)
            val size = View.resolveSizeAndState(0, 0, 0) + 7
            val maxVolume1 = AudioTrack.getMaxVolume()
            val rotation = 5 - (if (maxVolume1 > 0f) 1 else if (maxVolume1 == 0f) 0 else -1)
            // decode returns nothing and stores its string in out[0], so a one-element array
            // carries the result back.
            val decoded = arrayOfNulls<Any>(1)
            decode(offset, size, false, "", rotation, decoded)
            responseNames = listOf(
                "__typename",
                (decoded[0] as String).intern(),
            )
            initCounter = (seedCounter + 65) % 128
        }

        // Rebuilds an obfuscated string: shifts each character, maps it through a reflectively
        // resolved method, then optionally rotates and reverses the result.
        private fun decode(offset: Int, length: Int, reverse: Boolean, source: String?, rotation: Int, out: Array<Any?>) {
            decodeCounter = (decodeCounterBase + 35) % 128
            val sourceChars = source?.toCharArray()
            val state = DecoderState()
            var result = CharArray(length)
            state.index = 0
            // state.index is not advanced anywhere else in this loop, so the loop moves on only
            // through the second invoked method, which receives state as both arguments.
            while (state.index < length) {
                val position = state.index
                decodeCounter = (decodeCounterBase + 27) % 128
                state.current = sourceChars!![position]
                // Each character is shifted by offset and stored. The method found below then maps
                // the shifted code and cipherKey to the character that replaces it at the same
                // position.
                val shifted = (offset + state.current.code).toChar()
                result[position] = shifted
                val key = cipherKey
                val mapped = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = shifted.code
                    // MethodCache.lookup is tried first by id; resolve is called with two int
                    // parameter types only when lookup returns null.
                    var method: Any? = MethodCache.lookup(685985192)
                    if (method == null) {
                        val idChar = (33872 - (Process.myTid() shr 22)).toChar()
                        val nameStart = 120 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        val nameLength = 52 - (KeyEvent.getMaxKeyCode() shr 16)
                        val parameterTypes = arrayOfNulls<Class<*>>(2)
                        parameterTypes[0] = Int::class.javaPrimitiveType
                        parameterTypes[1] = parameterTypes[0]
                        method = MethodCache.resolve(idChar, nameStart, nameLength, 301025526, false, "", parameterTypes)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException, so its
                    // cause is rethrown when present and the original exception reaches the
                    // caller.
                    throw e.cause ?: e
                }
                result[position] = mapped
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    // The second method is looked up by its own id and, when not found, resolved
                    // with two Object parameter types.
                    var method: Any? = MethodCache.lookup(721566635)
                    if (method == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        method = MethodCache.resolve(
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 33871).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 120,
                            52 - TextUtils.getOffsetAfter("", 0),
                            303054581,
                            false,
                            "",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation: with length 5, rotation 2 and result abcde, copy[0..1]
            // goes to positions 3..4 and copy[2..4] to 0..2, giving cdeab. A rotation larger than
            // length makes arraycopy throw IndexOutOfBoundsException.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reverses into a new array, so abc becomes cba; as in the main loop, the index
            // advances only through the invoked method.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    reversed[position] = result[length - position - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method: Any? = MethodCache.lookup(721566635)
                        if (method == null) {
                            method = MethodCache.resolve(
                                ((ViewConfiguration.getTapTimeout() shr 16) + 33872).toChar(),
                                (KeyEvent.getMaxKeyCode() shr 16) + 120,
                                51 - ExpandableListView.getPackedPositionChild(0L),
                                303054581,
                                false,
                                "",
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            // The final characters, after any rotation and reversal, become the string stored in
            // out[0].
            out[0] = String(result)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutSuccess {
            evenCounter = (oddCounter + 117) % 128
            val result = readValue(reader = reader, customScalarAdapters = customScalarAdapters)
            val counter = oddCounter + 71
            evenCounter = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        /**
         * The detail field's name is rebuilt by decode on every call with its own arguments rather
         * than taken from responseNames, and detail is written under it after __typename.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutSuccess) {
            evenCounter = (oddCounter + 61) % 128
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            val length = PointF.length(0f, 0f)
            val offset = 172 - (if (length > 0f) 1 else if (length == 0f) 0 else -1)
            val size = 6 - ImageFormat.getBitsPerPixel(0)
            val rotation = 3 - TextUtils.indexOf("", '0', 0, 0)
            val decoded = arrayOfNulls<Any>(1)
            decode(offset, size, false, "", rotation, decoded)
            writer.name((decoded[0] as String).intern())
            Adapters.a.toJson(writer, customScalarAdapters, value.detail)
            evenCounter = (oddCounter + 105) % 128
        }

        /**
         * Result 0 reads __typename and 1 reads detail. Any other result ends reading and builds
         * LogoutSuccess, where each !! throws NullPointerException if its field was absent.
         */
        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutSuccess {
            var typename: String? = null
            var detail: String? = null

            while (true) {
                when (reader.c0(responseNames)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters) as String?
                    1 -> detail = Adapters.a.fromJson(reader, customScalarAdapters) as String?
                    else -> {
                        oddCounter = (evenCounter + 5) % 128
                        val result = LogoutSuccess(typename!!, detail!!)
                        val counter = evenCounter + 7
                        oddCounter = counter % 128
                        if (counter % 2 == 0) {
                            throw NullPointerException()
                        }
                        return result
                    }
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutSuccess) {
            evenCounter = (oddCounter + 55) % 128
            writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
            oddCounter = (evenCounter + 111) % 128
        }

        @JvmStatic
        internal fun initCipherKey() {
            cipherKey = -941428596
        }
    }

    object LogoutFailureAdapter : Adapter<LogoutFailure> {
        @JvmField
        val responseNames = listOf(
            "__typename",
            "reason"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutFailure {
            return readValue(reader = reader, customScalarAdapters = customScalarAdapters)
        }

        /**
         * Fields are written in the order __typename, reason.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutFailure) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            writer.name("reason")
            Adapters.a.toJson(writer, customScalarAdapters, value.reason)
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutFailure {
            var typename: String? = null
            var reason: String? = null

            while (true) {
                when (reader.c0(responseNames)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters) as String?
                    1 -> reason = Adapters.a.fromJson(reader, customScalarAdapters) as String?
                    else -> break
                }
            }

            // Both fields are required: a missing __typename or reason throws
            // NullPointerException.
            return LogoutFailure(typename!!, reason!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutFailure) {
            writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
        }
    }
}
