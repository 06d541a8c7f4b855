/*
 * Defines the two token interfaces and the roles behind them. A colour token exposes a ColorRole
 * and a typography token a TypeRole, and each role enum implements its own interface by returning
 * itself, so a role can be passed wherever a token is expected. A Theme turns a ColorRole into a
 * Color by picking its dark or light ARGB value, and a TypeRole builds its TextStyle each time it
 * is read.
 */
package com.netflix.hawkins.consumer.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Root of the Hawkins design tokens. Every colour token names a [ColorRole] and every typography
 * token a [TypeRole]; the [Theme] resolves them.
 */
interface HawkinsToken {
    interface ColorToken : HawkinsToken {
        val role: ColorRole

        companion object {
            /**
             * Brand has the same ARGB value in dark and light, so ProgressIndicatorBrand looks the
             * same in either theme, while ProgressIndicatorStandard switches with TextPrimary's
             * two values.
             */
            val ProgressIndicatorBrand: ColorToken = ColorRole.Brand
            val ProgressIndicatorStandard: ColorToken = ColorRole.TextPrimary
        }
    }

    interface TypographyToken : HawkinsToken {
        val typeRole: TypeRole
    }
}

/** Colour roles with their dark and light values (ARGB). */
enum class ColorRole(val dark: Long, val light: Long) : HawkinsToken.ColorToken {
    TextPrimary(0xFFFFFFFF, 0xFF141414),
    TextSecondary(0xFFB3B3B3, 0xFF595959),
    TextDisabled(0xFF6E6E6E, 0xFFA3A3A3),
    TextInverse(0xFF141414, 0xFFFFFFFF),
    Brand(0xFFE50914, 0xFFE50914),
    BrandPressed(0xFFB20710, 0xFFB20710),
    BrandDisabled(0xFF5C1A1D, 0xFFF2A7AA),
    Surface(0xFF141414, 0xFFFFFFFF),
    SurfaceElevated(0xFF2A2A2A, 0xFFF2F2F2),
    SurfacePressed(0xFF3D3D3D, 0xFFDEDEDE),
    SurfaceDisabled(0xFF232323, 0xFFEBEBEB),
    SurfaceInverse(0xFFFFFFFF, 0xFF141414),
    SurfaceInversePressed(0xFFD6D6D6, 0xFF3D3D3D),
    Border(0xFF808080, 0xFF8C8C8C),
    BorderFocused(0xFFFFFFFF, 0xFF141414),
    BorderDisabled(0xFF404040, 0xFFD1D1D1),
    /**
     * The leading byte is alpha: 0x33 makes the divider partly see-through over what lies behind
     * it, unlike the 0xFF roles, which are opaque.
     */
    Divider(0x33FFFFFF, 0x33000000),
    Error(0xFFEB3942, 0xFFC11119),
    Success(0xFF46D369, 0xFF1E8A3A),
    Warning(0xFFF5C518, 0xFFB07D00),
    Info(0xFF54A9FF, 0xFF0071EB),
    Ripple(0x33FFFFFF, 0x1F000000),
    Scrim(0x99000000, 0x66000000),
    Transparent(0x00000000, 0x00000000);

    /**
     * Returning this lets code read token.role the same way whether it holds a role itself or a
     * named token that maps to one.
     */
    override val role: ColorRole get() = this
}

/** Type roles: size and line height in sp, and weight. */
enum class TypeRole(val size: Float, val lineHeight: Float, val weight: Int) : HawkinsToken.TypographyToken {
    Display(32f, 40f, 700),
    Headline(24f, 30f, 700),
    HeadlineSmall(20f, 26f, 700),
    Title(18f, 24f, 700),
    Body(16f, 22f, 400),
    BodyStrong(16f, 22f, 700),
    BodySmall(14f, 20f, 400),
    Label(14f, 18f, 500),
    LabelSmall(12f, 16f, 500),
    Caption(12f, 16f, 400);

    override val typeRole: TypeRole get() = this

    /**
     * Built anew on each read; for Label that is 14sp text with an 18sp line height at weight 500.
     */
    val style: TextStyle
        get() = TextStyle(fontSize = size.sp, lineHeight = lineHeight.sp, fontWeight = FontWeight(weight))
}
