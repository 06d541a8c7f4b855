/*
 * Selects the setHandle field, which takes the handle variable. The outcome matches one of three
 * UPI handle error types, and each of them carries the same alert, whose title and action labels
 * are localized strings. The lists are built bottom up: localizedString feeds action and
 * alertFields, those feed alert, alert feeds outcome, and outcome feeds root. alertFields is
 * public and static so that other selections can reuse it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.LocalizedStringSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Alert
import com.netflix.nfgsdk.internal.graphql.data.type.AlertAction
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedStringType as LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.SetHandleOutcome

/**
 * The fields of setHandle, as SetHandleMutationResponseAdapter reads them. An alert's fields are those
 * of fragment/QueryFragments but its message, whose name only that file's hidden strings give.
 */
object SetHandleSelections {
    /**
     * The LocalizedString fragment lists nine possible concrete types. Its fields, taken from
     * LocalizedStringSelections, are read only when __typename is one of them.
     */
    private val localizedString: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
        CompiledFragment.Builder("LocalizedString", listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString"))
            .selections(LocalizedStringSelections.selections)
            .build()
    )

    /**
     * Both dismissAction and secondaryAction share this list, so an action reads only its label.
     */
    private val action: List<CompiledSelection> = listOf(
        CompiledField.Builder("label", LocalizedString.getMetric()).selections(localizedString).build()
    )

    /** The selections of fragment AlertFields that can be read. */
    @JvmStatic
    val alertFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("title", LocalizedString.getMetric()).selections(localizedString).build(),
        CompiledField.Builder("errorCode", StringScalar.type).build(),
        CompiledField.Builder("dismissAction", AlertAction.type).selections(action).build(),
        CompiledField.Builder("secondaryAction", AlertAction.type).selections(action).build()
    )

    /**
     * alert has no notNull, so it may be null. Its fields are read only when its __typename is
     * Alert, and within them errorCode and both actions are nullable too.
     */
    private val alert: List<CompiledSelection> = listOf(
        CompiledField.Builder("alert", Alert.type).selections(listOf(
            CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
            CompiledFragment.Builder("Alert", listOf("Alert")).selections(alertFields).build()
        )).build()
    )

    /**
     * Only the three error types have fragments, and they reuse one alert list. Any other outcome
     * type yields __typename alone.
     */
    private val outcome: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
        CompiledFragment.Builder("UPIHandleModerationError", listOf("UPIHandleModerationError")).selections(alert).build(),
        CompiledFragment.Builder("UPIHandleUnavailableError", listOf("UPIHandleUnavailableError")).selections(alert).build(),
        CompiledFragment.Builder("UPIHandleValidationError", listOf("UPIHandleValidationError")).selections(alert).build()
    )

    /**
     * Declared last because it nests outcome, which in turn nests every list above it. The
     * operation must declare a handle variable.
     */
    @JvmStatic
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("setHandle", SetHandleOutcome.type)
            .arguments(listOf(CompiledArgument("handle", CompiledVariable("handle"))))
            .selections(outcome)
            .build()
    )
}
