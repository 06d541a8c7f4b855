package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgentUtils
import com.netflix.mediaclient.service.user.UserProfileHandles
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * The profile gate: the account's profiles, and what picking one leads to. A locked
 * profile asks for its PIN first; a picked profile that still needs a game handle goes on to the
 * handle creation.
 */
class ProfilesGateViewModel(private val repository: ProfilesGateRepository) : ViewModel() {

    sealed class Event {
        object Close : Event()
        object ProfileSelected : Event()
        object ShowLoading : Event()
        object NavigateToHandleFlow : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        data class ShowError(val status: Status, val localizedMessage: String? = null) : Event()
    }

    val navigateTo = SingleLiveEvent<Event>()

    private val profilesLiveData = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>> get() = profilesLiveData

    fun fetchProfilesList() {
        viewModelScope.launch {
            val result = repository.getProfilesList()
            if (result.status.isSuccess()) {
                profilesLiveData.value = result.profiles
            } else {
                navigateTo.value = Event.ShowError(result.status)
            }
        }
    }

    /** Asks the server for the profiles again, then shows them. */
    fun refreshProfilesList() {
        viewModelScope.launch {
            val status = repository.refreshProfiles()
            if (status.isSuccess()) {
                fetchProfilesList()
            } else {
                navigateTo.value = Event.ShowError(status)
            }
        }
    }

    fun selectProfile(profile: UserProfile) {
        if (profile.isProfilePinLocked()) {
            navigateTo.value = Event.ShowPinDialog(profile)
            return
        }
        navigateTo.value = Event.ShowLoading
        viewModelScope.launch {
            val result = repository.selectProfile(profile.getProfileGuid(), "")
            navigateTo.value = when {
                !result.status.isSuccess() -> Event.ShowError(result.status, result.message)
                needsHandle(result.profile ?: profile) -> Event.NavigateToHandleFlow
                else -> Event.ProfileSelected
            }
        }
    }

    /** Signs out; the gate then closes. */
    fun logout() {
        viewModelScope.launch {
            repository.logout()
            navigateTo.value = Event.Close
        }
    }

    companion object {
        /** A profile without a game handle that may create one goes on to the handle creation. */
        internal fun needsHandle(profile: UserProfile): Boolean =
            UserAgentUtils.isHandleMissing(profile) && UserProfileHandles.canCreateHandle(profile)
    }
}
