package com.netflix.mediaclient.extensions

import android.view.View
import android.view.ViewOutlineProvider

/**
 * Shared outline providers, keyed by their parameters, so that views reuse the same instances.
 */
private val outlineProviders = mutableMapOf<String, ViewOutlineProvider>()
/**
 * Unset arguments render as "null", so each combination gets its own key; rounded alone gives
 * "null|null|true".
 */
private fun outlineKey(cornerRadius: Int? = null, reverse: Boolean? = null, rounded: Boolean? = null) = "$cornerRadius|$reverse|$rounded"

/**
 * Outlines the view as a rounded rectangle.
 */
fun View.applyRoundedOutline() {
    val key = outlineKey(rounded = true)
    // One provider is shared by every view with the same key, so providers must not keep per-view
    // state beyond a single getOutline call.
    val provider = outlineProviders.getOrPut(key) {
        RoundedOutlineProvider()
    }

    clipToOutline = true
    outlineProvider = provider
}

/**
 * Outlines the View as a rounded rectangle.
 * If the corner radius is not positive, the outline provider is removed.
 *
 * @param cornerRadius the corner radius to be used
 */
fun View.applyInsetOutline(cornerRadius: Int) {
    val provider = cornerRadius.takeIf { it > 0 }
        ?.let {
            val key = outlineKey(cornerRadius = it, reverse = false)

            outlineProviders.getOrPut(key) {
                InsetOutlineProvider(
                    expandTop = false,
                    inset = it,
                    expandBottom = false
                )
            }
        }

    // A non-positive radius clears the provider but leaves clipToOutline as it was.
    if (provider != null) {
        clipToOutline = true
    }

    outlineProvider = provider
}
