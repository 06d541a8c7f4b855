/*
 * Runs a three-page dialog pager whose buttons follow the current page. The adapter builds the
 * profile card from the avatar URL and profile name stored in the arguments, then two fixed cards.
 * A page-change callback plus one initial call keep back, next and done in step, and the view
 * binding is held only between onCreateView and onDestroyView.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.netflix.nfgsdk.databinding.InterstitialViewpagerLayoutBinding

/**
 * What a game handle is (the handle screen's "learn more"): three cards to page through, the
 * profile's own first. Back and next page between them; done or close ends it.
 */
class InterstitialDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the old
     * views; showButtonsFor does nothing while it is null.
     */
    private var binding: InterstitialViewpagerLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InterstitialViewpagerLayoutBinding.inflate(inflater, container)
        this.binding = binding
        // A transparent window background lets the layout's own shape show instead of the dialog
        // window's default background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val avatarUrl = arguments?.getString(ARG_AVATAR_URL)
        val profileName = arguments?.getString(ARG_PROFILE_NAME)
        val pager = binding.interstitialPager
        // FragmentStateAdapter(this) ties the cards to this fragment's child fragments and
        // lifecycle.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = CARD_COUNT

            // Positions past 1 fall to the catalog card; with CARD_COUNT at 3 that is only
            // position 2.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> InterstitialProfileCardFragment.newInstance(avatarUrl, profileName)
                1 -> InterstitialHandlesCardFragment()
                else -> InterstitialGamesCatalogCardFragment()
            }
        }
        // The empty configure block leaves the tabs without text, so they act only as page
        // indicators.
        TabLayoutMediator(binding.interstitialTabLayout, pager) { _, _ -> }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showButtonsFor(position)
            }
        })
        binding.backButton.setOnClickListener { pager.currentItem = pager.currentItem - 1 }
        binding.primaryButton.setOnClickListener { pager.currentItem = pager.currentItem + 1 }
        binding.doneButton.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }
        // Sets the buttons for the starting page here rather than waiting on the page callback.
        showButtonsFor(pager.currentItem)
        return binding.root
    }

    /** Back from the second card on, next before the last, done on the last. */
    private fun showButtonsFor(position: Int) {
        val binding = binding ?: return
        // Page 0 shows next only, page 1 shows back and next, and page 2 shows back and done, so
        // back and next are never offered past either end.
        binding.backButton.visibility = if (position > 0) View.VISIBLE else View.GONE
        binding.primaryButton.visibility = if (position < CARD_COUNT - 1) View.VISIBLE else View.GONE
        binding.doneButton.visibility = if (position == CARD_COUNT - 1) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val CARD_COUNT = 3
        private const val ARG_AVATAR_URL = "avatarUrl"
        private const val ARG_PROFILE_NAME = "profileName"

        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialDialogFragment =
            InterstitialDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_AVATAR_URL, avatarUrl)
                    putString(ARG_PROFILE_NAME, profileName)
                }
            }
    }
}
