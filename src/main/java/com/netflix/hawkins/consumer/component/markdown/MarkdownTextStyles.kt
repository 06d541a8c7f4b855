package com.netflix.hawkins.consumer.component.markdown

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/** The styles markdown text is drawn with; a null bold style keeps the default weight. */
internal interface MarkdownTextStyles {
    fun heading1Style(): TextStyle
    fun heading2Style(): TextStyle
    fun heading3Style(): TextStyle
    fun heading4Style(): TextStyle
    fun heading5Style(): TextStyle
    fun heading6Style(): TextStyle
    fun boldStyle(): TextStyle?
    fun linkStyle(): SpanStyle
}
