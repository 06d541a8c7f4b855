package com.netflix.games.social.ui.components.relationship.options

import androidx.annotation.StringRes
import com.netflix.games.social.db.SocialAction
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent

/**
 * One entry of the player sheet's "more options" menu: its action, label and icon, the UI event a click sends and
 * the CL event it logs. An entry that needs a confirmation sheet (block, report) first closes the player sheet,
 * passing [triggerFlag] as whether everything closes.
 */
data class ManageRelationshipOption(
    val socialAction: SocialAction,
    @StringRes val titleResId: Int,
    val icon: HawkinsIcon,
    val uiEvent: UiEvent,
    val clEvent: ClEvent?,
    val requiresConfirmation: Boolean = false,
    val triggerFlag: Boolean = false,
) {
    val triggersAction: Boolean get() = requiresConfirmation
}
