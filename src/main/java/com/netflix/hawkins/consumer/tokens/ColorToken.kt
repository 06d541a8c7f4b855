package com.netflix.hawkins.consumer.tokens

/** Hawkins design tokens by kind; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
interface ColorToken {
    enum class Semantic(override val role: ColorRole) : HawkinsToken.ColorToken, ColorToken {
        ShimmerBase(ColorRole.SurfaceElevated),
        SuccessIcon(ColorRole.Success);
    }
}
