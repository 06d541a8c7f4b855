/*
 * Builds the selection tree for the ngpLogout field, whose result is NGPLogoutSuccess or
 * NGPLogoutFailure, told apart by __typename. The success branch's second field name is not a
 * literal. successFieldName rebuilds it while logoutSelections initializes, feeding seven stored
 * characters, a long key and a seed through helper methods fetched from MethodCache and invoked by
 * reflection. The first init block must therefore run initCipher before that list is built. The
 * rootSelection getter then returns the prebuilt list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.mediaclient.reflection.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLogoutResult
import com.strings.decode.DecodeCursor
import java.lang.reflect.Method

object LogoutQueries {

    private var decodeCounterA = 0
    private var decodeCounterB = 1
    private var cipherKey = 0L
    private var branchCounterA = 1
    /**
     * Set only by initCipher. decode dereferences it with !!, so a read before initCipher runs
     * throws NullPointerException.
     */
    private var cipherChars: CharArray? = null
    private var branchStateB = 0
    private var branchCounterB = 1
    private var branchStateA = 0

    /**
     * This block must stay above logoutSelections. Building that list calls successFieldName,
     * which needs cipherChars and cipherKey already set.
     */
    init {
        initCipher()
    }

    private val logoutSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            CompiledGraphQL.b(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            "NGPLogoutSuccess",
            listOf(
                "NGPLogoutSuccess"
            )
        )
            .selections(
                listOf(
                    CompiledField.Builder("__typename", CompiledGraphQL.b(GraphQLString.type)).build(),
                    CompiledField.Builder(successFieldName(), CompiledGraphQL.b(GraphQLString.type)).build()
                )
            )
            .build(),
        CompiledFragment.Builder(
            "NGPLogoutFailure",
            listOf(
                "NGPLogoutFailure"
            )
        )
            .selections(
                listOf(
                    CompiledField.Builder("__typename", CompiledGraphQL.b(GraphQLString.type)).build(),
                    CompiledField.Builder("reason", CompiledGraphQL.b(GraphQLString.type)).build()
                )
            )
            .build()
    )

    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "ngpLogout",
            NGPLogoutResult.CompositeMetrics()
        ).selections(logoutSelections).build(),
    )

    init {
        // Counter-driven branch; the sum is always even, so it never throws.
        val sum = branchCounterA + 125
        branchStateA = sum % 128
        if (sum % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * branchCounterB is 1 and nothing in this object reassigns it. sum is therefore 106,
     * branchStateB becomes 106 and the odd check never fires, so every read returns the same
     * rootSelections list.
     */
    val rootSelection: List<CompiledSelection>
        get() {
            val counter = branchCounterB
            val list = rootSelections
            val sum = counter + 105
            branchStateB = sum % 128
            if (sum % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return list
        }

    internal fun initCipher() {
        cipherChars = charArrayOf('\u33aa', '\u621c', '\u90c8', '\uc68e', '\u755e', '\uab16', '\ud9d6')
        cipherKey = -3323456615056711047L
    }

    /**
     * On an empty string the char search finds nothing and returns -1, giving offset 0. The
     * empty-needle search returns 0, giving length 7. Together they cover all seven stored
     * characters. The decoded name is interned.
     */
    private fun successFieldName(): String {
        val seed = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
        val offset = TextUtils.indexOf("", '0', 0, 0) + 1
        val length = TextUtils.indexOf("", "") + 7
        val result = arrayOfNulls<Any>(1)
        decode(seed, offset, length, result)
        return (result[0] as String).intern()
    }

    // Decodes the cipher characters through reflectively loaded helper methods.
    private fun decode(seed: Char, offset: Int, length: Int, result: Array<Any?>) {
        // Runs two passes over length positions. The first turns each stored character into a long
        // through reflective helpers, and the second narrows each long to a char. Both loops rely
        // on the step helper, invoked with the cursor, to advance cursor.index, because nothing
        // here increments it.
        val cursor = DecodeCursor()
        val decoded = LongArray(length)
        cursor.index = 0
        decodeCounterA = (decodeCounterB + 97) % 128
        try {
            while (cursor.index < length) {
                val index = cursor.index
                decodeCounterA = (decodeCounterB + 87) % 128
                // offset + index must stay below 7, the size of cipherChars, or this throws
                // ArrayIndexOutOfBoundsException.
                val encoded = cipherChars!![offset + index]
                // Each helper is looked up by a numeric key and loaded only on a cache miss,
                // declared with the parameter types it is later invoked with.
                var charMethod = MethodCache.find(-360252872)
                if (charMethod == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    charMethod = MethodCache.load(
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 33871).toChar(),
                        120 - View.MeasureSpec.getMode(0),
                        KeyEvent.getModifierMetaStateMask().toByte() + 53,
                        -745210010, false, "w",
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                    )
                }
                val charValue = (charMethod as Method).invoke(null, encoded.code) as Long

                var keyMethod = MethodCache.find(2064609965)
                if (keyMethod == null) {
                    val keyChar = (33872 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val keyOffset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 120
                    val keyLength = 52 - View.combineMeasuredStates(0, 0)
                    val longType = Long::class.javaPrimitiveType!!
                    keyMethod = MethodCache.load(
                        keyChar, keyOffset, keyLength, 1109227507, false, "v",
                        arrayOf<Class<*>>(longType, longType, longType, Int::class.javaPrimitiveType!!)
                    )
                }
                // The result is cast to Long, so any other return type throws ClassCastException.
                decoded[index] = (keyMethod as Method).invoke(
                    null, charValue, index.toLong(), cipherKey, seed.code
                ) as Long

                var stepMethod = MethodCache.find(-1279666823)
                if (stepMethod == null) {
                    stepMethod = MethodCache.load(
                        (33872 - Color.red(0)).toChar(),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 120,
                        TextUtils.indexOf("", "", 0, 0) + 52,
                        -1968451545, false, "C",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (stepMethod as Method).invoke(null, cursor, cursor)
            }

            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                decodeCounterB = (decodeCounterA + 15) % 128
                // toInt then toChar keeps only the low 16 bits of each long; for example, 0x10041
                // becomes 'A' (0x0041).
                chars[index] = decoded[index].toInt().toChar()
                var stepMethod = MethodCache.find(-1279666823)
                if (stepMethod == null) {
                    stepMethod = MethodCache.load(
                        (33872 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 120,
                        51 - TextUtils.indexOf("", '0'),
                        -1968451545, false, "C",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (stepMethod as Method).invoke(null, cursor, cursor)
            }
            result[0] = String(chars)
        } catch (error: Throwable) {
            // Method.invoke wraps a helper's exception in InvocationTargetException, so rethrowing
            // the cause surfaces the helper's own exception. Errors without a cause are rethrown
            // as they are.
            throw error.cause ?: error
        }
    }

}
