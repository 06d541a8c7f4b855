/*
 * Loads the kids billboard image data from the repository and publishes it as Async states through
 * a read-only StateFlow, starting a fetch as soon as the view model is created. After init the
 * state goes to Loading, then to Success or Fail. A companion flag can replace any successful
 * result with fixed data that points at the bundled asset.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.mediaclient.ui.auth.welcome.KidsImageUrlData
import com.netflix.mediaclient.ui.auth.welcome.WelcomeBillboardTrackingInfo
import com.netflix.mediaclient.ui.auth.welcome.WelcomeRepository
import com.netflix.mediaclient.ui.gdp.viewmodel.Async

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class KidsWelcomeViewModel(
    private val repository: WelcomeRepository
) : ViewModel() {

    private val mutableKidsImageData: MutableStateFlow<Async<KidsImageUrlData>> = MutableStateFlow(Async.Uninitialized)
    val kidsImageData: StateFlow<Async<KidsImageUrlData>> = mutableKidsImageData

    init {
        fetchKidsImageUrl()
    }

    // Fixed image data used when the image load success override is set
    private fun getTestOverrideData(): Async.Success<KidsImageUrlData> =
        Async.Success(
            KidsImageUrlData(
                defaultImageUrl,
                WelcomeBillboardTrackingInfo(
                    "game",
                    "nmLanding",
                    "imageKey",
                    "234",
                    "Game:1233",
                    "requestId"
                )
            )
        )

    fun fetchKidsImageUrl() {
        // Each call resets the state to Loading and launches a new coroutine without cancelling an
        // earlier one, so whichever finishes last sets the state.
        mutableKidsImageData.value = Async.Loading()
        viewModelScope.launch {
            runCatching {
                repository.fetchKidsImageUrl()
            }.onSuccess {
                // The flag is shared by every instance and is read only on success, so a
                // repository failure still ends in Fail.
                if (imageLoadSuccessOverride) {
                    mutableKidsImageData.value = getTestOverrideData()
                } else {
                    mutableKidsImageData.value = Async.Success(it)
                }
            }.onFailure {
                // A fresh Exception is stored, so the repository's error is not passed on to
                // observers.
                mutableKidsImageData.value = Async.Fail(Exception())
            }
        }
    }

    fun getDefaultBillboardUrl(): String =
        defaultImageUrl

    companion object {
        const val defaultImageUrl =
            "file:///android_asset/welcome_screen_billboard.gif"

        var imageLoadSuccessOverride = false
    }
}
