package com.netflix.nfgsdk.internal.sdknotification.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.netflix.nfgsdk.R

/**
 * Base for notification cards, with a rounded, tinted and bordered background. Subclasses may
 * override both colors.
 */
abstract class NotificationsView
/**
 * The context is wrapped in the MaterialComponents theme whatever the caller's theme is.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ContextThemeWrapper(context,
    R.style.Theme_MaterialComponents_NoActionBar
), attrs, defStyleAttr) {

    init {
        // Gives a 5dp elevation, truncated to whole pixels from system metrics; for example,
        // 13.125px at density 2.625 becomes 13.
        translationZ = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f, Resources.getSystem().displayMetrics).toInt().toFloat()

        val shapeAppearance = ShapeAppearanceModel()
            .toBuilder()
            .setAllCorners(
                0,
                context.resources.getDimension(
                    R.dimen.achievement_notification_corner_radius
                )
            )
            .build()

        val materialShapeDrawable = MaterialShapeDrawable(shapeAppearance)
        materialShapeDrawable.apply {

            // Color overrides run during this constructor, before subclass properties are
            // initialized, so they must not read subclass state.
            setTint(getBackgroundColor())
            setShadowCompatibilityMode(2)
            setShadowElevation(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            setStroke(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f,
                    Resources.getSystem().displayMetrics
                ).toInt().toFloat(), getBackgroundBorderColor()
            )

            // Fill and stroke are both used so that the tint and the border are drawn.
            setPaintStyle(Paint.Style.FILL_AND_STROKE)
        }

        background = materialShapeDrawable
    }

    /**
     * Applies a fast animation to the view on screen.
     * If either or both of the startX and startY points are set the view will initially be moved to
     * that point relative to where it has been placed in the XML layout using translationX and
     * translationY. The view animates to non-translated coordinates.
     *
     * @param animationDuration The desired duration of the animation in milliseconds
     * @param startX The start X point in pixels
     * @param startY The start Y point in pixels
     * @param endListener The listener that will be run when the animation finishes
     */
    fun animationIn(
        animationDuration: Long,
        startX: Int? = null,
        startY: Int? = null,
        endListener: (() -> Unit)? = null
    ) {
        // Only the start offsets that are supplied are applied; a null keeps the current
        // translation as the starting point.
        if (startX != null) {
            translationX = startX.toFloat()
        }
        if (startY != null) {
            translationY = startY.toFloat()
        }
        visibility = VISIBLE
        animate().cancel()
        animate().apply {
            translationX(0f)
            translationY(0f)
            interpolator = AccelerateDecelerateInterpolator()
            setDuration(animationDuration)

            if (endListener != null) {
                setListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // animate() returns the same animator each time, so the listener is
                        // cleared before endListener runs to keep later animations from calling
                        // it.
                        setListener(null)
                        endListener()
                    }
                })
            }
        }.start()
    }

    /**
     * Applies a fast animation on a view to move it from its current position to the end X and end Y,
     * then hides it.
     *
     * @param animationDuration The desired duration of the animation in milliseconds
     * @param endX The end X translation in pixels
     * @param endY The end Y translation in pixels
     * @param endListener The listener that will be run when the animation finishes
     */
    fun animationOut(animationDuration: Long, endX: Int? = null, endY: Int? = null, endListener: (() -> Unit)? = null) {
        animate().cancel()
        animate().apply {
            // A null end leaves that axis at its current translation.
            endX?.let {
                translationX(it.toFloat())
            }
            endY?.let {
                translationY(it.toFloat())
            }
            interpolator = AccelerateDecelerateInterpolator()
            setDuration(animationDuration)
            setListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // INVISIBLE rather than GONE, so the view keeps its layout space.
                    visibility = INVISIBLE
                    setListener(null)
                    endListener?.invoke()
                }
            })
        }.start()
    }

    protected open fun getBackgroundBorderColor(): Int {
        return ContextCompat.getColor(
            context,
            R.color.hawkins_surface_border_color_lighter
        )
    }

    protected open fun getBackgroundColor(): Int {
        return ContextCompat.getColor(
            context,
            R.color.hawkins_surface_background_color_dark_darktheme
        )
    }

}
