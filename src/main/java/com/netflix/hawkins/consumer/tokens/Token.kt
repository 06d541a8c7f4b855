/*
 * Collects colour, typography, shape and dimension tokens as members of the Token interface.
 * Colour and typography entries hold only a role: the ARGB, size and weight values live on
 * ColorRole and TypeRole, and a Theme picks the colour when it resolves the role. Shape and
 * Dimension are the only members that hold values themselves, each a 4dp measure. Many entries
 * share a role, so they resolve to identical colours or styles but keep separate names that can be
 * remapped one at a time.
 */
package com.netflix.hawkins.consumer.tokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Hawkins design tokens by kind. Colour and typography tokens name a role that the [Theme]
 * resolves.
 */
interface Token {
    /**
     * An entry's only data is its role, so Border, BorderDefault, DefaultBorder, DialogBorder and
     * ShimmerBorder all resolve to the same colour until one of them is remapped.
     */
    enum class Color(override val role: ColorRole) : HawkinsToken.ColorToken, Token {
        Background(ColorRole.Surface),
        Border(ColorRole.Border),
        BorderDefault(ColorRole.Border),
        /**
         * Each status keeps one role for its border and its message: error entries use Error,
         * success entries Success and warning entries Warning, so a border and its message match.
         */
        BorderError(ColorRole.Error),
        BorderFocused(ColorRole.BorderFocused),
        BorderSuccess(ColorRole.Success),
        BorderWarning(ColorRole.Warning),
        ButtonBackground(ColorRole.Surface),
        ButtonContainer(ColorRole.Surface),
        ButtonForeground(ColorRole.TextPrimary),
        ButtonForegroundDisabled(ColorRole.TextDisabled),
        ButtonText(ColorRole.TextPrimary),
        ControlEnabledPrimary(ColorRole.TextPrimary),
        DefaultBorder(ColorRole.Border),
        DefaultFocusedBorder(ColorRole.BorderFocused),
        DefaultMessage(ColorRole.TextPrimary),
        DescriptionText(ColorRole.TextSecondary),
        DialogBackground(ColorRole.SurfaceElevated),
        DialogBorder(ColorRole.Border),
        DialogForeground(ColorRole.TextPrimary),
        ErrorBorder(ColorRole.Error),
        ErrorMessage(ColorRole.Error),
        FallbackIcon(ColorRole.TextPrimary),
        ForegroundDisabled(ColorRole.TextDisabled),
        ForegroundError(ColorRole.Error),
        ForegroundNeutral(ColorRole.TextSecondary),
        ForegroundPrimary(ColorRole.TextPrimary),
        ForegroundSecondary(ColorRole.TextSecondary),
        ForegroundSuccess(ColorRole.Success),
        ForegroundWarning(ColorRole.Warning),
        HandleForeground(ColorRole.TextPrimary),
        HelperText(ColorRole.TextSecondary),
        InputText(ColorRole.TextPrimary),
        InputTextInactive(ColorRole.TextDisabled),
        InteractiveMessageSuccess(ColorRole.Success),
        /**
         * Link colours use Brand at rest and BrandPressed when pressed; both roles have the same
         * ARGB value in dark and light, so links look the same in either theme.
         */
        LinkPrimary(ColorRole.Brand),
        LinkPrimaryPressed(ColorRole.BrandPressed),
        LinkSecondary(ColorRole.Brand),
        LinkSecondaryPressed(ColorRole.BrandPressed),
        Primary(ColorRole.TextPrimary),
        Ripple(ColorRole.Ripple),
        SecondaryText(ColorRole.TextSecondary),
        ShimmerBorder(ColorRole.Border),
        StatusDotFill(ColorRole.Surface),
        StatusDotRing(ColorRole.Border),
        SuccessBorder(ColorRole.Success),
        SuccessMessage(ColorRole.Success),
        Text(ColorRole.TextPrimary),
        TextPrimary(ColorRole.TextPrimary),
        TextSecondary(ColorRole.TextSecondary),
        TitleText(ColorRole.TextPrimary),
        ToolbarBackground(ColorRole.SurfaceElevated),
        WarningBorder(ColorRole.Warning),
        WarningMessage(ColorRole.Warning),
        badgeBackground(ColorRole.Brand);
    }

    /**
     * Button colours by state: selected uses SurfacePressed, while disabled and selected-disabled
     * share SurfaceDisabled and TextDisabled, so a disabled button looks the same whether it is
     * selected or not.
     */
    enum class ColorToken(override val role: ColorRole) : HawkinsToken.ColorToken, Token {
        ButtonBackground(ColorRole.Surface),
        ButtonBackgroundDisabled(ColorRole.SurfaceDisabled),
        ButtonBackgroundSelected(ColorRole.SurfacePressed),
        ButtonBackgroundSelectedDisabled(ColorRole.SurfaceDisabled),
        ButtonBorder(ColorRole.Border),
        ButtonBorderDisabled(ColorRole.BorderDisabled),
        ButtonForeground(ColorRole.TextPrimary),
        ButtonForegroundDisabled(ColorRole.TextDisabled),
        ButtonForegroundSelected(ColorRole.TextPrimary),
        ButtonForegroundSelectedDisabled(ColorRole.TextDisabled),
        ButtonRipple(ColorRole.Ripple),
        Primary(ColorRole.TextPrimary),
        Secondary(ColorRole.TextSecondary);
    }

    /**
     * Gradient maps to the single role TextPrimary, so it resolves to one flat colour rather than
     * a range.
     */
    enum class Colors(override val role: ColorRole) : HawkinsToken.ColorToken, Token {
        Bases2(ColorRole.SurfaceElevated),
        FullContrast(ColorRole.TextPrimary),
        Gradient(ColorRole.TextPrimary);
    }

    enum class SemanticColor(override val role: ColorRole) : HawkinsToken.ColorToken, Token {
        brandPrimaryIcon(ColorRole.Brand);
    }

    /**
     * Resolved through TypeRole.style; for example, Headline1 maps to Display, giving 32sp text
     * with a 40sp line height at weight 700.
     */
    enum class Typography(override val typeRole: TypeRole) : HawkinsToken.TypographyToken, Token {
        Body(TypeRole.Body),
        BodySmall(TypeRole.BodySmall),
        BodyText(TypeRole.Body),
        ButtonLabel(TypeRole.Label),
        Description(TypeRole.BodySmall),
        HandleLabel(TypeRole.Label),
        HeadingMedium(TypeRole.Headline),
        HeadingSmall(TypeRole.HeadlineSmall),
        Headline(TypeRole.Headline),
        Headline1(TypeRole.Display),
        Headline2(TypeRole.HeadlineSmall),
        Label(TypeRole.Label),
        Regular(TypeRole.Body),
        ShimmerText(TypeRole.Body),
        SmBody(TypeRole.BodySmall),
        Strong(TypeRole.BodyStrong),
        Title(TypeRole.Title);
    }

    enum class TypeScale(override val typeRole: TypeRole) : HawkinsToken.TypographyToken, Token {
        caption(TypeRole.Caption);
    }

    /**
     * Sealed, so only the objects declared here are shapes; Default's radius is a fixed value that
     * no theme changes.
     */
    sealed class Shape : Token {
        /** The default corner shape: 4dp rounded corners. */
        object Default : Shape() {
            val cornerRadius: Dp = 4.dp
        }
    }

    /**
     * Default's 4dp equals Shape.Default's corner radius, but the two are separate values, so
     * changing one leaves the other unchanged.
     */
    enum class Dimension(val value: Dp) : Token {
        Default(4.dp),
    }
}
