package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.netflix.nfgsdk.R

/** The "offline" card that leads the achievements list while there is no network. */
class OfflineModel_ : EpoxyModel<View>() {
    override fun id(key: CharSequence): OfflineModel_ = apply { super.id(key) }

    override fun getDefaultLayout(): Int = R.layout.achievement_offline_card

    override fun equals(other: Any?): Boolean = other is OfflineModel_ && other.id() == id()

    override fun hashCode(): Int = id().hashCode()
}
