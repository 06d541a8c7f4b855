package com.netflix.mediaclient.util.text

/**
 * A text with named placeholders written as `{name}` (as the SDK's string resources write them):
 * put() gives each name its value, format() returns the text with every known placeholder replaced.
 */
class TextTemplate private constructor(private val template: String) {
    private val values = LinkedHashMap<String, String>()

    fun put(name: String, value: String): TextTemplate {
        values[name] = value
        return this
    }

    fun format(): String = values.entries.fold(template) { text, (name, value) -> text.replace("{$name}", value) }

    companion object {
        fun from(template: String): TextTemplate = TextTemplate(template)
    }
}
