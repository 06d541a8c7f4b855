package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.nfgsdk.internal.graphql.data.fragment.HawkinsButton

/**
 * The game the discovery home plays or resumes: its [title] and, once the page has loaded, the
 * page's single-item section (its play-game billboard). The [buttons] are the billboard's Hawkins
 * buttons; before a page has loaded they are the default resume, achievements and friends buttons.
 */
data class CurrentGame(
    val title: String,
    val section: ServerElementSectionData.SingleItemSectionData? = null,
) {
    val buttons: List<HawkinsButton> =
        section?.CompositeMetrics()?.pinotSingleItemSection?.entity?.sectionEntity?.playGameBillboard?.buttons
            ?.mapNotNull { it.action.pinotHawkinsButton }
            ?: getDefaultButtonList()
}
