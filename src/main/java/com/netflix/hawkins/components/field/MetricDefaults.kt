/*
 * Supplies default layout values and a color set for field components: padding presets built from
 * FieldSpacing insets, a token-driven shape, a fixed width, and a composable factory that resolves
 * design tokens into a FieldColors. The shape getter and colors() are composable, so they can only
 * be read during composition, while the padding helpers and metric() work anywhere. Any color can
 * be overridden by its named argument, and every other one falls back to its resolved token. The
 * resolved values are then handed to FieldColors by position, in the order the parameters are
 * declared.
 */
package com.netflix.hawkins.components.field

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.components.field.tokens.FieldTokens
import com.netflix.hawkins.consumer.tokens.color.ColorResolver

object MetricDefaults {

    private val compositeSize = 56.dp

    private val compositeIconSize = 1.dp

    private val compositeIconSpacing = 2.dp

    /**
     * Fixed width handed back unchanged by metric(); it does not depend on tokens or composition.
     */
    private val metric = 280.dp

    /**
     * Uses the same horizontal inset on both sides and FieldSpacing.topInset above, with a bottom
     * of exactly 0.dp, so whatever is placed below the content meets it with no gap.
     */
    fun paddingWithoutBottom(): PaddingValues {
        return PaddingValues(FieldSpacing.inset, FieldSpacing.topInset, FieldSpacing.inset, 0.dp)
    }

    /**
     * A custom getter rather than a stored value, so a new PaddingValues is built on each read,
     * with FieldSpacing.inset on all four sides.
     */
    val uniformPadding: PaddingValues
        get() = PaddingValues(FieldSpacing.inset, FieldSpacing.inset, FieldSpacing.inset, FieldSpacing.inset)

    val shape: Shape
        @Composable
        get() = FieldTokens.shapeToken().shape()

    /**
     * Left and right map to start and end, so they swap sides in a right-to-left layout; for
     * example, left = 8.dp pads the right edge when the layout direction is RTL.
     */
    fun padding(left: Dp, right: Dp, top: Dp, bottom: Dp): PaddingValues {
        return PaddingValues(start = left, top = top, end = right, bottom = bottom)
    }

    fun metric(): Dp {
        return metric
    }

    @Composable
    fun colors(
        bodyLarge: Color = ColorResolver.resolve(FieldTokens.bodyLarge()),
        bodyMedium: Color = ColorResolver.resolve(FieldTokens.bodyMedium()),
        bodySmall: Color = ColorResolver.resolve(FieldTokens.bodySmall()).copy(alpha = 0.38F),
        titleLarge: Color = ColorResolver.resolve(FieldTokens.titleLarge()),
        titleMedium: Color = ColorResolver.resolve(FieldTokens.titleMedium()),
        titleSmall: Color = ColorResolver.resolve(FieldTokens.titleMedium()),
        labelLarge: Color = ColorResolver.resolve(FieldTokens.titleMedium()),
        labelMedium: Color = ColorResolver.resolve(FieldTokens.titleMedium()),
        labelSmall: Color = ColorResolver.resolve(FieldTokens.labelSmall()),
        displayLarge: Color = ColorResolver.resolve(FieldTokens.displayLarge()),
        selectionColors: TextSelectionColors = LocalTextSelectionColors.current,
        displaySmall: Color = ColorResolver.resolve(FieldTokens.displaySmall()),
        headlineLarge: Color = ColorResolver.resolve(FieldTokens.headlineLarge()),
        headlineMedium: Color = ColorResolver.resolve(FieldTokens.headlineMedium()).copy(alpha = 0.38F),
        headlineSmall: Color = ColorResolver.resolve(FieldTokens.headlineSmall()),
        actionOnLight: Color = ColorResolver.resolve(FieldTokens.actionOnLight()),
        actionOnDark: Color = ColorResolver.resolve(FieldTokens.actionOnDark()),
        actionPrimary: Color = ColorResolver.resolve(FieldTokens.actionPrimary()).copy(alpha = 0.38F),
        actionSecondary: Color = ColorResolver.resolve(FieldTokens.actionSecondary()),
        actionDestructive: Color = ColorResolver.resolve(FieldTokens.actionDestructive()),
        actionDestructiveSecondary: Color = ColorResolver.resolve(FieldTokens.actionDestructiveSecondary()),
        actionAssistive: Color = ColorResolver.resolve(FieldTokens.actionAssistive()).copy(alpha = 0.38F),
        actionSecondaryToneOnLight: Color = ColorResolver.resolve(FieldTokens.actionSecondaryToneOnLight()),
        actionSecondaryToneOnDark: Color = ColorResolver.resolve(FieldTokens.actionSecondaryToneOnDark()),
        statusSuccess: Color = ColorResolver.resolve(FieldTokens.statusSuccess()),
        statusSuccessSecondary: Color = ColorResolver.resolve(FieldTokens.statusSuccessSecondary()).copy(alpha = 0.38F),
        statusSuccessContent: Color = ColorResolver.resolve(FieldTokens.statusSuccessContent()),
        statusWarning: Color = ColorResolver.resolve(FieldTokens.statusWarning()),
        statusWarningSecondary: Color = ColorResolver.resolve(FieldTokens.statusWarning()),
        statusWarningContent: Color = ColorResolver.resolve(FieldTokens.bodySmall()).copy(alpha = 0.38F),
        statusAttention: Color = ColorResolver.resolve(FieldTokens.statusWarning()),
        statusAttentionSecondary: Color = ColorResolver.resolve(FieldTokens.statusAttentionSecondary()),
        statusAttentionContent: Color = ColorResolver.resolve(FieldTokens.statusAttentionContent()),
        statusFeatured: Color = ColorResolver.resolve(FieldTokens.statusFeatured()).copy(alpha = 0.38F),
        statusFeaturedSecondary: Color = ColorResolver.resolve(FieldTokens.statusFeaturedSecondary()),
        statusFeaturedContent: Color = ColorResolver.resolve(FieldTokens.statusFeaturedContent()),
        statusError: Color = ColorResolver.resolve(FieldTokens.statusFeaturedContent()),
        statusErrorSecondary: Color = ColorResolver.resolve(FieldTokens.statusFeaturedContent()).copy(alpha = 0.38F),
        statusErrorContent: Color = ColorResolver.resolve(FieldTokens.statusFeaturedContent()),
        surfacePrimary: Color = ColorResolver.resolve(FieldTokens.surfacePrimary()),
        surfaceSecondary: Color = ColorResolver.resolve(FieldTokens.surfacePrimary()),
        surfaceCard: Color = ColorResolver.resolve(FieldTokens.surfacePrimary()).copy(alpha = 0.38F),
        surfaceCardFeatured: Color = ColorResolver.resolve(FieldTokens.surfacePrimary())
    ): FieldColors {
        // Arguments are passed by position, so this order must match the FieldColors constructor.
        // Every entry except selectionColors is a Color, so swapping two of them still compiles
        // and quietly moves a color to the wrong slot. Moving selectionColors away from the
        // eleventh position fails to compile instead, because its type differs.
        return FieldColors(
            bodyLarge,
            bodyMedium,
            bodySmall,
            titleLarge,
            titleMedium,
            titleSmall,
            labelLarge,
            labelMedium,
            labelSmall,
            displayLarge,
            selectionColors,
            displaySmall,
            headlineLarge,
            headlineMedium,
            headlineSmall,
            actionOnLight,
            actionOnDark,
            actionPrimary,
            actionSecondary,
            actionDestructive,
            actionDestructiveSecondary,
            actionAssistive,
            actionSecondaryToneOnLight,
            actionSecondaryToneOnDark,
            statusSuccess,
            statusSuccessSecondary,
            statusSuccessContent,
            statusWarning,
            statusWarningSecondary,
            statusWarningContent,
            statusAttention,
            statusAttentionSecondary,
            statusAttentionContent,
            statusFeatured,
            statusFeaturedSecondary,
            statusFeaturedContent,
            statusError,
            statusErrorSecondary,
            statusErrorContent,
            surfacePrimary,
            surfaceSecondary,
            surfaceCard,
            surfaceCardFeatured
        )
    }
}
