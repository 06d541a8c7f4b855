package com.netflix.hawkins.consumer.tokens

/** Colour tokens of backdrops: the scrim gradient drawn over the discovery home's artwork. */
interface ColorTokens {
    enum class Gradient(override val role: ColorRole) : HawkinsToken.ColorToken, ColorTokens {
        Default(ColorRole.Scrim);
    }
}
