/*
 * Builds, once when the object is first used, the compiled selection tree of the ngpLogin
 * mutation, and hands it out through root(). The init block assembles the lists from the inside
 * out: first the account and failure details, then the three result branches matched on
 * __typename, then the root field with its credentials and recaptchaResult variables. One field
 * name in the failure branch is not written as a literal. It is produced by decode, which runs a
 * slice of the char table from loadEncodedChars through reflectively invoked char mappings, a
 * rotation, a reversal and a shift. So loadEncodedChars has to run before decode, and any
 * exception from those steps stops the object from initializing.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.mediaclient.runtime.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AccountType as Account
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedText
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCauseType as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.NgpLoginResult
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented
import com.stringcodec.state.CompositeMetricsCollector
import java.lang.reflect.Method

public object LoginMutationSelections {
    // Counters that only steer opaque branches
    private var decodeToggle = 0
    /**
     * Starts at 1 and feeds the step value computed at the top of decode.
     */
    private var decodeCounter = 1
    private var accessCounter = 0
    /**
     * Null until loadEncodedChars runs; decode copies its slice from this table, and
     * System.arraycopy throws NullPointerException if the table is still null.
     */
    private var encodedChars: CharArray? = null
    private var initSeed = 0
    private var accessParity = 0
    private var initCounter = 0

    /**
     * Each list is assigned exactly once in init, innermost first, since each is referenced by the
     * one built after it.
     */
    private val accountSelections: List<CompiledSelection>
    private val loginSuccessSelections: List<CompiledSelection>
    private val descriptionSelections: List<CompiledSelection>
    private val loginFailureSelections: List<CompiledSelection>
    private val flowStateSelections: List<CompiledSelection>
    private val signupRequiredSelections: List<CompiledSelection>
    private val ngpLoginSelections: List<CompiledSelection>
    private val rootSelections: List<CompiledSelection>

    init {
        initCounter = 1
        accessCounter = 1
        // Must run before the decode call below, which reads encodedChars.
        loadEncodedChars()
        // __typename selects the Account inline fragment, whose fields come from
        // AccountFragmentSelections.root().
        accountSelections = listOf(
            CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
            CompiledFragment.Builder("Account", listOf("Account"))
                .selections(AccountFragmentSelections.root()).build()
        )
        loginSuccessSelections = listOf(
            CompiledField.Builder("account", Account.getMetric().notNull()).selections(accountSelections).build()
        )
        descriptionSelections = listOf(CompiledField.Builder("value", InterfaceProxyHelper.metric).build())
        // supportsPasswordNotSet is written into the selection as the literal true, not a
        // variable, so every ngpLogin request built from this tree sends that value.
        val causeField = CompiledField.Builder("cause", LoginFailureCause.putMetric().notNull())
            .arguments(listOf(CompiledArgument("supportsPasswordNotSet", true))).build()
        // decode reports through this one-slot array instead of a return value; slot 0 receives
        // the built String.
        val decoded = arrayOfNulls<Any>(1)
        // With null input the per-position mapping stage inside decode is skipped; true turns on
        // the reversal stage.
        decode(null, intArrayOf(0, 7, 89, 5), true, decoded)
        // intern() returns the JVM's canonical instance, so equal field names share one String
        // object.
        val messageFieldName = (decoded[0] as String).intern()
        // The failure message is a LocalizedText whose value field is read through
        // descriptionSelections.
        val messageField = CompiledField.Builder(messageFieldName, LocalizedText.type)
            .selections(descriptionSelections).build()
        loginFailureSelections = listOf(
            causeField,
            messageField,
            CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build()
        )
        flowStateSelections = listOf(
            CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
            CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState"))
                .selections(SignupFlowStateFragmentSelections.root()).build()
        )
        signupRequiredSelections = listOf(
            CompiledField.Builder("flowState", SocialPlayerCardPresented.CompositeMetrics()).selections(flowStateSelections).build()
        )
        // The result is matched on __typename against three branches: LoginSuccess with the
        // account, LoginFailure with cause and message, and NGPSignupRequired with the signup flow
        // state.
        ngpLoginSelections = listOf(
            CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
            CompiledFragment.Builder("LoginSuccess", listOf("LoginSuccess")).selections(loginSuccessSelections).build(),
            CompiledFragment.Builder("LoginFailure", listOf("LoginFailure")).selections(loginFailureSelections).build(),
            CompiledFragment.Builder("NGPSignupRequired", listOf("NGPSignupRequired"))
                .selections(signupRequiredSelections).build()
        )
        val ngpLoginBuilder = CompiledField.Builder("ngpLogin", NgpLoginResult.type)
        // Both arguments are bound to operation variables of the same names, so their values come
        // from the serialized variables at request time; ngpLogin itself is declared nullable.
        rootSelections = listOf(
            ngpLoginBuilder.arguments(
                listOf(
                    CompiledArgument("credentials", CompiledVariable("credentials")),
                    CompiledArgument("recaptchaResult", CompiledVariable("recaptchaResult"))
                )
            ).selections(ngpLoginSelections).build()
        )
        val seed = initSeed + 57
        initCounter = seed % 128
        if (seed % 2 == 0) {
            94 / 0
        }
    }

    // Decodes a string from the encoded character table
    private fun decode(input: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
        val step = decodeCounter + 107
        var next = step % 128
        decodeToggle = next
        if (step % 2 != 0) {
            87 / 0
        }
        // When input is given, ISO-8859-1 turns it into one byte per char; each byte later chooses
        // which of two mapping methods handles the char at the same position.
        var bytes: ByteArray? = null
        if (input != null) {
            next += 35
            decodeCounter = next % 128
            if (next % 2 == 0) {
                input.toByteArray(Charsets.ISO_8859_1)
                throw NullPointerException()
            }
            bytes = input.toByteArray(Charsets.ISO_8859_1)
        }
        // cursor holds the loop position in its index field, and the reflective step below
        // receives it, so the position is shared between this method and that call.
        val cursor = CompositeMetricsCollector()
        // params is read by position: start and length of the slice taken from the table, then a
        // shift subtracted from every char, then a rotation amount; an array shorter than four
        // throws ArrayIndexOutOfBoundsException.
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var table = encodedChars
        val intType = Int::class.javaPrimitiveType
        // First stage: every char of the whole table, not just the slice, goes through a
        // reflectively invoked method d, and the results replace the table for this call only;
        // encodedChars itself is left unchanged.
        if (table != null) {
            val mapped = CharArray(table.size)
            for (position in table.indices) {
                val source = table[position]
                mapped[position] = try {
                    // A cached Method is tried by a fixed key first; only when lookup returns null
                    // is it resolved through MethodCache.resolve, and it is invoked with a null
                    // receiver, so it must be static.
                    var method = MethodCache.lookup(-360818901)
                    if (method == null) {
                        val key = (View.MeasureSpec.getSize(0) + 33872).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = MethodCache.resolve(
                            key,
                            121 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                            View.resolveSize(0, 0) + 52, -747875723, false, "d", arrayOf<Class<*>?>(intType)
                        )
                    }
                    (method as Method).invoke(null, source.code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException; rethrowing the
                    // cause surfaces the original exception, which aborts object initialization
                    // when called from init.
                    throw e.cause ?: e
                }
            }
            table = mapped
        }
        // Second stage takes length chars starting at start; a slice that runs past the end of the
        // table makes arraycopy throw IndexOutOfBoundsException.
        var chars = CharArray(length)
        System.arraycopy(table, start, chars, 0, length)
        // Third stage, only when input was given: chars are rebuilt one position at a time, and
        // bytes must be at least length long or the indexing throws.
        if (bytes != null) {
            val step2 = decodeToggle + 77
            decodeCounter = step2 % 128
            val result: CharArray
            if (step2 % 2 == 0) {
                result = CharArray(length)
                cursor.index = 1
            } else {
                result = CharArray(length)
                cursor.index = 0
            }
            var previous = '\u0000'
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    break
                }
                val current = chars[position]
                // A byte equal to 1 sends the char through method a, and any other byte through
                // method b; both receive the current and previous char codes.
                if (bytes[position].toInt() == 1) {
                    result[position] = try {
                        var method = MethodCache.lookup(-1516675497)
                        if (method == null) {
                            val key = (View.resolveSizeAndState(0, 0, 0) + 33872).toChar()
                            val uptime = SystemClock.elapsedRealtime()
                            method = MethodCache.resolve(
                                key,
                                (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 119,
                                Color.alpha(0) + 52, -1668588791, false, "a", arrayOf<Class<*>?>(intType, intType)
                            )
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    result[position] = try {
                        var method = MethodCache.lookup(-629171816)
                        if (method == null) {
                            method = MethodCache.resolve(
                                (33872 - View.combineMeasuredStates(0, 0)).toChar(),
                                android.os.Process.getGidForName("") + 121,
                                52 - (ViewConfiguration.getFadingEdgeLength() shr 16), -479355706, false,
                                "b", arrayOf<Class<*>?>(intType, intType)
                            )
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Read before the cursor moves, so this is the char just written for the current
                // position.
                previous = result[cursor.index]
                // Method h receives the cursor twice; the loop has no other increment, so ending
                // the loop depends on this call moving cursor.index forward.
                try {
                    var method = MethodCache.lookup(115346590)
                    if (method == null) {
                        val uptime = SystemClock.elapsedRealtime()
                        method = MethodCache.resolve(
                            (33873 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 120,
                            android.os.Process.getGidForName("") + 53, 1072826816, false, "h",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeCounter = (decodeToggle + 21) % 128
            }
            chars = result
        }
        // Fourth stage rotates left by rotation: chars becomes copy[rotation until length]
        // followed by copy[0 until rotation]. For length 4 and rotation 1, abcd becomes bcda; a
        // rotation larger than length gives a negative split, and arraycopy throws.
        if (rotation > 0) {
            decodeToggle = (decodeCounter + 55) % 128
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }
        // Fifth stage reverses, so position i takes the char at length - i - 1; abc becomes cba.
        if (reverse) {
            val reversed = CharArray(length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    break
                }
                reversed[position] = chars[length - position - 1]
                cursor.index = position + 1
            }
            chars = reversed
        }
        // Last stage lowers every char code by params[2]; Char minus Int wraps within 16 bits
        // instead of failing.
        if (shift > 0) {
            cursor.index = 0
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    break
                }
                chars[position] = chars[position] - params[2]
                cursor.index = position + 1
            }
        }
        // Always a new String of exactly length chars.
        out[0] = String(chars)
    }

    @JvmStatic
    public fun root(): List<CompiledSelection> {
        // Returns the single list built in init; the write to accessParity does not affect what is
        // returned.
        val counter = accessCounter
        val selections = rootSelections
        accessParity = (counter + 67) % 128
        return selections
    }

    /**
     * Fills the table that decode slices from; init asks for start 0 and length 7, which covers
     * the whole table, so a shorter table would make init throw.
     */
    internal fun loadEncodedChars() {
        encodedChars = charArrayOf('\ufe61', '\ufe17', '\ufe17', '\ufe65', '\ufe1d', '\ufe65', '\ufe1b')
    }
}
