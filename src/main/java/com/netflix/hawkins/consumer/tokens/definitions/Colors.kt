/*
 * Gives five groups (Brand, Primary, Secondary, Supplemental and Tertiary) container, content,
 * disabled and ripple colour roles. Every ripple entry carries ColorRole.Ripple and every disabled
 * content entry carries ColorRole.TextDisabled, so within those sets the entries differ only by
 * name.
 */
package com.netflix.hawkins.consumer.tokens.definitions

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Hawkins colour tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class Colors(override val role: ColorRole) : HawkinsToken.ColorToken {
    /**
     * Uses the plain Border role, the same as SupplementalBorder; only the Brand container takes
     * the Brand role.
     */
    BrandBorder(ColorRole.Border),
    BrandContainer(ColorRole.Brand),
    BrandDisabledBorder(ColorRole.BorderDisabled),
    BrandDisabledContainer(ColorRole.BrandDisabled),
    BrandDisabledContent(ColorRole.TextDisabled),
    BrandRipple(ColorRole.Ripple),
    PrimaryContainer(ColorRole.Surface),
    PrimaryContent(ColorRole.TextPrimary),
    PrimaryDisabledContainer(ColorRole.SurfaceDisabled),
    PrimaryDisabledContent(ColorRole.TextDisabled),
    PrimaryRipple(ColorRole.Ripple),
    SecondaryContainer(ColorRole.SurfaceElevated),
    SecondaryContent(ColorRole.TextSecondary),
    SecondaryDisabledContainer(ColorRole.SurfaceDisabled),
    SecondaryDisabledContent(ColorRole.TextDisabled),
    SecondaryRipple(ColorRole.Ripple),
    SupplementalBorder(ColorRole.Border),
    /**
     * Carries the same Brand role as BrandContainer, here named as content rather than as a
     * container.
     */
    SupplementalBrandContent(ColorRole.Brand),
    SupplementalContainer(ColorRole.Surface),
    SupplementalDisabledBorder(ColorRole.BorderDisabled),
    SupplementalDisabledContainer(ColorRole.SurfaceDisabled),
    SupplementalDisabledContent(ColorRole.TextDisabled),
    SupplementalRipple(ColorRole.Ripple),
    TertiaryContainer(ColorRole.Surface),
    TertiaryContent(ColorRole.TextSecondary),
    TertiaryDisabledContent(ColorRole.TextDisabled),
    TertiaryRipple(ColorRole.Ripple);
}
