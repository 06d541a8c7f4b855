/*
 * Groups colour and typography tokens into nested enums, each entry naming the role it resolves
 * to. Several enums repeat names with the same roles, so Color.Text, ColorToken.Text and
 * SemanticColors.text all resolve to TextPrimary. The Colors companion gives a composable lookup
 * that takes the theme from the composition.
 */
package com.netflix.hawkins.consumer.tokens

/** Hawkins design tokens by kind; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
interface HawkinsTokens {
    /**
     * Entries only map names to roles; changing an entry's role changes every place that uses it,
     * in both themes.
     */
    enum class Color(override val role: ColorRole) : HawkinsToken.ColorToken, HawkinsTokens {
        Background(ColorRole.Surface),
        Foreground(ColorRole.TextPrimary),
        IconForeground(ColorRole.TextPrimary),
        Surface(ColorRole.Surface),
        SurfaceBackground(ColorRole.Surface),
        SurfaceForeground(ColorRole.TextPrimary),
        Text(ColorRole.TextPrimary),
        TextPrimary(ColorRole.TextPrimary),
        TextSecondary(ColorRole.TextSecondary),
        /**
         * Both of Transparent's values have alpha 0, so this token stays invisible whatever the
         * current theme.
         */
        Transparent(ColorRole.Transparent);
    }

    enum class Colors(override val role: ColorRole) : HawkinsToken.ColorToken, HawkinsTokens {
        Background(ColorRole.Surface),
        ForegroundHighEmphasis(ColorRole.TextPrimary),
        HeadingDefault(ColorRole.TextPrimary),
        Primary(ColorRole.TextPrimary),
        Secondary(ColorRole.TextSecondary),
        Surface(ColorRole.Surface),
        TextPrimary(ColorRole.TextPrimary),
        TextSecondary(ColorRole.TextSecondary);

        /**
         * Accepts any colour token, not only entries of this enum, and resolves it through the
         * current LocalTheme; as a read-only composable it only reads the theme.
         */
        companion object {
            /** [token] in the current theme (the discovery menu's sheet colours). */
            @androidx.compose.runtime.Composable
            @androidx.compose.runtime.ReadOnlyComposable
            fun color(token: HawkinsToken.ColorToken): androidx.compose.ui.graphics.Color =
                com.netflix.hawkins.consumer.tokens.compose.resolveColor(token)
        }
    }

    enum class ColorToken(override val role: ColorRole) : HawkinsToken.ColorToken, HawkinsTokens {
        Text(ColorRole.TextPrimary);
    }

    enum class ColorTokens(override val role: ColorRole) : HawkinsToken.ColorToken, HawkinsTokens {
        CardBorder(ColorRole.Border),
        SecondaryText(ColorRole.TextSecondary);
    }

    enum class SemanticColors(override val role: ColorRole) : HawkinsToken.ColorToken, HawkinsTokens {
        background(ColorRole.Surface),
        text(ColorRole.TextPrimary);
    }

    enum class Accent(override val typeRole: TypeRole) : HawkinsToken.TypographyToken, HawkinsTokens {
        Textual(TypeRole.Body);
    }

    /**
     * BodyNarrow maps to BodySmall (14sp) and BodyWide to Body (16sp), so the two differ only
     * through their roles.
     */
    enum class Typography(override val typeRole: TypeRole) : HawkinsToken.TypographyToken, HawkinsTokens {
        Body(TypeRole.Body),
        BodyNarrow(TypeRole.BodySmall),
        BodyWide(TypeRole.Body),
        Heading(TypeRole.Headline),
        HeadingCompact(TypeRole.HeadlineSmall),
        TextDisplayLargeHeavier(TypeRole.Display),
        Title(TypeRole.Title),
        bodyLarge(TypeRole.Body),
        headlineLarge(TypeRole.Headline);
    }

    /**
     * Caption resolves to 12sp at weight 400, the same size as LabelSmall but lighter.
     */
    enum class TypographyTokens(override val typeRole: TypeRole) : HawkinsToken.TypographyToken, HawkinsTokens {
        Body(TypeRole.Body),
        Caption(TypeRole.Caption);
    }
}
