// Stand-in for com.airbnb.android:epoxy (not served): the members the app calls. A model describes one
// item of a RecyclerView: its id, its layout, and how it binds its view (or its holder).
package com.airbnb.epoxy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.annotation.LayoutRes

abstract class EpoxyModel<T : Any> {
    private var id: Long = 0

    fun id(): Long = id

    /** The id from a string key, hashed to 64 bits (FNV-1a); equal keys give equal ids. */
    open fun id(key: CharSequence): EpoxyModel<T> {
        var hash = -0x340d631b7bdddcdbL
        key.forEach { hash = (hash xor it.code.toLong()) * 0x100000001b3L }
        id = hash
        return this
    }

    @LayoutRes
    protected abstract fun getDefaultLayout(): Int

    /** Models of the same layout share view holders. */
    open fun getViewType(): Int = getDefaultLayout()

    open fun buildView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(getDefaultLayout(), parent, false)

    open fun bind(view: T) {}

    open fun unbind(view: T) {}

    /** Adds this model to the controller that is building its models. */
    open fun addTo(controller: EpoxyController) {
        controller.add(this)
    }
}

/** Finds the views of an item once, when its view is created. */
abstract class EpoxyHolder {
    abstract fun bindView(itemView: View)
}

/** A model that binds an [EpoxyHolder] created for its view instead of the view itself. */
abstract class EpoxyModelWithHolder<T : EpoxyHolder> : EpoxyModel<T>() {
    protected abstract fun createNewHolder(parent: ViewParent): T

    internal fun newHolder(parent: ViewParent, itemView: View): T = createNewHolder(parent).also { it.bindView(itemView) }
}
