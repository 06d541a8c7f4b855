/*
 * Shows one profile as a card with its avatar and name. newInstance stores both values in the
 * arguments Bundle, and onCreateView reads them back to fill the inflated binding. onResume then
 * marks the scroll view as focused for accessibility, and onDestroyView clears the binding. The
 * fragment should be built through newInstance, since that is the only path that sets these
 * arguments.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.InterstitialProfileCardBinding as ProfileCardBinding
import com.netflix.nfgsdk.databinding.ProfileBinding

class InterstitialProfileCardFragment : Fragment() {
    private var binding: ProfileCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ProfileCardBinding.inflate(inflater, container)

        // If the fragment was created without arguments, or a key is missing, both values are
        // null.
        val avatarUrl = arguments?.getString(ARG_AVATAR_URL)
        val profileName = arguments?.getString(ARG_PROFILE_NAME)

        // With no attached activity there is no Context for getDrawable, so the avatar is left
        // untouched. Otherwise the URL, which may be null, is passed together with the super_gal
        // drawable.
        activity?.let {
            binding!!.content.avatar.showImage(avatarUrl, AppCompatResources.getDrawable(it, R.drawable.super_gal))
        }

        // A missing name shows as empty text rather than "null".
        binding!!.content.name.text = profileName ?: ""

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        binding!!.contentView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        const val TAG = "nf_InterstitialProfileCardFragment_TAG"

        private const val ARG_AVATAR_URL = "avatarUrl"
        private const val ARG_PROFILE_NAME = "profileName"

        /**
         * Null values are stored as null in the Bundle, so newInstance(null, null) gives a card
         * with an empty name and a null avatar URL.
         */
        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialProfileCardFragment {
            val fragment = InterstitialProfileCardFragment()
            val args = Bundle().apply {
                putString(ARG_AVATAR_URL, avatarUrl)
                putString(ARG_PROFILE_NAME, profileName)
            }
            fragment.arguments = args
            return fragment
        }
    }
}

/** The profile card's views under the names this card gives them. */
private val ProfileCardBinding.content get() = collector
private val ProfileCardBinding.contentView get() = rootScrollView
private val ProfileBinding.avatar get() = CompositeMetrics
private val ProfileBinding.name get() = this.set
