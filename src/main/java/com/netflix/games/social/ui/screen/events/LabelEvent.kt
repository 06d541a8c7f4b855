/*
 * A sealed UI event whose one case, Label, carries a display text string.
 */
package com.netflix.games.social.ui.screen.events

import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed interface LabelEvent : UiEvent {
    data class Label(val text: String) : LabelEvent {
        override fun toString(): String {
            return "CompositeMetrics(set=$text)"
        }
    }
}
