package com.netflix.mediaclient.ui.common.compose

/** An event that a screen's UI sends to whoever handles it. */
interface UiEvent

/** Events that many screens share. */
sealed class BaseUiEvent : UiEvent {
    object BackToGame : BaseUiEvent()

    object NavigationBack : BaseUiEvent()

    object RetryConnectivity : BaseUiEvent()

    /** The error dialog closes; [uiEventOnClose], if any, is handled next. */
    data class CloseErrorDialog(val uiEventOnClose: UiEvent? = null) : BaseUiEvent()
}

/** Receives a screen's UI events. */
fun interface UiEventHandler {
    fun onUiEvent(uiEvent: UiEvent)
}

/** A handler that drops every event, for content shown without a screen behind it. */
class EmptyUiEventHandler : UiEventHandler {
    override fun onUiEvent(uiEvent: UiEvent) = Unit
}
