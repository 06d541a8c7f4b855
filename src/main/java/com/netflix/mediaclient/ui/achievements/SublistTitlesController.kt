/*
 * Overlays sublist title labels onto a container so that each title lines up with the start of its
 * sublist of cards in an Epoxy-backed RecyclerView. attach() registers scroll, child attach/detach
 * and model-build listeners. Each finished model build recreates one TextView per entry in the
 * width provider's map. Every scroll or child change then hides all titles and shows and positions
 * only the ones whose cards are visible. The sublistViews map and the container's children are
 * always cleared together, so the two stay in step.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.util.l10n.appContext
import com.netflix.nfgsdk.R

/**
 * This class has all the functionality to help with displaying a sublist titles above a card.
 * Cards/models of type a AchievementCardModel will be used to find their position and display the
 * assigned title at the correct x position.
 *
 * @param container - The container which the titles should be added to.
 * @param sublistWidthProvider - The provider gives the title width for each sublist type.
 */
class SublistTitlesController(
    private val container: ViewGroup,
    private val sublistWidthProvider: SublistWidthProvider
) {
    interface SublistWidthProvider {
        /**
         * Width per sublist type, passed to TextView.setWidth; when the map is null, no titles are
         * created on a model build.
         */
        var sublistTypeWidthMap: Map<SublistType, Int>?
    }

    private var adapter: EpoxyControllerAdapter? = null
    private var recyclerView: RecyclerView? = null

    private val sublistViews: MutableMap<SublistType, TextView> = mutableMapOf()
    private val context: Context = container.context

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateTitleVisibility()
        }
    }

    /**
     * Does nothing until attach() has set both the RecyclerView and its adapter, and does nothing
     * further unless the layout manager is a LinearLayoutManager.
     */
    private fun updateTitleVisibility() {
        val recyclerView = recyclerView ?: return
        val adapter = adapter ?: return

        // Hide all titles.
        sublistViews.forEach { it.value.visibility = View.INVISIBLE }
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        // Both calls return -1 when nothing is visible; the range first+1..last is then empty and
        // updateTitleAt ignores -1.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        // Only show the title if it's the first item of its sublist or if it's the first item on
        // screen.
        updateTitleAt(adapter, first, false)
        for (i in (first + 1)..last) {
            updateTitleAt(adapter, i, true)
        }
    }

    private fun updateTitleAt(adapter: EpoxyControllerAdapter?, position: Int, checkFirst: Boolean) {
        if (position == -1) return
        val model = adapter?.getModelForPosition(position) as? AchievementCardModel_ ?: return
        // Later cards only place a title when they are the first card of their sublist.
        if (checkFirst && model.getPosInSublist() != 0) return
        positionTitle(adapter, model)
    }

    private fun positionTitle(adapter: EpoxyControllerAdapter?, model: AchievementCardModel_) {
        // Only cards with a bound view holder can be measured; otherwise the title stays hidden
        // from the earlier reset.
        val holder = (adapter?.getBoundViewHolders()?.getHolderForModel(model)?.objectToBind() as? AchievementCardModel.Holder) ?: return
        val sublistType = model.getSublistType() ?: return
        val sublistView = sublistViews[sublistType] ?: return

        val modelPosition = model.getPosInSublist()
        sublistView.visibility = View.VISIBLE

        val modelWidth = holder.itemView.width +
            ((holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
        val modelMargin = (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd
            ?: 0
        // Example: card width 100, marginStart 8, marginEnd 8, posInSublist 2 gives offset 2 *
        // (108 + 8) = 232, so in LTR the title goes to card x − 232, back where the sublist
        // begins.
        val offset = modelPosition * (modelWidth + modelMargin)
        // If RTL, then we offset by (holder.itemView.width - sublistView.width).
        val xOffset = if (TextUtils.getLayoutDirectionFromLocale(
                context.appContext().resources.configuration.locales[0]
            ) == View.LAYOUT_DIRECTION_RTL) {
            // With the same card and a title 80 wide, xOffset = 232 + (100 − 80) = 252, which
            // aligns the title's right edge with the card's right edge.
            offset + (holder.itemView.width - sublistView.width)
        } else {
            -offset
        }

        sublistView.x = holder.itemView.x + xOffset

        // When the item view is translated, animate the title to the item's laid-out position.
        if (holder.itemView.translationX != 0F) {
            // cancel() drops any running title animation so that repeated scroll callbacks don't
            // stack animations toward stale targets.
            sublistView.animate().run {
                cancel()
                setInterpolator(AccelerateDecelerateInterpolator())
                x(holder.itemView.left + xOffset.toFloat())
            }
        }
    }

    /**
     * Calls detach() first, so listeners on a previous RecyclerView are removed and old titles
     * cleared; titles appear only after the adapter's next model build.
     */
    fun attach(rv: RecyclerView) {
        detach()
        // Throws IllegalStateException when the adapter isn't an EpoxyControllerAdapter, before
        // any listener is added.
        if (rv.getAdapter() !is EpoxyControllerAdapter) {
            throw IllegalStateException(
                "This class only works with RecyclerView that has EpoxyControllerAdapter set " +
                    "as its adapter"
            )
        }
        adapter = rv.getAdapter() as EpoxyControllerAdapter
        rv.addOnScrollListener(scrollListener)
        rv.addOnChildAttachStateChangeListener(attachStateListener)
        recyclerView = rv
        adapter?.addModelBuildListener(modelBuildListener)
    }

    private val attachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            updateTitleVisibility()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            updateTitleVisibility()
        }
    }

    /**
     * Safe to call repeatedly; each block runs only if attach() set the matching reference.
     */
    fun detach() {
        sublistViews.clear()
        container.removeAllViews()

        recyclerView?.run {
            removeOnScrollListener(scrollListener)
            removeOnChildAttachStateChangeListener(attachStateListener)
            recyclerView = null
        }
        adapter?.run {
            removeModelBuildListener(modelBuildListener)
            adapter = null
        }
    }

    /**
     * Rebuilds every title from scratch on each model build, so changes in the width map or in the
     * types take effect then.
     */
    private val modelBuildListener = OnModelBuildFinishedListener { _ ->
        sublistViews.clear()
        container.removeAllViews()
        sublistWidthProvider.sublistTypeWidthMap?.forEach { (type, width) ->
            sublistViews[type] = LayoutInflater.from(container.context)
                .inflate(R.layout.achievement_card_list_title, container, false).run {
                    // Index -1 appends the title after those already added.
                    container.addView(this, -1)
                    val text = when (type) {
                        SublistType.LOCKED -> Pair(
                            context.getString(R.string.achievement_list_title_locked),
                            context.getString(R.string.achievement_list_title_locked_a11y)
                        )
                        SublistType.UNLOCKED -> Pair(
                            context.getString(R.string.achievement_list_title_unlocked),
                            context.getString(R.string.achievement_list_title_unlocked_a11y)
                        )
                    }
                    (this as TextView).apply {
                        setText(text.first)
                        contentDescription = text.second
                        setWidth(width)
                    }
                }
        }
        // Positions the new titles at once rather than waiting for the next scroll.
        updateTitleVisibility()
    }

    /***
     * Sublist types we want to display.
     */
    enum class SublistType {
        UNLOCKED,
        LOCKED
    }
}
