/*
 * A sealed UI event whose single case, Setting, carries an OnlineVisibilitySetting for code that
 * handles UiEvent to consume.
 */
package com.netflix.games.social.ui.screen.events

import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed interface SettingEvent : UiEvent {
    data class Setting(val setting: OnlineVisibilitySetting) : SettingEvent {
        override fun toString(): String {
            return "putMetric(putMetric=$setting)"
        }
    }
}
