/*
 * Maps each text, action and status role a field draws to a shared colour role, and gives fields
 * their corner shape. Several roles share one colour: both destructive actions read Error, and
 * every body, display, headline and title style reads TextPrimary, so changing what a ColorRole
 * resolves to changes all of them together.
 */
package com.netflix.hawkins.components.field.tokens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Colour tokens and the shape of a field, read by the field defaults. */
object FieldTokens {
    fun actionAssistive(): HawkinsToken.ColorToken = ColorRole.TextSecondary

    fun actionDestructive(): HawkinsToken.ColorToken = ColorRole.Error

    fun actionDestructiveSecondary(): HawkinsToken.ColorToken = ColorRole.Error

    /**
     * On dark backgrounds actions use the primary text colour; on light ones the inverse text
     * colour, as the secondary-tone pair below does too.
     */
    fun actionOnDark(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    fun actionOnLight(): HawkinsToken.ColorToken = ColorRole.TextInverse

    fun actionPrimary(): HawkinsToken.ColorToken = ColorRole.Brand

    fun actionSecondary(): HawkinsToken.ColorToken = ColorRole.TextSecondary

    fun actionSecondaryToneOnDark(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    fun actionSecondaryToneOnLight(): HawkinsToken.ColorToken = ColorRole.TextInverse

    fun bodyLarge(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    fun bodyMedium(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    fun bodySmall(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    fun displayLarge(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    fun displaySmall(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    fun headlineLarge(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    fun headlineMedium(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    fun headlineSmall(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    /**
     * Small labels share TextSecondary with assistive and secondary actions.
     */
    fun labelSmall(): HawkinsToken.ColorToken = ColorRole.TextSecondary

    /**
     * Attention statuses share Warning with statusWarning.
     */
    fun statusAttentionContent(): HawkinsToken.ColorToken = ColorRole.Warning

    fun statusAttentionSecondary(): HawkinsToken.ColorToken = ColorRole.Warning

    /**
     * Featured content, its secondary form and the plain featured status all read Info.
     */
    fun statusFeatured(): HawkinsToken.ColorToken = ColorRole.Info

    fun statusFeaturedContent(): HawkinsToken.ColorToken = ColorRole.Info

    fun statusFeaturedSecondary(): HawkinsToken.ColorToken = ColorRole.Info

    fun statusSuccess(): HawkinsToken.ColorToken = ColorRole.Success

    fun statusSuccessContent(): HawkinsToken.ColorToken = ColorRole.Success

    fun statusSuccessSecondary(): HawkinsToken.ColorToken = ColorRole.Success

    fun statusWarning(): HawkinsToken.ColorToken = ColorRole.Warning

    fun surfacePrimary(): HawkinsToken.ColorToken = ColorRole.Surface

    fun titleLarge(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    fun titleMedium(): HawkinsToken.ColorToken = ColorRole.TextPrimary

    /**
     * Fields have a single shape token, so every field gets the same corners.
     */
    fun shapeToken(): ShapeToken = ShapeToken.Field

    /** Corner shapes of fields. */
    enum class ShapeToken {
        Field;

        /**
         * Builds a new shape on each call, with all four corners rounded by 4 dp.
         */
        fun shape(): Shape = RoundedCornerShape(4.dp)
    }
}
