package com.netflix.hawkins.consumer.tokens

/** Surface colour tokens by the place they fill; the [Theme] resolves each role. */
object SurfaceColorToken {
    enum class Background(override val role: ColorRole) : HawkinsToken.ColorToken {
        Default(ColorRole.Surface),
    }
}
