// Stand-in for com.airbnb.android:epoxy (not served): a controller builds its models on one handler,
// compares them with the shown ones (DiffUtil, by id and then by equality) on another, and hands the
// result to its adapter on the main thread. EpoxyAsyncUtil holds the handlers.
package com.airbnb.epoxy

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.recyclerview.widget.DiffUtil

object EpoxyAsyncUtil {
    /** The main thread's handler. */
    @JvmField
    val MAIN_THREAD_HANDLER: Handler = Handler(Looper.getMainLooper())

    private val background: Handler by lazy {
        Handler(HandlerThread("epoxy").apply { start() }.looper)
    }

    /** A handler of a background thread, shared by the controllers that build off the main thread. */
    @JvmStatic
    fun getAsyncBackgroundHandler(): Handler = background
}

abstract class EpoxyController(
    private val modelBuildingHandler: Handler = EpoxyAsyncUtil.MAIN_THREAD_HANDLER,
    private val diffingHandler: Handler = EpoxyAsyncUtil.MAIN_THREAD_HANDLER,
) {
    val adapter: EpoxyControllerAdapter = EpoxyControllerAdapter()

    private var building: MutableList<EpoxyModel<*>>? = null

    /** The models of the last diff (read and written on the diffing handler only), which the adapter gets next. */
    private var diffed: List<EpoxyModel<*>> = emptyList()

    /** Adds [model] to the build in progress; models can be added only from buildModels. */
    fun add(model: EpoxyModel<*>) {
        (building ?: throw IllegalStateException("Models can only be added in buildModels")).add(model)
    }

    protected abstract fun buildModels()

    fun requestModelBuild() {
        run(modelBuildingHandler) {
            val models = ArrayList<EpoxyModel<*>>()
            building = models
            try {
                buildModels()
            } finally {
                building = null
            }
            run(diffingHandler) {
                val old = diffed
                diffed = models
                val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = old.size
                    override fun getNewListSize() = models.size
                    override fun areItemsTheSame(o: Int, n: Int) = old[o].id() == models[n].id()
                    override fun areContentsTheSame(o: Int, n: Int) = old[o] == models[n]
                })
                run(EpoxyAsyncUtil.MAIN_THREAD_HANDLER) { adapter.setModels(models, diff) }
            }
        }
    }

    private fun run(handler: Handler, block: () -> Unit) {
        if (handler.looper == Looper.myLooper()) block() else handler.post(block)
    }
}

/** A controller whose models are built from one piece of data, given by [setData]. */
abstract class TypedEpoxyController<T>(
    modelBuildingHandler: Handler,
    diffingHandler: Handler,
) : EpoxyController(modelBuildingHandler, diffingHandler) {
    private var data: T? = null

    fun setData(data: T) {
        this.data = data
        requestModelBuild()
    }

    @Suppress("UNCHECKED_CAST")
    override fun buildModels() {
        buildModels(data as T)
    }

    protected abstract fun buildModels(data: T)
}
