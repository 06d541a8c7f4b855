package com.netflix.hawkins.consumer.tokens

/** The discovery home's profile button tokens: its name, handle and chevron colours, and its label type. */
interface HawkinsTextStyle {
    enum class MySection(override val role: ColorRole) : HawkinsToken.ColorToken, HawkinsTextStyle {
        IconTint(ColorRole.TextPrimary),
        Subtitle(ColorRole.TextSecondary),
        Title(ColorRole.TextPrimary);
    }

    enum class Label(override val typeRole: TypeRole) : HawkinsToken.TypographyToken, HawkinsTextStyle {
        Primary(TypeRole.Label),
        Secondary(TypeRole.LabelSmall);
    }
}
