package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.netflix.nfgsdk.R

/** An empty item of the given width that separates two runs of a horizontal list. */
class SpacerModel_ : EpoxyModel<View>() {
    private var width: Int = 0

    override fun id(key: CharSequence): SpacerModel_ = apply { super.id(key) }

    fun width(width: Int): SpacerModel_ = apply { this.width = width }

    override fun getDefaultLayout(): Int = R.layout.spacer_item

    override fun bind(view: View) {
        view.layoutParams = view.layoutParams.apply { this.width = this@SpacerModel_.width }
    }

    override fun equals(other: Any?): Boolean = other is SpacerModel_ && other.id() == id() && other.width == width

    override fun hashCode(): Int = id().hashCode()
}
