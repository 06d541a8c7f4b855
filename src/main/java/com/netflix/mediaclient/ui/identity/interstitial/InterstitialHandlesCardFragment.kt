/*
 * Shows the handles card the same way as the games catalog card. The layout is inflated into a
 * binding in onCreateView, and the scroll view is announced as focused to accessibility services
 * each time the fragment resumes.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.InterstitialHandlesCardBinding as HandlesCardBinding

class InterstitialHandlesCardFragment : Fragment() {
    /**
     * This is set in onCreateView and cleared in onDestroyView, and read only in between.
     */
    private var binding: HandlesCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HandlesCardBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The focus event is sent on every resume, not only the first, because the card may be
        // shown again after returning to it.
        binding!!.scrollView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        val TAG = "nf_InterstitialHandleEducationCardFragment_TAG"
    }
}
