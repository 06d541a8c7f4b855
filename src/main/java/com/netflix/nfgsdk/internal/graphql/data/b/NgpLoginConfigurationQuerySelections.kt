/*
 * Declares a query selection that reads two root fields together: ngpLoginConfiguration, which has
 * no notNull wrapper here, and countries. The login configuration gathers a flowKey, an optional
 * recaptcha block, text-input rules for userLoginId and password, a signup flag and three
 * localized texts, each read through a value field. Leaf lists are built first and nested into
 * loginFields and countryFields, which rootFields joins and diff() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionLoginConfigurationType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionTextInputConfiguration
import com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsLoggerDelegate
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionActionConfiguration
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedStringType
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedFormattedStringType
import com.netflix.nfgsdk.internal.graphql.data.type.invoke
import com.netflix.nfgsdk.internal.graphql.data.type.onReceive
import com.netflix.nfgsdk.internal.graphql.data.type.ConsumerCountry

/**
 * The ngpLoginConfiguration and countries selection tree. Properties initialize in declaration
 * order, so each nested list appears above the list that uses it.
 */
object NgpLoginConfigurationQuerySelections {
    private val siteKeyFields: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        val onReceiveType = onReceive.getMetric
        // siteKey and timeoutMs are both required whenever recaptchaConfiguration is present,
        // though the configuration itself may be null.
        listOf(
            CompiledField.Builder("siteKey", interfaceSet.metric.notNull()).build(),
            CompiledField.Builder("timeoutMs", onReceiveType.type.notNull()).build()
        )
    }

    /**
     * minLength, maxLength and validationPattern carry no notNull, so each rule may come back null
     * and readers must handle its absence.
     */
    private val userLoginIdFields: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        val onReceiveType = onReceive.getMetric
        listOf(
            CompiledField.Builder("minLength", onReceiveType.type).build(),
            CompiledField.Builder("maxLength", onReceiveType.type).build(),
            CompiledField.Builder("validationPattern", interfaceSet.metric).build()
        )
    }

    /**
     * Holds the same three fields as userLoginIdFields but is a separate list, so editing one
     * leaves the other unchanged.
     */
    private val passwordFields: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        val onReceiveType = onReceive.getMetric
        listOf(
            CompiledField.Builder("minLength", onReceiveType.type).build(),
            CompiledField.Builder("maxLength", onReceiveType.type).build(),
            CompiledField.Builder("validationPattern", interfaceSet.metric).build()
        )
    }

    /**
     * Has the same content as valueOnlyFields and countryValueFields but is kept separate, so each
     * label selection can change on its own.
     */
    private val valueFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("value", InterfaceProxyHelper.metric).build()
    )

    /**
     * startGuestMode reads only its label's plain value, with no format argument.
     */
    private val startGuestModeFields: List<CompiledSelection> = run {
        val dumpEventCompositeMetrics = LocalizedStringType.CompositeMetrics
        listOf(
            CompiledField.Builder("label", dumpEventCompositeMetrics.getMetric()).selections(valueFields).build()
        )
    }

    /**
     * Unlike the other value selections, this one passes the constant format MARKDOWN, so the
     * request asks for welcomeDescription in that format. Changing the literal changes the request
     * sent.
     */
    private val welcomeDescriptionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("value", InterfaceProxyHelper.metric).arguments(
            listOf(CompiledArgument("format", "MARKDOWN"))).build()
    )

    private val valueOnlyFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("value", InterfaceProxyHelper.metric).build()
    )

    private val signInFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("label", LocalizedStringType.CompositeMetrics.getMetric()).selections(valueOnlyFields).build()
    )

    /**
     * flowKey is the only field here wrapped in notNull. Every other field, including the nested
     * objects, may be null. startGuestMode and signIn share the type from
     * AcquisitionActionConfiguration.putMetric, while userLoginId and password share the
     * text-input type.
     */
    private val loginFields: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        val systemMetricsCollector = AcquisitionTextInputConfiguration.putMetric
        val buildPutMetric = AcquisitionActionConfiguration.putMetric
        listOf(
            CompiledField.Builder("flowKey", interfaceSet.metric.notNull()).build(),
            CompiledField.Builder(
                "recaptchaConfiguration",
                SystemMetricsLoggerDelegate.set.diff()
            ).selections(siteKeyFields).build(),
            CompiledField.Builder("userLoginId", systemMetricsCollector.diff()).selections(userLoginIdFields).build(),
            CompiledField.Builder("password", systemMetricsCollector.diff()).selections(passwordFields).build(),
            CompiledField.Builder("supportsSignup", invoke.putMetric.set()).build(),
            CompiledField.Builder("startGuestMode", buildPutMetric.metric).selections(startGuestModeFields).build(),
            CompiledField.Builder(
                "welcomeDescription",
                LocalizedFormattedStringType.set.putMetric()
            ).selections(welcomeDescriptionFields).build(),
            CompiledField.Builder("signIn", buildPutMetric.metric).selections(signInFields).build()
        )
    }

    private val countryValueFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("value", InterfaceProxyHelper.metric).build()
    )

    /**
     * code is the only non-null country field, so every entry has a code while phoneCodePrefix and
     * name may be missing.
     */
    private val countryFields: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        val dumpEventCompositeMetrics = LocalizedStringType.CompositeMetrics
        listOf(
            CompiledField.Builder("phoneCodePrefix", interfaceSet.metric).build(),
            CompiledField.Builder("code", interfaceSet.metric.notNull()).build(),
            CompiledField.Builder("name", dumpEventCompositeMetrics.getMetric()).selections(countryValueFields).build()
        )
    }

    /**
     * countries wraps non-null entries in list() with no outer notNull, so the list itself may be
     * null but never holds a null entry. It takes no arguments.
     */
    private val rootFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "ngpLoginConfiguration",
            AcquisitionLoginConfigurationType.accessor
        ).selections(loginFields).build(),
        CompiledField.Builder("countries", ConsumerCountry.type.notNull().list()).selections(
            countryFields).build()
    )

    /**
     * Every call returns the same list, built once when the object initializes.
     */
    @JvmStatic
    fun diff(): List<CompiledSelection> = rootFields
}
