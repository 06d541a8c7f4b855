/*
 * Builds the compiled GraphQL selection tree for the ngpplayer_claimGuest field. The field's
 * result is read as __typename plus one non-null string field inside each of five result-type
 * fragments. The name of that shared string field is not written as a literal: init first sets the
 * round keys through initKeys, then calls decode, which runs each pair of chars through 16 rounds
 * whose round function and index step are fetched by reflection through MethodCache. The decoded
 * name is interned and reused for every fragment, and root returns the finished list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.lorrivel.state.CipherState
import com.netflix.mediaclient.runtime.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.type.ClaimGuestResult
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import java.lang.reflect.Method

object ClaimGuestSelections {
    /**
     * Call counters and flow-state fields are updated modulo 128 on entry to decode, root and
     * init, but none of them decides which selections root returns.
     */
    private var decodeCallCounter = 0
    private var decodeFlowState = 1
    private var rootAccessCounter = 1
    private var firstRoundKeyB = '\u0000'
    private var initCounter = 0
    private var secondRoundKeyA = '\u0000'
    private var secondRoundKeyB = '\u0000'
    private var rootFlowState = 0
    private var firstRoundKeyA = '\u0000'
    private val onClaimGuestSuccess: List<CompiledSelection>
    private val onGuestPlayerNotFound: List<CompiledSelection>
    private val onGuestPlayerIsRegisteredMember: List<CompiledSelection>
    private val onCurrentPlayerIsAGuestError: List<CompiledSelection>
    private val onClaimGuestError: List<CompiledSelection>
    private val claimGuestResult: List<CompiledSelection>
    private val rootSelections: List<CompiledSelection>
    private var initFlowState = 0

    init {
        // initKeys has to come first because decode reads all four key fields in every round.
        initFlowState = 1
        initKeys()
        // Color.alpha(0) is 0, so length is 7 and decode keeps the first 7 decoded chars.
        val length = 7 - Color.alpha(0)
        val result = arrayOfNulls<Any>(1)
        decode("", length, result)
        // decode hands its output back through the one-slot result array rather than a return
        // value.
        val fieldName = (result[0] as String).intern()
        // All five fragments select the same decoded field name, each as a one-element list with a
        // non-null String type.
        onClaimGuestSuccess = listOf(CompiledField.Builder(fieldName, GraphQLString.type.notNull()).build())
        onGuestPlayerNotFound = listOf(CompiledField.Builder(fieldName, GraphQLString.type.notNull()).build())
        onGuestPlayerIsRegisteredMember = listOf(CompiledField.Builder(fieldName, GraphQLString.type.notNull()).build())
        onCurrentPlayerIsAGuestError = listOf(CompiledField.Builder(fieldName, GraphQLString.type.notNull()).build())
        onClaimGuestError = listOf(CompiledField.Builder(fieldName, GraphQLString.type.notNull()).build())
        // __typename comes first so the response parser can tell which of the five fragments
        // applies; each fragment's type-condition list holds only its own type name.
        claimGuestResult = listOf(
            CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
            CompiledFragment.Builder("NGPPlayer_ClaimGuestSuccess", listOf("NGPPlayer_ClaimGuestSuccess"))
                .selections(onClaimGuestSuccess).build(),
            CompiledFragment.Builder("NGPPlayer_GuestPlayerNotFound", listOf("NGPPlayer_GuestPlayerNotFound"))
                .selections(onGuestPlayerNotFound).build(),
            CompiledFragment.Builder("NGPPlayer_GuestPlayerIsRegisteredMember",
                listOf("NGPPlayer_GuestPlayerIsRegisteredMember")).selections(onGuestPlayerIsRegisteredMember).build(),
            CompiledFragment.Builder("NGPPlayer_CurrentPlayerIsAGuestError",
                listOf("NGPPlayer_CurrentPlayerIsAGuestError")).selections(onCurrentPlayerIsAGuestError).build(),
            CompiledFragment.Builder("NGPPlayer_ClaimGuestError", listOf("NGPPlayer_ClaimGuestError"))
                .selections(onClaimGuestError).build()
        )

        // The root field takes one argument, input, bound to the operation variable of the same
        // name, and is nullable since no notNull() wraps its type.
        rootSelections = listOf(CompiledField.Builder("ngpplayer_claimGuest", ClaimGuestResult.diff)
            .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
            .selections(claimGuestResult).build())
        val counter = initCounter + 125
        initFlowState = counter % 128
        if (counter % 2 == 0) {
            15 / 0
        }
    }

    // Decodes an encoded literal two chars at a time through reflectively loaded round functions.
    private fun decode(source: String?, length: Int, result: Array<Any?>) {
        // Source must have even length, because each step reads chars[position] and chars[position
        // + 1].
        val entry = decodeCallCounter + 81
        var flow = entry % 128
        decodeFlowState = flow
        if (entry % 2 == 0) {
            throw NullPointerException()
        }
        val encoded: Any?
        if (source != null) {
            flow += 41
            decodeCallCounter = flow % 128
            if (flow % 2 != 0) {
                source.toCharArray()
                throw NullPointerException()
            }
            encoded = source.toCharArray()
        } else {
            encoded = source
        }
        // decoded is the same size as the input, so the length passed in must not exceed it or the
        // String built at the end throws.
        val chars = encoded as CharArray
        val state = CipherState()
        val decoded = CharArray(chars.size)
        // The index lives in the CipherState so the reflected step method can move it between
        // pairs.
        state.index = 0
        val pair = CharArray(2)
        decodeFlowState = (decodeCallCounter + 113) % 128
        while (true) {
            var position = state.index
            if (position >= chars.size) {
                break
            }
            pair[0] = chars[position]
            position++
            pair[1] = chars[position]
            // delta starts at 58224 and drops by 40503 after every round, so round two uses 17721.
            var delta = 58224
            for (round in 0 until 16) {
                val second = pair[1]
                val first = pair[0]
                // Only the low 16 bits of the key XOR survive the toChar conversion before being
                // added to first shifted left by 4.
                val firstMix = (first.code + delta) xor ((first.code shl 4) +
                        (firstRoundKeyA.code.toLong() xor 0xf1a6a2ede9ceef1dUL.toLong()).toInt().toChar().code)
                val firstShift = first.code ushr 5
                val firstKey = firstRoundKeyB
                val intType = Int::class.java
                val roundResult = try {
                    val args = arrayOf<Any?>(second.code, firstMix, firstShift, firstKey.code)
                    // Both half-rounds look up cache id -391891366, so one reflected four-int
                    // function produces pair[1] here and pair[0] below; loadMethod runs only when
                    // the cache has nothing yet.
                    var method: Any? = MethodCache.cachedMethod(-391891366)
                    if (method == null) {
                        method = MethodCache.loadMethod((TextUtils.indexOf("", "", 0, 0) + 33872).toChar(),
                            120 - Color.argb(0, 0, 0, 0), (ViewConfiguration.getJumpTapTimeout() shr 16) + 52,
                            -776588540, false, "", arrayOf<Class<*>>(intType, intType, intType, intType))
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so the cause is
                    // rethrown to surface the real exception.
                    throw e.cause ?: e
                }
                // The new second char feeds the next half-round, which updates the first char from
                // it.
                pair[1] = roundResult
                val secondFirst = pair[0]
                val secondMix = (roundResult.code + delta) xor ((roundResult.code shl 4) +
                        (secondRoundKeyA.code.toLong() xor 0xf1a6a2ede9ceef1dUL.toLong()).toInt().toChar().code)
                val secondShift = roundResult.code ushr 5
                val secondKey = secondRoundKeyB
                val nextFirst = try {
                    val args = arrayOf<Any?>(secondFirst.code, secondMix, secondShift, secondKey.code)
                    var method: Any? = MethodCache.cachedMethod(-391891366)
                    if (method == null) {
                        method = MethodCache.loadMethod((33872 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                            120 - (Process.myTid() shr 22), 52 - (ViewConfiguration.getTapTimeout() shr 16),
                            -776588540, false, "", arrayOf<Class<*>>(intType, intType, intType, intType))
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                pair[0] = nextFirst
                delta -= 40503
            }
            val index = state.index
            // Each finished pair is written back at the same index it was read from, so output
            // order matches input order.
            decoded[index] = pair[0]
            decoded[index + 1] = pair[1]
            try {
                val args = arrayOf<Any?>(state, state)
                // The loop never advances state.index itself; this reflected call on the state is
                // what moves it forward, and the loop ends only when the index reaches chars.size.
                var method: Any? = MethodCache.cachedMethod(-856020101)
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    method = MethodCache.loadMethod((33872 -
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                        120 - (Process.myTid() shr 22), 52 - View.getDefaultSize(0, 0),
                        -169333211, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java))
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Chars past length are dropped.
        result[0] = String(decoded, 0, length)
    }

    @JvmStatic
    fun root(): List<CompiledSelection> {
        val counter = rootAccessCounter
        val selections = rootSelections
        // Every call returns the same list built in init.
        rootFlowState = (counter + 71) % 128
        return selections
    }

    @JvmStatic
    internal fun initKeys() {
        secondRoundKeyA = '\ubc0c'
        secondRoundKeyB = '\u44e4'
        firstRoundKeyA = '\u482f'
        firstRoundKeyB = '\u48f8'
    }
}
