package com.netflix.hawkins.consumer.component.text

/** Text to show: plain, or with markup tags to parse into styled spans. */
sealed class TextContent {
    abstract val value: String

    data class Plain(override val value: String) : TextContent()

    data class Markup(override val value: String) : TextContent()

    /** Markdown, parsed into styled spans and links ([NetflixText]). */
    data class Markdown(override val value: String) : TextContent()
}
