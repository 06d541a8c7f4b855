/*
 * Reads and writes the signup flow state response as a tree of Apollo adapters. ModeAdapter
 * handles the root: a flow key, a mode and an optional reason/alert option. ModeValueAdapter
 * delegates to ModeFieldsAdapters, and ReasonAlertAdapter pairs a required reason with an optional
 * alert read by FlowStateAdapter. The alert's title, text and action labels end in adapters that
 * read __typename and then pass the same object to LocalizedStringFieldsAdapter.ValueAdapter.
 * ModeAdapter and FlowStateAdapter build one field name each at initialization, decoding it
 * through reflectively resolved static methods and decoding it again on every write; both also
 * keep counters that each fromJson and toJson call updates.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.mediaclient.runtime.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.type.SignupErrorReason
import com.netflix.nfgsdk.internal.graphql.data.type.c.PerformanceTrace
import com.obfuscation.cipher.CipherState
import com.obfuscation.cipher.CompositeMetricsCollectorBuilder
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.lang.reflect.Method

object SignupFlowStateAdapters {

    /**
     * Maps the root object: flowKey to the typename parameter, the mode object to mode, and the
     * decoded third field to the optional option. Its counters and key live in the singleton, so
     * every caller shares them.
     */
    object ModeAdapter : Adapter<SignupFlowState> {
        // Branch counters stepped on every call
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var readCounter = 0
        private var writeCounter = 1
        /**
         * Assigned by initCipherKey from init before the first decodeString call. Each decoded
         * character hands this value to the reflective transform as its second argument.
         */
        private var cipherKey = 0
        private var initCounter = 0
        private var initResult = 0
        /**
         * Declared without an initializer and assigned once in init after the key is set. Its
         * order fixes the indices fromJson switches on: 0 is flowKey, 1 is mode and 2 is the
         * decoded name.
         */
        val FIELD_NAMES: List<String>

        init {
            initResult = 1
            // Must run before decodeString, because the transform reads cipherKey for every
            // character; calling it later would decode with whatever cipherKey held before.
            initCipherKey()
            val offset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 169
            val length = 5 - TextUtils.getOffsetBefore("", 0)
            val maxVolume = AudioTrack.getMaxVolume()
            val rotation = 4 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val decoded = arrayOfNulls<Any>(1)
            decodeString(offset, length, true, "", rotation, decoded)
            // intern() yields the pooled String instance for the decoded name; toJson interns its
            // own decoded copy the same way.
            FIELD_NAMES = listOf("flowKey", "mode", (decoded[0] as String).intern())
            val check = initCounter + 29
            initResult = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Only assigns the constant key that decodeString reads; it touches no other field.
         */
        internal fun initCipherKey() {
            cipherKey = -941428492
        }

        // Decodes an obfuscated string literal into out[0]
        private fun decodeString(offset: Int, length: Int, reverse: Boolean, encoded: String?, rotation: Int, out: Array<Any?>) {
            val entry = decodeCounter + 99
            decodeSeed = entry % 128
            val chars: CharArray?
            if (entry % 2 == 0) {
                throw ArithmeticException("/ by zero")
            } else {
                chars = encoded?.toCharArray()
            }
            // CipherState carries the loop index and later the rotation. The reflective advance
            // call receives it as both arguments, and it is the only shown code that can move
            // state.index, so the while loop ends only if that call advances it.
            val state = CipherState()
            var buffer = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.current = chars!![index]
                // Each input character is shifted by adding offset to its code (toChar keeps the
                // low 16 bits). The shifted code and cipherKey then go to the reflective
                // transform, whose Char result overwrites the slot.
                val shifted = (offset + state.current.code).toChar()
                buffer[index] = shifted
                val key = cipherKey
                val decodedChar = try {
                    // MethodCache.lookup is consulted first, and only a null result makes the code
                    // resolve the method from the computed arguments, with two int parameter
                    // types.
                    var transform: Any? = MethodCache.lookup(685985192)
                    if (transform == null) {
                        val id = (33872 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val nameLength = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 119
                        val nameOffset = ExpandableListView.getPackedPositionChild(0L) + 53
                        transform = MethodCache.resolve(id, nameLength, nameOffset, 301025526, false, "",
                            arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
                    }
                    (transform as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the target throws in InvocationTargetException.
                    // Rethrowing the cause surfaces the original exception to callers, and the
                    // wrapper itself is thrown only when it has no cause.
                    throw e.cause ?: e
                }
                buffer[index] = decodedChar
                try {
                    var advance: Any? = MethodCache.lookup(721566635)
                    if (advance == null) {
                        val id = (ExpandableListView.getPackedPositionGroup(0L) + 33872).toChar()
                        val nameLength = KeyEvent.normalizeMetaState(0) + 120
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        advance = MethodCache.resolve(id, nameLength,
                            52 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1), 303054581, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeCounter = (decodeSeed + 73) % 128
            }
            // A positive rotation rotates the buffer left by that many places. For example, with
            // length 5 and rotation 2, "ab" from the copy of "abcde" lands at indices 3..4 and
            // "cde" at 0..2, giving "cdeab". A rotation larger than length makes System.arraycopy
            // throw IndexOutOfBoundsException.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(buffer, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, buffer, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, buffer, 0, length - head)
                decodeSeed = (decodeCounter + 7) % 128
            }
            // With reverse set, the rotated buffer is read back to front, so "cdeab" becomes
            // "baedc". The same advance call steps state.index in this loop as well.
            if (reverse) {
                decodeSeed = (decodeCounter + 123) % 128
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = buffer[length - index - 1]
                    try {
                        var advance: Any? = MethodCache.lookup(721566635)
                        if (advance == null) {
                            advance = MethodCache.resolve((33871 - TextUtils.indexOf("", '0')).toChar(),
                                120 - ExpandableListView.getPackedPositionGroup(0L),
                                TextUtils.indexOf("", "") + 52, 303054581, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodeSeed = (decodeCounter + 113) % 128
                }
                buffer = reversed
            }
            // The result is returned through out[0]; callers cast it to String.
            out[0] = String(buffer)
        }

        /**
         * Loops over the object using the index reader.c0 returns for FIELD_NAMES; each index
         * fills one field, and any other result ends the loop. flowKey and mode are required: if
         * either is missing, its variable stays null and the !! at construction throws
         * NullPointerException. The reason/alert option may stay null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState {
            readCounter = (writeCounter + 57) % 128
            writeCounter = (readCounter + 9) % 128
            var _flowKey: String? = null
            var _mode: SignupFlowState.Mode? = null
            var _reasonAlert: SignupFlowState.Option? = null
            while(true) {
                when (reader.c0(FIELD_NAMES)) {
                    0 -> {
                        _flowKey = StringAdapter.fromJson(reader, customScalarAdapters)
                        writeCounter = (readCounter + 89) % 128
                    }
                    // obj(true) wraps ModeValueAdapter in Apollo's buffered object adapter, so the
                    // whole mode object is collected before ModeValueAdapter reads __typename and
                    // passes the same reader to the mode fragment adapter.
                    1 -> _mode = ModeValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    2 -> {
                        // nullable() turns a JSON null into a null option. obj() is unbuffered
                        // here because ReasonAlertAdapter reads its two fields in a single pass.
                        _reasonAlert = ReasonAlertAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        readCounter = (writeCounter + 51) % 128
                    }
                    else -> break
                }
            }
            // The flow key goes into the constructor parameter named typename, and the
            // reason/alert value into option.
            val state = SignupFlowState(
                typename = _flowKey!!,
                mode = _mode!!,
                option = _reasonAlert
            )
            val check = writeCounter + 29
            readCounter = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            return state
        }

        /**
         * Writes flowKey, mode and the option field in FIELD_NAMES order. The third name is not
         * read from FIELD_NAMES: it is decoded again here with its own offset, length and
         * rotation, then interned and written.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState) {
            readCounter = (writeCounter + 37) % 128
            writeCounter = (readCounter + 5) % 128
            writer.name("flowKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            writer.name("mode")
            ModeValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.mode)
            val offset = TextUtils.indexOf("", '0') + 170
            val length = View.combineMeasuredStates(0, 0) + 5
            val rotation = Color.rgb(0, 0, 0) + 16777219
            val decoded = arrayOfNulls<Any>(1)
            decodeString(offset, length, true, "", rotation, decoded)
            writer.name((decoded[0] as String).intern())
            // The option name is written even when value.option is null; nullable() then writes a
            // JSON null.
            ReasonAlertAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.option)
            val check = readCounter + 31
            writeCounter = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
            readCounter = (writeCounter + 85) % 128
        }
    }

    /**
     * Maps the alert inside the reason/alert option to SignupFlowState.Metric. All five of its
     * fields are optional, and three of them nest a further adapter.
     */
    object FlowStateAdapter : Adapter<SignupFlowState.Metric> {
        // Branch counters stepped on every call
        private var decodeCounter = 0
        private var decodeSeed = 1
        /**
         * A Long key, unlike ModeAdapter's Int key; initCipherKey sets it before decodeString uses
         * it in the XOR mask and in every transform call.
         */
        private var cipherKey = 0L
        private var readCounter = 0
        private var initCounter = 0
        private var writeCounter = 0
        private var initResult = 0
        /**
         * Assigned once in init after the key is set. Indices 0 to 4 in fromJson map to title, the
         * decoded second name, errorCode, dismissAction and secondaryAction.
         */
        val FIELD_NAMES: List<String>

        init {
            initResult = 1
            writeCounter = 1
            // Sets cipherKey before decodeString runs below, since both the expand mask and each
            // transform call read it.
            initCipherKey()
            val uptimeMillis = SystemClock.uptimeMillis()
            // The seed is the sign of SystemClock.uptimeMillis() (-1, 0 or 1) and is passed on to
            // CompositeMetricsCollectorBuilder.expand.
            val seed = if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1
            val decoded = arrayOfNulls<Any>(1)
            decodeString("", seed, decoded)
            FIELD_NAMES = listOf("title", (decoded[0] as String).intern(), "errorCode", "dismissAction", "secondaryAction")
            val check = initCounter + 35
            initResult = check % 128
            if (check % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        internal fun initCipherKey() {
            cipherKey = -3324028078272617457L
        }

        // Decodes an obfuscated string literal into out[0]
        private fun decodeString(encoded: String?, seed: Int, out: Array<Any?>) {
            // A null input leaves chars null, and that null is what reaches expand.
            val chars: CharArray?
            if (encoded != null) {
                decodeCounter = (decodeSeed + 17) % 128
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            val state = CompositeMetricsCollectorBuilder()
            // expand builds the working buffer from the masked key, the characters and the seed.
            // The first four characters of the buffer only feed the XOR below and are cut off at
            // the end.
            val buffer = CompositeMetricsCollectorBuilder.expand(cipherKey xor 0x2ea122dbb1c20120L, chars, seed)
            state.index = 4
            decodeCounter = (decodeSeed + 123) % 128
            while (true) {
                val index = state.index
                if (index >= buffer.size) {
                    break
                }
                // Each character from index 4 on is XORed with one of the first four characters
                // (index % 4), then passed to the transform with its output position and
                // cipherKey. For example, at index 9 the position is 5 and the mixing character is
                // buffer[1].
                val position = index - 4
                state.position = position
                val mixed = (buffer[index].code xor buffer[index % 4].code).toLong()
                val positionLong = position.toLong()
                val key = cipherKey
                val decodedChar = try {
                    var transform: Any? = MethodCache.lookup(1293686710)
                    if (transform == null) {
                        val id = (33871 - Process.getGidForName("")).toChar()
                        val nameLength = ExpandableListView.getPackedPositionType(0L) + 120
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val nameOffset = 53 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                        transform = MethodCache.resolve(id, nameLength, nameOffset, 1947079400, false, "",
                            arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE))
                    }
                    (transform as Method).invoke(null, mixed, positionLong, key) as Char
                } catch (e: Throwable) {
                    // Unwraps the InvocationTargetException cause, as in ModeAdapter.decodeString,
                    // so callers see the target's own exception.
                    throw e.cause ?: e
                }
                buffer[index] = decodedChar
                try {
                    var advance: Any? = MethodCache.lookup(1568860079)
                    if (advance == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        advance = MethodCache.resolve(
                            (33873 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                            120 - KeyEvent.getDeadChar(0, 0),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 52, 1687216881, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four prefix characters, so a buffer of size n yields a string of length n
            // - 4.
            out[0] = String(buffer, 4, buffer.size - 4)
        }

        /**
         * Absent fields stay null, so a Metric can be built from any subset. title goes to
         * validity, the decoded second field to tagged, errorCode to label, dismissAction to wrap
         * and secondaryAction to holder.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Metric {
            val entry = writeCounter + 99
            readCounter = entry % 128
            val entryParity = entry % 2
            val check = readCounter + 27
            writeCounter = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
            var _title: SignupFlowState.Validity? = null
            var _alertText: SignupFlowState.Tagged? = null
            var _errorCode: String? = null
            var _dismissAction: SignupFlowState.Wrap? = null
            var _secondaryAction: SignupFlowState.Holder? = null
            while(true) {
                when (reader.c0(FIELD_NAMES)) {
                    0 -> {
                        // obj(true) buffers the title object in full before TypenameOnlyAdapter
                        // reads __typename and then the localized-string fragment from the same
                        // reader.
                        _title = TypenameOnlyAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        writeCounter = (readCounter + 63) % 128
                    }
                    1 -> _alertText = AlertTextAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    2 -> _errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Action objects use unbuffered obj(), because LabelAdapter and
                    // LabelTypenameAdapter read their single label field in one pass; buffering is
                    // applied one level down.
                    3 -> _dismissAction = LabelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _secondaryAction = LabelTypenameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            val alert = SignupFlowState.Metric(
                validity = _title,
                tagged = _alertText,
                label = _errorCode,
                wrap = _dismissAction,
                holder = _secondaryAction
            )
            if (entryParity != 0) {
                throw ArithmeticException("/ by zero")
            }
            val exit = readCounter + 87
            writeCounter = exit % 128
            if (exit % 2 == 0) {
                throw NullPointerException()
            }
            return alert
        }

        /**
         * Writes all five names in FIELD_NAMES order, and nullable() writes a JSON null for any
         * absent value. The second name is decoded again with seed 1 -
         * View.combineMeasuredStates(0, 0) rather than read from FIELD_NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Metric) {
            val entry = writeCounter + 45
            readCounter = entry % 128
            val entryParity = entry % 2
            writeCounter = (readCounter + 81) % 128
            writer.name("title")
            TypenameOnlyAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.validity)
            val seed = 1 - View.combineMeasuredStates(0, 0)
            val decoded = arrayOfNulls<Any>(1)
            decodeString("", seed, decoded)
            writer.name((decoded[0] as String).intern())
            AlertTextAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.tagged)
            writer.name("errorCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
            writer.name("dismissAction")
            LabelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.wrap)
            writer.name("secondaryAction")
            LabelTypenameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.holder)
            val exit = readCounter + 75
            writeCounter = exit % 128
            if (exit % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            if (entryParity != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Reads a localized text object: __typename first, then the LocalizedString fragment fields
     * from the same object. FlowStateAdapter wraps it with obj(true), so the object is buffered in
     * full before this runs.
     */
    object AlertTextAdapter : Adapter<SignupFlowState.Tagged> {
        val FIELD_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Tagged {
            var __typename: String? = null
            while(true) {
                when (reader.c0(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException before the fragment adapter is
            // reached, so a Tagged value never has a null tag.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                reader.b()
                val _textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
                val alertText = SignupFlowState.Tagged(
                    tag = __typename,
                    file = _textFields
                )
                return alertText
            }
        }

        /**
         * Writes __typename and then lets the fragment adapter write its fields into the same
         * object; no nested object is opened for the fragment.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Tagged) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.tag)
            LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.file)
        }
    }

    /**
     * Same __typename-then-fragment read as AlertTextAdapter, but the fragment is read by
     * ModeFieldsAdapters.ModeFieldsAdapter and the typename is stored as the Mode's name.
     */
    object ModeValueAdapter : Adapter<SignupFlowState.Mode> {
        val FIELD_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Mode {
            var __typename: String? = null
            while(true) {
                when (reader.c0(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                reader.b()
                val _modeFields = ModeFieldsAdapters.ModeFieldsAdapter.fromJson(reader, customScalarAdapters)
                val mode = SignupFlowState.Mode(
                    name = __typename,
                    modeFields = _modeFields
                )
                return mode
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Mode) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            ModeFieldsAdapters.ModeFieldsAdapter.toJson(writer, customScalarAdapters, value.modeFields)
        }
    }

    /**
     * reason is required and read through PerformanceTrace; if it is absent, reason!! throws
     * NullPointerException. alert is optional and handed to FlowStateAdapter through an unbuffered
     * obj().
     */
    object ReasonAlertAdapter : Adapter<SignupFlowState.Option> {
        val FIELD_NAMES: List<String> = listOf("reason", "alert")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Option {
            var reason: SignupErrorReason? = null
            var alert: SignupFlowState.Metric? = null
            while(true) {
                when (reader.c0(FIELD_NAMES)) {
                    0 -> reason = PerformanceTrace.fromJson(reader, customScalarAdapters)
                    1 -> alert = FlowStateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SignupFlowState.Option(
                option = reason!!,
                metric = alert
            )
        }

        /**
         * Both names are always written; a null alert is written as a JSON null through
         * nullable().
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Option) {
        writer.name("reason")
        PerformanceTrace.toJson(writer, customScalarAdapters, value.option)
        writer.name("alert")
        FlowStateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.metric)
    }

    }

    /**
     * Produces the Named label that LabelTypenameAdapter stores for secondaryAction, using the
     * same __typename check and localized-string fragment read as AlertTextAdapter.
     */
    object SecondaryActionLabelAdapter : Adapter<SignupFlowState.Named> {
        val FIELD_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Named {
            var __typename: String? = null
            while(true) {
                when (reader.c0(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                reader.b()
                val _textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
                val label = SignupFlowState.Named(
                    name = __typename,
                    file = _textFields
                )
                return label
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Named) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.file)
        }
    }

    /**
     * Reads a dismissAction object. Its only field, label, becomes the optional Entry, so an
     * action without a label yields a Wrap whose entry is null.
     */
    object LabelAdapter : Adapter<SignupFlowState.Wrap> {
        val FIELD_NAMES: List<String> = listOf("label")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Wrap {
            var label: SignupFlowState.Entry? = null
            while(true) {
                when (reader.c0(FIELD_NAMES)) {
                    // obj(true) buffers the label object, so DismissActionLabelAdapter can read
                    // __typename and then the fragment fields from it.
                    0 -> label = DismissActionLabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SignupFlowState.Wrap(
                entry = label
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Wrap) {
            writer.name("label")
            DismissActionLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entry)
        }
    }

    /**
     * Reads a secondaryAction object the same way LabelAdapter reads dismissAction, storing the
     * optional label in Holder.named.
     */
    object LabelTypenameAdapter : Adapter<SignupFlowState.Holder> {
        val FIELD_NAMES: List<String> = listOf("label")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Holder {
            var label: SignupFlowState.Named? = null
            while(true) {
                when (reader.c0(FIELD_NAMES)) {
                    0 -> label = SecondaryActionLabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SignupFlowState.Holder(
                named = label
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Holder) {
            writer.name("label")
            SecondaryActionLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.named)
        }
    }

    /**
     * Reads the alert title; the typename goes into key and the localized-string fragment into
     * file, with IllegalStateException when __typename is missing.
     */
    object TypenameOnlyAdapter : Adapter<SignupFlowState.Validity> {
        val FIELD_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Validity {
            var __typename: String? = null
            while(true) {
                when (reader.c0(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                reader.b()
                val _textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
                val title = SignupFlowState.Validity(
                    key = __typename,
                    file = _textFields
                )
                return title
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Validity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.file)
        }
    }

    /**
     * Reads the dismissAction label into Entry: the typename goes into name and the
     * localized-string fragment into file; a missing __typename throws IllegalStateException.
     */
    object DismissActionLabelAdapter : Adapter<SignupFlowState.Entry> {
        val FIELD_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Entry {
            var __typename: String? = null
            while(true) {
                when (reader.c0(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                reader.b()
                val _textFields = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)
                val label = SignupFlowState.Entry(
                    name = __typename,
                    file = _textFields
                )
                return label
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Entry) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.file)
        }
    }
}
