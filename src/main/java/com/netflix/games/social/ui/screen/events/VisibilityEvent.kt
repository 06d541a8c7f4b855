package com.netflix.games.social.ui.screen.events

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.mediaclient.ui.common.compose.ClEvent

sealed interface VisibilityEvent : ClEvent {
    /**
     * Carries both the chosen setting and an AppView, as two separate fields.
     */
    data class Visibility(val setting: OnlineVisibilitySetting, val view: AppView) : VisibilityEvent {
        override fun toString(): String {
            return "set(set=$setting, getMetric=$view)"
        }
    }
}
