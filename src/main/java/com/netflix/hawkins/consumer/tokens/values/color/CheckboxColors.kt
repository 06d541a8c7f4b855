/*
 * Top-level ColorToken values hold ColorRole constants directly, so ColorRole itself implements
 * HawkinsToken.ColorToken and needs no enum wrapper.
 */
package com.netflix.hawkins.consumer.tokens.values.color

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Colour tokens of the checkbox and its label, description and error line. */
val CheckboxChecked: HawkinsToken.ColorToken = ColorRole.Brand
val CheckboxCheckmark: HawkinsToken.ColorToken = ColorRole.TextPrimary
val CheckboxUnchecked: HawkinsToken.ColorToken = ColorRole.Border
/**
 * The error role applies to the unchecked box; ErrorForeground below carries the same role.
 */
val CheckboxUncheckedError: HawkinsToken.ColorToken = ColorRole.Error
/**
 * Disabled states use the disabled counterparts of the enabled roles: BrandDisabled and
 * BorderDisabled.
 */
val CheckboxDisabledChecked: HawkinsToken.ColorToken = ColorRole.BrandDisabled
val CheckboxDisabledUnchecked: HawkinsToken.ColorToken = ColorRole.BorderDisabled
val CheckboxRipple: HawkinsToken.ColorToken = ColorRole.Ripple
val LabelEnabled: HawkinsToken.ColorToken = ColorRole.TextPrimary
val LabelDisabled: HawkinsToken.ColorToken = ColorRole.TextDisabled
val DescriptionEnabled: HawkinsToken.ColorToken = ColorRole.TextSecondary
val DescriptionDisabled: HawkinsToken.ColorToken = ColorRole.TextDisabled
val ErrorForeground: HawkinsToken.ColorToken = ColorRole.Error
