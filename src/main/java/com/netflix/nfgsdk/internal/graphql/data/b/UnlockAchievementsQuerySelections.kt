/*
 * Builds the compiled selection set for unlocking achievements. ngpAchievement_unlock takes the
 * input variable and returns a non-null list of non-null outcomes. Each outcome is resolved by
 * __typename into a success (name, idempotent key, unlock time) or one of two error types (name
 * plus one more field). Each error type's extra field name is not a literal: init first calls
 * getMetric to load encodedChars and seedKey, then decodeString rebuilds each name before the
 * lists are assembled. The root list is built last and returned by diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.getSequence
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.skipPast
import java.lang.reflect.Method

object UnlockAchievementsQuerySelections {
    /**
     * rotationIndexA and rotationIndexB pick the branch in decodeString. They are rewritten for
     * every decoded character, so their values carry over from one call to the next.
     */
    private var rotationIndexA = 0
    private var rotationIndexB = 1
    private var compositeCounter = 0
    private var seedKey = 0L
    private var getCounter = 0
    private var validCounter = 0
    /**
     * This lateinit property must be assigned by getMetric before decodeString reads it; otherwise
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var encodedChars: CharArray
    private var createCounter = 0
    private val putMetric: List<CompiledSelection>
    private val diff: List<CompiledSelection>
    private val set: List<CompiledSelection>
    private val CompositeMetrics: List<CompiledSelection>
    private val toString: List<CompiledSelection>

    init {
        createCounter = 1
        validCounter = 1
        // This call has to come first in init, because both decodeString calls below read
        // encodedChars and seedKey.
        getMetric()
        putMetric = listOf(
            CompiledField.Builder("achievementName", nativeInvoke.type.notNull()).build(),
            CompiledField.Builder("idempotentKey", InterfaceProxyHelper.metric.notNull()).build(),
            CompiledField.Builder("unlockedAt", skipPast.type.notNull()).build()
        )

        // The unknown-achievement error reads achievementName and a nullable field. That field's
        // name is produced by decodeString from the key, offset and length computed on the next
        // lines.
        val unknownNameField = CompiledField.Builder("achievementName", nativeInvoke.type.notNull()).build()
        val unknownKey = ((KeyEvent.getMaxKeyCode() shr 16) + 61091).toChar()
        val unknownOffset = -1 - TextUtils.indexOf("", '0')
        val unknownLength = TextUtils.indexOf("", "", 0, 0) + 7
        val unknownResult = arrayOfNulls<Any>(1)
        decodeString(unknownKey, unknownOffset, unknownLength, unknownResult)
        // decodeString always stores a String in result[0] when it returns, so this cast holds.
        // intern makes equal names share one instance.
        val unknownFieldName = (unknownResult[0] as String).intern()
        diff = listOf(unknownNameField, CompiledField.Builder(unknownFieldName, InterfaceProxyHelper.metric).build())

        // Same shape as above for the archived-achievement error, using its own key, offset and
        // length.
        val archivedNameField = CompiledField.Builder("achievementName", nativeInvoke.type.notNull()).build()
        val archivedKey = (61090 - ImageFormat.getBitsPerPixel(0)).toChar()
        val archivedOffset = -1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
        val archivedLength = (ViewConfiguration.getTapTimeout() shr 16) + 7
        val archivedResult = arrayOfNulls<Any>(1)
        decodeString(archivedKey, archivedOffset, archivedLength, archivedResult)
        val archivedFieldName = (archivedResult[0] as String).intern()
        set = listOf(archivedNameField, CompiledField.Builder(archivedFieldName, InterfaceProxyHelper.metric).build())

        // The fragments are built only after putMetric, diff and set are assigned, because those
        // lists are passed in here.
        CompositeMetrics = listOf(
            CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
            CompiledFragment.Builder("NGPAchievement_UnlockSuccess", listOf("NGPAchievement_UnlockSuccess")).selections(putMetric).build(),
            CompiledFragment.Builder("NGPAchievement_UnknownAchievementError", listOf("NGPAchievement_UnknownAchievementError")).selections(diff).build(),
            CompiledFragment.Builder("NGPAchievement_ArchivedAchievementError", listOf("NGPAchievement_ArchivedAchievementError")).selections(set).build()
        )
        // Both the list and its entries are declared non-null, and the input argument comes from
        // the variable named input.
        toString = listOf(
            CompiledField.Builder("ngpAchievement_unlock", getSequence.set.CompositeMetrics().notNull().list().notNull())
                .arguments(listOf(CompiledArgument("input", CompiledVariable("input"), false)))
                .selections(CompositeMetrics)
                .build()
        )

        // compositeCounter is 0 and is never changed in this code. So counter is 91, createCounter
        // becomes 91, and since 91 is odd the throw is not taken.
        val counter = compositeCounter + 91
        createCounter = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
    }

    // Rebuilds an obfuscated string from encodedChars into result[0], using reflectively loaded helpers.
    private fun decodeString(key: Char, offset: Int, length: Int, result: Array<Any?>) {
        // state is shared by both loops. Its diff property is the loop index, which this method
        // resets to 0 but never increments itself; the index moves only through the reflective
        // call that receives state.
        val state = com.decoder.state.toString()
        // Holds one Long per output character. The first loop fills it and the second narrows each
        // entry to a Char.
        val decoded = LongArray(length)
        state.diff = 0
        while (true) {
            val index = state.diff
            if (index >= length) {
                break
            }
            // rotationIndexA is not changed inside this loop, so every character within one call
            // takes the same branch. On the first call rotationIndexA is 0, next is 73, and the
            // odd branch below is used.
            val next = rotationIndexA + 73
            rotationIndexB = next % 128
            if (next % 2 == 0) {
                // This branch indexes encodedChars by offset times index, and the other by offset
                // plus index. Either index must stay within the seven loaded characters, or the
                // read throws ArrayIndexOutOfBoundsException.
                val encoded = encodedChars[offset * index]
                val charValue = try {
                    // Each helper is looked up in MethodCache by a fixed id and resolved only when
                    // the lookup returns null. This first helper turns the character code into a
                    // Long.
                    var method = com.netflix.mediaclient.runtime.MethodCache.lookup(-360252872)
                    if (method == null) {
                        method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 33872).toChar(),
                            120 - KeyEvent.getDeadChar(0, 0),
                            52 - TextUtils.indexOf("", ""),
                            -745210010, false, "w", arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Rethrows the cause so that an InvocationTargetException from reflection
                    // surfaces as the helper's own exception.
                    throw e.cause ?: e
                }
                // The second helper combines the converted value with the index, seedKey and key
                // to produce the output value.
                val value = try {
                    var method = com.netflix.mediaclient.runtime.MethodCache.lookup(2064609965)
                    if (method == null) {
                        val uptime = SystemClock.uptimeMillis()
                        method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                            (33872 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                            121 - uptime.compareTo(0L),
                            -16777164 - Color.rgb(0, 0, 0),
                            1109227507, false, "v",
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, charValue, index.toLong(), seedKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = value
                // This helper receives state as both arguments, and its result is not used. It is
                // the only step in the loop body that can move state.diff forward.
                try {
                    var method = com.netflix.mediaclient.runtime.MethodCache.lookup(-1279666823)
                    if (method == null) {
                        method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                            (33872 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                            Color.alpha(0) + 120,
                            (ViewConfiguration.getTapTimeout() shr 16) + 52,
                            -1968451545, false, "C", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                // Runs the same three steps as the branch above, but with additive indexing and
                // different arguments when a helper has to be resolved.
                val encoded = encodedChars[offset + index]
                val charValue = try {
                    var method = com.netflix.mediaclient.runtime.MethodCache.lookup(-360252872)
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                            ((ViewConfiguration.getPressedStateDuration() shr 16) + 33872).toChar(),
                            120 - packedPositionForGroup.compareTo(0L),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 52,
                            -745210010, false, "w", arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val value = try {
                    var method = com.netflix.mediaclient.runtime.MethodCache.lookup(2064609965)
                    if (method == null) {
                        method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 33872).toChar(),
                            119 - ExpandableListView.getPackedPositionChild(0L),
                            51 - KeyEvent.getModifierMetaStateMask().toByte(),
                            1109227507, false, "v",
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, charValue, index.toLong(), seedKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = value
                try {
                    var method = com.netflix.mediaclient.runtime.MethodCache.lookup(-1279666823)
                    if (method == null) {
                        method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                            (33872 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                            119 - MotionEvent.axisFromString(""),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 52,
                            -1968451545, false, "C", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        // Second pass: reuses state.diff from 0 and converts each Long with toInt().toChar(),
        // keeping only the low 16 bits.
        val chars = CharArray(length)
        state.diff = 0
        while (true) {
            val index = state.diff
            if (index >= length) {
                break
            }
            // Example: after the first call's first loop rotationIndexB is 73. If seven characters
            // are produced, (rotationIndexA, rotationIndexB) then goes (38,107), (72,13),
            // (106,47), (12,81), (46,115), (80,21), (114,55). The next call therefore starts with
            // rotationIndexA at 114.
            rotationIndexA = (rotationIndexB + 93) % 128
            chars[index] = decoded[index].toInt().toChar()
            try {
                var method = com.netflix.mediaclient.runtime.MethodCache.lookup(-1279666823)
                if (method == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                        ((ViewConfiguration.getTapTimeout() shr 16) + 33872).toChar(),
                        119 - packedPositionForChild.compareTo(0L),
                        packedPositionForGroup.compareTo(0L) + 52,
                        -1968451545, false, "C", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            rotationIndexB = (rotationIndexA + 69) % 128
        }
        // This is the only assignment to result[0], and it is reached only after both loops
        // finish.
        result[0] = String(chars)
    }

    @JvmStatic
    @JvmName("diff")
    fun diff(): List<CompiledSelection> {
        // getCounter starts at 0, and each call adds 45 then 101, a net 18 modulo 128. It
        // therefore stays even, next stays odd, and the throw is never reached. For example, 0
        // gives next = 45 and leaves getCounter at 18.
        val next = getCounter + 45
        var counter = next % 128
        validCounter = counter
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        // Returns the root list built in init, the same instance on every call.
        val selections = toString
        counter += 101
        getCounter = counter % 128
        return selections
    }

    // Loads the encoded characters and the seed used by decodeString.
    private fun getMetric() {
        // Replaces any earlier array each time it runs; it is called only from init.
        encodedChars = charArrayOf('\udd09', '\ufafe', '\u92e9', '\uaaea', '\u42f9', '\u1af8', '\u32fb')
        seedKey = 3292365102825739320L
    }
}
