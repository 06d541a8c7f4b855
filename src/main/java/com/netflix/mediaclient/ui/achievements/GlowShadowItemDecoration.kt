/*
 * Draws a blurred glow behind highlighted achievement cards in an Epoxy-driven RecyclerView. The
 * constructor prepares one shared Paint and a corner radius. onDraw runs before the children are
 * drawn. It finds each visible child's Epoxy model and bound holder, then paints a rounded
 * rectangle over the holder's card view, with alpha taken from the model's opacity.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyControllerAdapter
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R

class GlowShadowItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private val cornerRadius: Float

    init {
        paint.color = ContextCompat.getColor(
            context,
            R.color.achievement_card_glow_shadow
        )
        // The blur radius is 10dp in system display metrics, truncated to whole pixels. OUTER
        // draws only the halo outside the shape.
        paint.maskFilter = BlurMaskFilter(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat(),
            BlurMaskFilter.Blur.OUTER
        )
        // Adds 2dp, truncated to pixels, to the card's corner radius dimension; for example,
        // density 2.0 and an 8px card radius give 4 + 8 = 12px.
        cornerRadius =
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
                .toInt() +
                context.resources.getDimensionPixelSize(R.dimen.achievement_card_corner_radius)).toFloat()
    }

    companion object : LogTag("GrowShadowItemDecoration")

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val epoxyAdapter = parent.adapter as? EpoxyControllerAdapter ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)

            // A child with no adapter position (-1) is skipped; the rest of the pass continues.
            if (adapterPosition == -1) continue

            val epoxyModel = epoxyAdapter.getModelForPosition(adapterPosition)

            if (epoxyModel is AchievementCardModel_) {
                if (epoxyModel.getHighlight().not()) continue
                // For example, an opacity of 0.5 gives an alpha of 127 after truncation.
                paint.alpha = (epoxyModel.opacity() * 255).toInt()
                val payload =
                    epoxyAdapter.getBoundViewHolders().getHolderForModel(epoxyModel)
                val userHolder = payload?.objectToBind() as? AchievementCardModel.Holder

                // Skips a card whose holder is unbound or of another type.
                val containerRect: View = userHolder?.card ?: continue

                // Card bounds are relative to the child, so adding the child's left and top
                // offsets places them in RecyclerView coordinates.
                c.drawRoundRect(
                    (child.left + containerRect.left).toFloat(),
                    (child.top + containerRect.top).toFloat(),
                    (child.left + containerRect.right).toFloat(),
                    (child.top + containerRect.bottom).toFloat(),
                    cornerRadius,
                    cornerRadius,
                    paint
                )

            }
        }
    }
}
