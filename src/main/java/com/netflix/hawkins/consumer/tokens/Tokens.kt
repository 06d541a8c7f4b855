/*
 * Declares an enum with Dark and Light entries and, nested in it, enums of colour and typography
 * tokens that each name a role. The nested enums do not depend on Dark or Light: the colour comes
 * from whichever Theme resolves the role. Color covers each button type (brand, primary,
 * secondary, supplemental, tertiary) by state, plus tooltips and generic roles. Colors, TextColor
 * and Border cover surfaces, text and status indicators, and Typography, Text and TextVariant map
 * style names to type roles.
 */
package com.netflix.hawkins.consumer.tokens

/** Hawkins design tokens by kind; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class Tokens {
    /**
     * These entries are separate from Theme.Dark and Theme.Light; nothing here maps them onto a
     * Theme.
     */
    Dark,
    Light;

    enum class Color(override val role: ColorRole) : HawkinsToken.ColorToken {
        /**
         * The brand button background uses Brand when enabled and BrandDisabled when disabled;
         * only BrandDisabled differs between the themes.
         */
        ButtonBrandBackground(ColorRole.Brand),
        ButtonBrandBackgroundDisabled(ColorRole.BrandDisabled),
        ButtonBrandBorder(ColorRole.Border),
        ButtonBrandBorderDisabled(ColorRole.BorderDisabled),
        ButtonBrandForegroundDisabled(ColorRole.TextDisabled),
        ButtonBrandRipple(ColorRole.Ripple),
        /**
         * ButtonOutlinedForeground resolves to the Border role, so outlined button content takes
         * the border colour.
         */
        ButtonOutlinedForeground(ColorRole.Border),
        ButtonPrimaryBackground(ColorRole.Surface),
        ButtonPrimaryBackgroundDisabled(ColorRole.SurfaceDisabled),
        ButtonPrimaryForeground(ColorRole.TextPrimary),
        ButtonPrimaryForegroundDisabled(ColorRole.TextDisabled),
        ButtonPrimaryRipple(ColorRole.Ripple),
        ButtonSecondaryBackground(ColorRole.SurfaceElevated),
        ButtonSecondaryBackgroundDisabled(ColorRole.SurfaceDisabled),
        ButtonSecondaryForeground(ColorRole.TextSecondary),
        ButtonSecondaryForegroundDisabled(ColorRole.TextDisabled),
        ButtonSecondaryRipple(ColorRole.Ripple),
        ButtonSupplementalBackground(ColorRole.Surface),
        ButtonSupplementalBackgroundDisabled(ColorRole.SurfaceDisabled),
        ButtonSupplementalBorder(ColorRole.Border),
        ButtonSupplementalBorderDisabled(ColorRole.BorderDisabled),
        ButtonSupplementalForegroundDisabled(ColorRole.TextDisabled),
        ButtonSupplementalRipple(ColorRole.Ripple),
        ButtonTertiaryBackground(ColorRole.Surface),
        ButtonTertiaryForeground(ColorRole.TextSecondary),
        ButtonTertiaryForegroundDisabled(ColorRole.TextDisabled),
        ButtonTertiaryRipple(ColorRole.Ripple),
        Default(ColorRole.TextPrimary),
        TooltipBackground(ColorRole.SurfaceElevated),
        /**
         * TooltipShadow uses Scrim, whose alpha is below 0xFF in both themes, so the shadow lets
         * what is behind it show through.
         */
        TooltipShadow(ColorRole.Scrim),
        TooltipText(ColorRole.TextPrimary),
        content(ColorRole.TextPrimary),
        error(ColorRole.Error),
        /**
         * onPrimary uses TextInverse, whose dark and light values are TextPrimary's swapped, so
         * content on a primary fill is coloured opposite to it.
         */
        onPrimary(ColorRole.TextInverse),
        onSecondary(ColorRole.TextSecondary),
        primary(ColorRole.TextPrimary);
    }

    enum class Colors(override val role: ColorRole) : HawkinsToken.ColorToken {
        Background(ColorRole.Surface),
        BgElevation1(ColorRole.SurfaceElevated),
        CardBackground(ColorRole.Surface),
        ContentPrimary(ColorRole.TextPrimary),
        ContentSubtleAlt(ColorRole.TextSecondary),
        Foreground(ColorRole.TextPrimary),
        /**
         * GradientStart and GradientEnd share TextPrimary, so a gradient drawn between them is a
         * single flat colour until one of them is remapped.
         */
        GradientEnd(ColorRole.TextPrimary),
        GradientStart(ColorRole.TextPrimary),
        IconSecondary(ColorRole.TextSecondary),
        MutedText(ColorRole.TextSecondary),
        OfflineIndicatorFill(ColorRole.Surface),
        OfflineIndicatorRing(ColorRole.Border),
        /**
         * OnlineIndicator uses Success, while the offline fill and ring use Surface and Border, so
         * online and offline states differ by colour role.
         */
        OnlineIndicator(ColorRole.Success),
        PrimaryText(ColorRole.TextPrimary),
        Secondary(ColorRole.TextSecondary),
        StatusIndicator(ColorRole.TextPrimary),
        StatusText(ColorRole.TextPrimary),
        TextPrimary(ColorRole.TextPrimary),
        TextSecondary(ColorRole.TextSecondary);
    }

    enum class TextColor(override val role: ColorRole) : HawkinsToken.ColorToken {
        Description(ColorRole.TextSecondary),
        Title(ColorRole.TextPrimary);
    }

    enum class Border(override val role: ColorRole) : HawkinsToken.ColorToken {
        Placeholder(ColorRole.TextDisabled);
    }

    enum class Typography(override val typeRole: TypeRole) : HawkinsToken.TypographyToken {
        Body(TypeRole.Body),
        ButtonLabel(TypeRole.Label),
        Caption(TypeRole.Caption),
        /**
         * Count maps to Title (18sp, 24sp line height, weight 700), so a count is larger and
         * bolder than Body text.
         */
        Count(TypeRole.Title),
        Default(TypeRole.Body),
        Inverse(TypeRole.Body),
        Label(TypeRole.Label),
        Primary(TypeRole.Body),
        Title(TypeRole.Title);
    }

    /**
     * display and displayLarge both resolve to Display, and headline and headlineLarge both to
     * Headline, so each pair looks the same.
     */
    enum class Text(override val typeRole: TypeRole) : HawkinsToken.TypographyToken {
        bodyLarge(TypeRole.Body),
        bodyMedium(TypeRole.Body),
        bodySmall(TypeRole.BodySmall),
        display(TypeRole.Display),
        displayLarge(TypeRole.Display),
        headline(TypeRole.Headline),
        headlineLarge(TypeRole.Headline),
        label(TypeRole.Label),
        labelLarge(TypeRole.Label),
        title(TypeRole.Title),
        titleLarge(TypeRole.Title);
    }

    enum class TextVariant(override val typeRole: TypeRole) : HawkinsToken.TypographyToken {
        Description(TypeRole.BodySmall),
        Title(TypeRole.Title);
    }
}
