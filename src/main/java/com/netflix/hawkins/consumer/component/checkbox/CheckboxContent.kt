package com.netflix.hawkins.consumer.component.checkbox

import com.netflix.hawkins.consumer.component.link.LinkVariant

/** What a checkbox shows beside the box: its label, an optional description and error line. */
class CheckboxContent(
    val label: String,
    val description: CheckboxDescription? = null,
    val errorMessage: String? = null,
)

/** A checkbox description: plain text, or segments of which some are links. */
sealed class CheckboxDescription {
    class Plain(val text: String) : CheckboxDescription()

    class Segmented(val segments: List<Segment>, val style: LinkVariant = LinkVariant.Primary) : CheckboxDescription()

    /** Text, and the action of a link segment (null for plain text). */
    class Segment(val text: String, val target: (() -> Unit)? = null)
}
