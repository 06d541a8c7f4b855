/*
 * A base fragment that gives its view the orientation-dependent SDK background once the view
 * exists, through setSDKBackground.
 */
package com.netflix.mediaclient.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

open class NetflixFragment : Fragment() {
    companion object {
        const val TAG = "NetflixFragment_TAG"
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.setSDKBackground()
    }
}
