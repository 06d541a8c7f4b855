package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The PIN dialog of a locked profile: selects the profile with the PIN typed. A wrong PIN comes
 * back as [Event.ShowError]; closing the dialog cancels a selection still under way.
 */
class ProfilePinViewModel(private val repository: IProfilePinRepository) : ViewModel() {

    sealed class Event {
        object Loading : Event()
        object ProfileSelected : Event()
        object NavigateToHandleCreationFlow : Event()
        data class ShowError(val status: Status) : Event()
    }

    val navigateTo = SingleLiveEvent<Event>()

    private var selection: Job? = null

    fun selectProfile(profileGuid: String, pin: String) {
        navigateTo.value = Event.Loading
        selection = viewModelScope.launch {
            val result = repository.selectProfile(profileGuid, pin)
            val profile = result.profile
            navigateTo.value = when {
                !result.status.isSuccess() -> Event.ShowError(result.status)
                profile != null && ProfilesGateViewModel.needsHandle(profile) -> Event.NavigateToHandleCreationFlow
                else -> Event.ProfileSelected
            }
        }
    }

    fun cancelPinSelection() {
        selection?.cancel()
        selection = null
    }
}
