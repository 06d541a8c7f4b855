// Stand-in for com.airbnb.android:epoxy (not served): the controller's RecyclerView adapter
// (EpoxyControllerAdapter) with the view holders it binds and the build listener OnModelBuildFinishedListener.
package com.airbnb.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** Called on the main thread each time a model build has reached the adapter. */
fun interface OnModelBuildFinishedListener {
    fun onModelBuildFinished(result: DiffUtil.DiffResult?)
}

/** One item's view, bound to its model; [d] is what the model binds (its holder, or the view). */
class EpoxyViewHolder(itemView: View, private val parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {
    var model: EpoxyModel<*>? = null
        private set
    private var objectToBind: Any? = null

    fun objectToBind(): Any? = objectToBind

    @Suppress("UNCHECKED_CAST")
    internal fun bind(newModel: EpoxyModel<*>) {
        if (model != null) unbind()
        val holderModel = newModel as? EpoxyModelWithHolder<EpoxyHolder>
        val target = objectToBind ?: holderModel?.newHolder(parent, itemView) ?: itemView
        objectToBind = target
        (newModel as EpoxyModel<Any>).bind(target)
        model = newModel
    }

    @Suppress("UNCHECKED_CAST")
    internal fun unbind() {
        val target = objectToBind ?: return
        (model as? EpoxyModel<Any>)?.unbind(target)
        model = null
    }
}

/** The view holders bound now, looked up by their model's id. */
class BoundViewHolders internal constructor(private val holders: Set<EpoxyViewHolder>) {
    fun getHolderForModel(model: EpoxyModel<*>): EpoxyViewHolder? = holders.firstOrNull { it.model?.id() == model.id() }
}

/** The adapter of an [EpoxyController]: shows the models of its last build. */
class EpoxyControllerAdapter internal constructor() : RecyclerView.Adapter<EpoxyViewHolder>() {
    private var models: List<EpoxyModel<*>> = emptyList()
    private val bound = LinkedHashSet<EpoxyViewHolder>()
    private val listeners = ArrayList<OnModelBuildFinishedListener>()

    init {
        setHasStableIds(true)
    }

    internal fun setModels(newModels: List<EpoxyModel<*>>, diff: DiffUtil.DiffResult) {
        models = newModels
        diff.dispatchUpdatesTo(this)
        listeners.toList().forEach { it.onModelBuildFinished(diff) }
    }

    /** The model shown at [position]. */
    fun getModelForPosition(position: Int): EpoxyModel<*> = models[position]

    fun getBoundViewHolders(): BoundViewHolders = BoundViewHolders(bound)

    /** Adds a listener of finished model builds. */
    fun addModelBuildListener(listener: OnModelBuildFinishedListener) {
        listeners.add(listener)
    }

    /** Removes a listener of finished model builds. */
    fun removeModelBuildListener(listener: OnModelBuildFinishedListener) {
        listeners.remove(listener)
    }

    override fun getItemCount(): Int = models.size

    override fun getItemId(position: Int): Long = models[position].id()

    override fun getItemViewType(position: Int): Int = models[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpoxyViewHolder =
        EpoxyViewHolder(models.first { it.getViewType() == viewType }.buildView(parent), parent)

    override fun onBindViewHolder(holder: EpoxyViewHolder, position: Int) {
        holder.bind(models[position])
        bound.add(holder)
    }

    override fun onViewRecycled(holder: EpoxyViewHolder) {
        holder.unbind()
        bound.remove(holder)
    }
}
