/*
 * Holds the player's online-visibility setting for the UI and writes changes back through
 * SocialRepo. load() fetches the current value on the IO dispatcher and seeds a state flow, which
 * the screen reads through settingFlow. A Setting UI event marks the model busy and sends the new
 * value to the repo in a coroutine. It updates the flow only when the reply carries data and
 * otherwise raises an error. Visibility client events become Selected log entries through the
 * metric logger, apart from any state change. UI events of other types go to the base class
 * handler.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.games.cl.ClLogger as SocialLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.social.logging.SocialLogMapper
import com.netflix.games.social.ui.c.BaseGameViewModel as BaseSocialViewModel
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.screen.events.VisibilityEvent as OnlineVisibilityClEvent
import com.netflix.games.social.ui.screen.events.SettingEvent as OnlineVisibilityUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

open class OnlineVisibilityViewModel constructor(
    private val repo: SocialRepo,
    view: AppView,
    private val metric: SocialLogger = DefaultClLogger()
) : BaseSocialViewModel(view) {

    /**
     * Null until load() or a successful write stores a value, so collectors must treat null as not
     * yet known.
     */
    private val state = MutableStateFlow<OnlineVisibilitySetting?>(null)

    val settingFlow
        get() = state.asStateFlow()

    val clEventHandler = object : ClEventHandler {
        override fun onClEvent(event: ClEvent) {
            // Only a Visibility change is logged; other client events are ignored.
            when (event) {
                is OnlineVisibilityClEvent -> when (event) {
                    is OnlineVisibilityClEvent.Visibility -> metric.logEvent(
                        Selected(SocialLogMapper.toLogValue(event.setting), event.view, CommandValue.SelectCommand, null)
                    )
                }
            }
        }
    }

    final override val uiEventHandler: UiEventHandler = object : UiEventHandler {
        override fun onUiEvent(event: UiEvent) {
            when (event) {
                is OnlineVisibilityUiEvent -> when (event) {
                    is OnlineVisibilityUiEvent.Setting -> {
                        event.setting.also { setting ->
                            setBusyState(true)
                            // Runs the repo write off the main thread, and viewModelScope cancels
                            // it when the model is cleared.
                            viewModelScope.launch(Dispatchers.IO) {
                                try {
                                    // Success is judged by non-null data alone. The result's error
                                    // field is not inspected on this path.
                                    repo.setOnlineVisibility(setting).let {
                                        if (null != it.data) {
                                            // The flow takes the requested setting, not the value
                                            // the repo returned.
                                            state.update { setting }
                                        } else {
                                            showError(ShowError(true))
                                        }
                                    }
                                } finally {
                                    // Placed in finally so the busy flag clears even if the repo
                                    // call throws or the coroutine is cancelled.
                                    setBusyState(false)
                                }
                            }
                        }
                    }
                }
                else -> super@OnlineVisibilityViewModel.uiEventHandler.onUiEvent(event)
            }
        }
    }

    // Loads the current setting; true when the result carries no error.
    final override suspend fun load(): Boolean =
        withContext(Dispatchers.IO) {
            repo.fetchOnlineVisibility()
                .let { result ->
                    result.data?.also { setting -> state.value = setting }
                    // Data and error are checked separately. A result with both data and an error
                    // still stores the data but makes load() return false.
                    null == result.error
                }
        }

    companion object
}
