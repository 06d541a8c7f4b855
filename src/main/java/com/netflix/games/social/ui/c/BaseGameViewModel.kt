/*
 * Base view model for game screens that runs a data load once connectivity arrives and turns the
 * result into UI state flows. Connectivity reports enter through onConnectivityChanged. On a
 * connected report while the error gate is open, it launches the subclass's load in viewModelScope
 * and closes the gate. Visibility, error, retry and offline states are exposed as read-only
 * StateFlows, with alias accessors over some of them. UI events go through uiEventHandler, which
 * posts base navigation events as GameNavigationEvent values and sends error-dialog closes to
 * onCloseErrorDialog.
 */
package com.netflix.games.social.ui.c

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseGameViewModel(val appView: AppView) : ViewModel() {

    val navigationEvents = SingleLiveEvent<GameNavigationEvent>()

    private val _visible = MutableStateFlow(true)
    val visible = _visible.asStateFlow()
    private val _error: MutableStateFlow<ShowError> = MutableStateFlow(ShowError(false))
    val error =_error.asStateFlow()
    private val _retry: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val retry = _retry.asStateFlow()
    /**
     * Stays true until a load is launched. While it is true, a connected report starts the load
     * and a disconnected report marks the screen offline.
     */
    private val _errorGate: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val errorGate = _errorGate.asStateFlow()

    open val uiEventHandler: UiEventHandler = object : UiEventHandler {
        override fun onUiEvent(event: UiEvent) {
            when (event) {
                is BaseUiEvent -> {
                    // Each base navigation event is posted as the GameNavigationEvent of the same
                    // name.
                    when (event) {
                        BaseUiEvent.BackToGame -> {
                            navigationEventSink().postValue(GameNavigationEvent.BackToGame)
                        }
                        BaseUiEvent.NavigationBack -> {
                            navigationEventSink().postValue(GameNavigationEvent.NavigationBack)
                        }
                        BaseUiEvent.RetryConnectivity -> {
                            navigationEventSink().postValue(GameNavigationEvent.RetryConnectivity)
                        }
                        is BaseUiEvent.CloseErrorDialog -> {
                            onCloseErrorDialog(event)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the error first, then passes the dialog's close event back through uiEventHandler
     * when it is a BaseUiEvent, so an overriding handler also sees it. Close events of any other
     * type are dropped.
     */
    open fun onCloseErrorDialog(dialog: BaseUiEvent.CloseErrorDialog){
        setError(ShowError(false))
        when (val uiEvent = dialog.uiEventOnClose) {
            is BaseUiEvent -> {
                uiEventHandler.onUiEvent(uiEvent)
            }
        }
    }

    fun setError(e: ShowError) {
        _error.update { e }
    }

    protected fun navigationEventSink(): SingleLiveEvent<GameNavigationEvent> {
        return navigationEvents
    }

    /**
     * Stays true until a load ends without returning false. After that, the coroutine below
     * neither shows the spinner nor attaches NavigationBack to an error.
     */
    private var navigable = true
    fun onConnectivityChanged(isConnected: Boolean) {
        _errorGate.update {
            if (it && isConnected) {
                viewModelScope.launch {
                    if (navigable) setVisible(true)
                    // Starts as true so that if load throws, the finally block still hides the
                    // spinner. Only a false return keeps the spinner and the initial state.
                    var online = true
                    try {
                        online = load()
                        if (!online) {
                            // The error carries NavigationBack only while navigable is true;
                            // otherwise its event is null.
                            setError(
                                ShowError(
                                    visible = true,
                                    event = navigable.takeIf { it }?.let { BaseUiEvent.NavigationBack },
                                )
                            )
                        }
                    } finally {
                        // An offline result leaves the initial state in place
                        if (online) {
                            navigable = false
                            setVisible(false)
                        }
                    }
                }
                // Closing the gate means later connected reports do not launch another load.
                false
            } else {
                it
            }
        }
        // Follows every report, whatever the gate's state.
        _retry.value = isConnected
        // Reads the gate after the update above. For example, a first report of false gives
        // offline true. A later true launches the load and clears it. A later false computes true
        // && false, so offline stays false.
        _offline.value = !isConnected && _errorGate.value
    }

    fun setVisible(isVisible: Boolean) {
        _visible.update {
            isVisible
        }
    }

    /**
     * Loads the screen's data when connectivity comes; a false result shows an error dialog.
     */
    abstract suspend fun load(): Boolean

    /** The busy state is the visible (loading) state; a screen shows its spinner while it is true. */
    val isLoading get() = visible

    fun setBusyState(busy: Boolean) = setVisible(busy)

    fun showError(e: ShowError) = setError(e)

    /** The last connectivity reported, true until told otherwise. */
    val isOnline get() = retry

    private val _offline = MutableStateFlow(false)

    /** Offline before anything loaded: the screen shows its full-screen offline state. */
    val isOffline = _offline.asStateFlow()


}
