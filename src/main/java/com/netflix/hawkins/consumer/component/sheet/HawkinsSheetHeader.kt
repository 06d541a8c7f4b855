/*
 * Holds a sheet header's text and whether it aligns to the start or the center.
 */
package com.netflix.hawkins.consumer.component.sheet

data class HawkinsSheetHeader(val text: String, val textAlignment: TextAlignment) {
    enum class TextAlignment { Start, Center }
}
