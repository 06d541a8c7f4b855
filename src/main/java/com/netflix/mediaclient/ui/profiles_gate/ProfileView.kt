/*
 * Builds one profile tile for the profiles gate: the constructor takes six child views from a view
 * binding and keeps each as a public field for the caller to fill in. It then adds the binding's
 * root as a child of this frame, and accessibility services report the tile as a button.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.databinding.ProfileViewBinding

class ProfileView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(context, attributeSet, i) {
    var avatar: NetflixImageView
    var profileName: NetflixTextView
    var profileHandle: NetflixTextView
    var profileHandleContainer: LinearLayout
    var profileHandleIcon: NetflixImageView
    var pinLock: NetflixImageView

    init {
        // All six fields are assigned here, before any caller can reach them.
        val c = ProfileViewBinding.set(LayoutInflater.from(context))
        avatar = c.CompositeMetrics
        profileName = c.isValid
        profileHandle = c.putMetric
        profileHandleContainer = c.getMetric
        profileHandleIcon = c.set
        pinLock = c.diff
        addView(c.getRoot())
    }

    // Announced by accessibility services as a button.
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }
}
