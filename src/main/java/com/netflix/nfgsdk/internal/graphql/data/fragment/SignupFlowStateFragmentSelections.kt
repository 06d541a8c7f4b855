/*
 * Builds the compiled GraphQL selection tree for the signup flow state fragment; its field names
 * and order match those that SignupFlowStateAdapters read. Each list is a private property
 * initialized in declaration order, so every nested list is declared above the list that embeds
 * it. The two field names that are not literals are decoded by decodeString from decodeKey while
 * the object initializes. root() returns the top-level list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.lorrivel.strings.CipherState
import com.netflix.mediaclient.runtime.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.LocalizedStringSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Alert
import com.netflix.nfgsdk.internal.graphql.data.type.AlertAction
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorInfo
import com.netflix.nfgsdk.internal.graphql.data.type.SignupErrorReason as ErrorReason
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedStringType as LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.SignupMode
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar
import java.lang.reflect.Method

object SignupFlowStateFragmentSelections {
    private var nextSeed: Int = 0
    private var decodeCounterNext: Int = 1
    /**
     * Set by initDecodeKey in the first init block; it must hold its value before
     * titleSecondaryKey and modeKey call decodeString.
     */
    private var decodeKey: Long = 0L
    private var rootCounter: Int = 1
    private var seed: Int = 1
    private var rootCounterNext: Int = 0
    private var initCounter: Int = 0

    /**
     * This block sits above the properties so that it runs first. Kotlin runs property
     * initializers and init blocks in textual order, so moving it below titleSecondaryKey would
     * decode with decodeKey still at its initial value.
     */
    init {
        initDecodeKey()
    }

    /**
     * Selects __typename plus the NGPSignupMode fragment on its five concrete mode types under
     * mode, matching ModeValueAdapter's read of __typename followed by the mode fragment.
     */
    private val modeFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("__typename", CompiledGraphQL.b(StringScalar.type))
            .c(),
        CompiledFragment.a_2(
            "NGPSignupMode",
            listOf(
                "NGPSignupRegistrationMode",
                "NGPSignupOrderConfirmMode",
                "NGPSignupReturningAccountMode",
                "NGPSignupMembershipActiveMode",
                "NGPSignupAccountConfirmMode"
            )
        ).b(com.netflix.nfgsdk.internal.graphql.data.fragment.d.QueryFragments.selections)
            .a()
    )
    /**
     * titleFields, messageFields, messageTextFields and labelTextFields are four identical lists:
     * __typename plus the LocalizedString fragment on nine concrete types. Each feeds a different
     * field: the title, the decoded message field, the dismiss label and the secondary label.
     */
    private val titleFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("__typename", CompiledGraphQL.b(StringScalar.type)).c(),
        CompiledFragment.a_2("LocalizedString", listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString"))
            .b(LocalizedStringSelections.selections)
            .a()
    )
    private val messageFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("__typename", CompiledGraphQL.b(StringScalar.type)).c(),
        CompiledFragment.a_2("LocalizedString", listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString"))
            .b(LocalizedStringSelections.selections)
            .a()
    )
    private val messageTextFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("__typename", CompiledGraphQL.b(StringScalar.type)).c(),
        CompiledFragment.a_2("LocalizedString", listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString"))
            .b(LocalizedStringSelections.selections)
            .a()
    )
    /**
     * Selects label under dismissAction, matching LabelAdapter's single field; messageTextFields
     * must stay declared above it.
     */
    private val dismissFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("label", LocalizedString.getMetric())
            .d(messageTextFields).c()
    )
    private val labelTextFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("__typename", CompiledGraphQL.b(StringScalar.type)).c(),
        CompiledFragment.a_2("LocalizedString", listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString"))
            .b(LocalizedStringSelections.selections)
            .a()
    )
    /**
     * Selects label under secondaryAction, matching LabelTypenameAdapter's single field.
     */
    private val secondaryFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("label", LocalizedString.getMetric())
            .d(labelTextFields).c()
    )
    /**
     * Decoded once during initialization, with a key offset derived from Process.myPid(). It fills
     * the second slot of alertFields, the slot whose name FlowStateAdapter also decodes for
     * itself.
     */
    private val titleSecondaryKey: String = run {
        val objArr = arrayOfNulls<Any>(1)
        decodeString(
            "",
            (Process.myPid() shr 22) + 1,
            objArr
        )
        (objArr[0] as String).intern()
    }
    /**
     * The order (title, the decoded field, errorCode, dismissAction, secondaryAction) matches
     * FlowStateAdapter.FIELD_NAMES index for index.
     */
    private val alertFields: List<CompiledSelection> = listOf<CompiledSelection>(
        CompiledField.a_2(
            "title",
            LocalizedString.getMetric()
        ).d(titleFields).c(),
        CompiledField.a_2(
            titleSecondaryKey,
            LocalizedString.getMetric()
        ).d(messageFields).c(),
        CompiledField.a_2("errorCode", StringScalar.type).c(),
        CompiledField.a_2(
            "dismissAction",
            AlertAction.type
        ).d(dismissFields).c(),
        CompiledField.a_2(
            "secondaryAction",
            AlertAction.type
        ).d(secondaryFields).c()
    )
    /**
     * reason and then alert, as in ReasonAlertAdapter; alert nests alertFields, which must
     * therefore already be built.
     */
    private val reasonFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("reason", CompiledGraphQL.b(ErrorReason.CompositeMetrics)).c(),
        CompiledField.a_2("alert", Alert.type)
            .d(alertFields).c()
    )
    /**
     * Decoded with a key offset from KeyEvent.keyCodeFromString(""); it names the third root
     * field, which carries reasonFields.
     */
    private val modeKey = run {
        val objArr = arrayOfNulls<Any>(1)
        decodeString(
            "",
            KeyEvent.keyCodeFromString("") + 1,
            objArr
        )
        (objArr[0] as String).intern()
    }
    /**
     * Selects flowKey, mode and the decoded modeKey field of ErrorInfo type, the same three slots
     * as ModeAdapter.FIELD_NAMES. It reads modeKey and modeFields, so both must stay declared
     * above it.
     */
    private val rootFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("flowKey", CompiledGraphQL.b(StringScalar.type)).c(),
        CompiledField.a_2("mode", CompiledGraphQL.b(SignupMode.diff()))
            .d(modeFields)
            .c(),
        CompiledField.a_2(this.modeKey, ErrorInfo.type)
            .d(reasonFields)
            .c()
    )

    init {
        val i: Int = seed + 125
        initCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    internal fun initDecodeKey() {
        decodeKey = -2769743770370450563L
    }

    // Decodes an obfuscated string; every character passes through a reflectively loaded cipher step.
    private fun decodeString(str: String?, keyOffset: Int, objArr: Array<Any?>) {
        // Uses the same scheme as FlowStateAdapter.decodeString. CipherState.permute builds a
        // buffer from the masked key, the characters and keyOffset; its first four characters only
        // feed the XOR at position % 4. Each later character is replaced by the step method's
        // result, and the string is built from index 4 on.
        nextSeed = (decodeCounterNext + 75) % 128
        val charArray = str?.toCharArray()
        val obj = CipherState()
        val permute = CipherState.permute(
            decodeKey xor 0x2ea122dbb1c20120L,
            charArray,
            keyOffset
        )
        obj.position = 4
        while (true) {
            val position = obj.position
            if (position >= permute.size) {
                break
            }
            // The offset is the output index: buffer position 6 becomes offset 2 and is mixed with
            // permute[2].
            obj.offset = position - 4
            val mixed = (permute[position].code xor permute[position % 4].code).toLong()
            val offset = obj.offset.toLong()
            val key = decodeKey
            try {
                var step = MethodCache.lookup(1293686710)
                if (step == null) {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    step = MethodCache.load(
                        (View.MeasureSpec.getSize(0) + 33872).toChar(),
                        120 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                        ExpandableListView.getPackedPositionGroup(0L) + 52,
                        1947079400,
                        false,
                        "",
                        arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                    )
                }
                // The step method receives the mixed code, the offset and decodeKey, and its Char
                // result overwrites the buffer in place. The advance call below is the only shown
                // code that moves obj.position, so the loop relies on it to end.
                permute[position] = (step as Method).invoke(null, mixed, offset, key) as Char
                var advance = MethodCache.lookup(1568860079)
                if (advance == null) {
                    advance = MethodCache.load(
                        (33871 - TextUtils.lastIndexOf("", '0')).toChar(),
                        120 - TextUtils.getTrimmedLength(""),
                        52 - Drawable.resolveOpacity(0, 0),
                        1687216881,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (advance as Method).invoke(null, obj, obj)
            } catch (e: Throwable) {
                // Rethrows the InvocationTargetException cause when there is one, so callers see
                // the exception the reflective target raised.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            decodeCounterNext = (nextSeed + 65) % 128
        }
        // Drops the four prefix characters, so a buffer of size n gives a name of length n - 4.
        objArr[0] = String(permute, 4, permute.size - 4)
    }

    /**
     * Returns rootFields, the list built once during initialization; both branches assign that
     * same list.
     */
    @JvmStatic
    fun root(): List<CompiledSelection> {
        val i = rootCounter + 17
        var next = i % 128
        rootCounterNext = next
        val fields: List<CompiledSelection>
        if (i % 2 != 0) {
            fields = rootFields
            val i2: Int = 49 / 0
        } else {
            fields = rootFields
        }
        next += 107
        rootCounter = next % 128
        if (next % 2 == 0) {
            val i2: Int = 37 / 0
        }
        return fields
    }
}
