/*
 * Logging contract for the player gate. It records each birthdate submission with its outcome and
 * attempt count, and it opens and closes a navigation level for a view.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.fragment.app.FragmentActivity
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

interface PlayerGateCl {

    fun logSubmitBirthdate(
        isSuccess: Boolean,
        location: PlayerGateLocation?,
        attempts: Int,
    )

    fun startNavigationLevel(
        activity: FragmentActivity?,
        view: AppView?,
        location: PlayerGateLocation?,
    )

    /**
     * Closes the level that startNavigationLevel opened for the same activity and view. The cancel
     * flag defaults to false.
     */
    fun endNavigationLevel(
        activity: FragmentActivity?,
        view: AppView?,
        reason: RenderCompletionReason,
        isCancelNavigationLevelSession: Boolean = false,
    )
}
