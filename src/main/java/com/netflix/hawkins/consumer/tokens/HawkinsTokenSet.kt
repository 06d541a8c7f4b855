package com.netflix.hawkins.consumer.tokens

/** The discovery menu's sheet tokens: its surface, the navigation bar under it and its section titles. */
interface HawkinsTokenSet {
    enum class Color(override val role: ColorRole) : HawkinsToken.ColorToken, HawkinsTokenSet {
        NavigationBar(ColorRole.SurfaceElevated),
        SectionTitle(ColorRole.TextSecondary),
        Sheet(ColorRole.SurfaceElevated);
    }

    enum class Typography(override val typeRole: TypeRole) : HawkinsToken.TypographyToken, HawkinsTokenSet {
        Heading(TypeRole.Headline);
    }
}
