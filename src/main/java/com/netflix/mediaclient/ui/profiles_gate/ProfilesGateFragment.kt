/*
 * Shows the profiles gate, where profiles fetched through an activity-scoped view model appear as
 * tiles that the user taps to select one. onCreateView gets the view model, observes its profiles,
 * starts the fetch and shows a spinner. handleResponse then hides the spinner and rebuilds the
 * tiles inside the constraint root, registering their ids with profilesFlow. A tap logs a
 * selection command and passes the profile back to the view model. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider

import com.netflix.cl.model.event.session.command.SelectProfileCommand
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.logging.CommandLogger
import com.netflix.mediaclient.service.user.UserPreferences
import com.netflix.mediaclient.service.user.UserProfileHandles
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.PaddingAndMargins as ViewSpacing
import com.netflix.mediaclient.util.applyWindowInsets
import com.netflix.mediaclient.util.strings.NamedFormatter
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfilesGateLayoutBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationRenderTracker as RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.endRenderSession as reportRenderEnded

class ProfilesGateFragment : NetflixFragment() {
    private var viewModel: ProfilesGateViewModel? = null
    private var loadingView: ProgressBar? = null
    private var binding: ProfilesGateLayoutBinding? = null

    /**
     * A null list only hides the spinner and keeps the current tiles, while an empty list removes
     * them all. Old tiles are found through the ids profilesFlow still references, so a rebuild
     * replaces them instead of duplicating them.
     */
    private fun handleResponse(list: List<UserProfile>?) {
        showProgress(false)
        if (list != null) {
            val layout = binding!!.constraintRoot
            for (i in binding!!.profilesFlow.referencedIds) {
                layout.removeView(layout.findViewById<ProfileView>(i))
            }
            // Filled by position, so profilesFlow orders the tiles the same way as the list.
            val ids = IntArray(list.size)
            val userAgent = UserPreferences.from(binding!!.root.context)
            val context = binding!!.root.context
            val locale = userAgent.userLocale().toLocale()
            // Accessibility phrases use the profile language rather than the device one.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            // Copying the current configuration and changing only its locale keeps the other
            // settings, and the resulting resources resolve strings in the profile's language.
            val localizedResources = context.createConfigurationContext(configuration).resources
            list.forEachIndexed { index, profile ->
                val profileView = ProfileView(binding!!.root.context)
                // This id is what profilesFlow references and what the next rebuild uses to remove
                // the tile.
                profileView.id = View.generateViewId()
                profileView.avatar.showImage(profile.avatarUrl, listener = object : RenderCompletionListener {
                    override fun end(reason: RenderCompletionReason) {
                        // The render end is reported only if the fragment still has an activity
                        // when the callback runs.
                        val activity = activity
                        if (activity != null) {
                            reportRenderEnded(activity, reason)
                        }
                    }
                })
                if (!profile.fullHandle.isNullOrEmpty()) {
                    profileView.profileHandle.text = profile.fullHandle
                    profileView.profileHandleIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(profileView.resources, R.drawable.ic_icon_game_controller, null)
                    )
                    // 0 is View.VISIBLE. Without a handle, 8 (View.GONE) removes the row, so it
                    // takes up no space.
                    profileView.profileHandleContainer.visibility = 0
                } else {
                    profileView.profileHandleContainer.visibility = 8
                }
                profileView.profileName.text = profile.profileName
                // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the name is read only through the tile's
                // content description.
                profileView.profileName.importantForAccessibility = 2
                // An unlocked profile gets 4 (View.INVISIBLE), so the lock icon still takes up its
                // space.
                profileView.pinLock.visibility = if (profile.isProfilePinLocked) 0 else 4
                ids[index] = profileView.id
                layout.addView(profileView)
                profileView.setOnClickListener {
                    Log.write(TAG, "selectProfile: " + profile.profileName + ':' + profile.isProfilePinLocked)
                    CommandLogger.logCommand(SelectProfileCommand())
                    viewModel?.selectProfile(profile)
                }
                val view: View = profileView
                with(AccessibilityUtils) {
                    view.modifyAccessibilityPhrases(
                        activatePhrase = localizedResources.getString(R.string.accessibility_profile_item_selection_action_phrase)
                    )
                }
                val requireContext = requireContext()
                val size = list.size
                // The string is picked first by whether a handle exists, then by whether one can
                // be created, then by pin lock. For example, a locked profile with no handle that
                // can create one gets the create_handle_and_pinlock text.
                val descriptionRes = if (!profile.fullHandle.isNullOrEmpty()) {
                    if (profile.isProfilePinLocked) R.string.accessibility_unselected_profile_item_with_handle_and_pinlock
                    else R.string.accessibility_unselected_profile_item_with_handle
                } else if (UserProfileHandles.canCreateHandle(profile)) {
                    if (profile.isProfilePinLocked) R.string.accessibility_unselected_profile_item_with_create_handle_and_pinlock
                    else R.string.accessibility_unselected_profile_item_with_create_handle
                } else {
                    if (profile.isProfilePinLocked) R.string.accessibility_unselected_profile_item_with_pinlock
                    else R.string.accessibility_unselected_profile_item
                }
                // Positions are 1-based, so the first of three profiles gets current "1" and total
                // "3". gameHandle is passed even when it is null or empty.
                view.contentDescription = NamedFormatter.format(
                    descriptionRes,
                    requireContext,
                    "current" to (index + 1).toString(),
                    "total" to size.toString(),
                    "profileName" to profile.profileName,
                    "gameHandle" to profile.fullHandle
                )
            }
            // This is set once, after every tile has been added.
            binding!!.profilesFlow.referencedIds = ids
        }
    }

    // Captures the view's initial paddings and margins.
    private fun readInsets(nestedScrollView: NestedScrollView): ViewSpacing {
        // This throws if the view has no layout params, and params that are not margin params give
        // zero margins.
        val layoutParams = nestedScrollView.layoutParams!!
        return ViewSpacing(
            nestedScrollView.paddingTop,
            nestedScrollView.paddingBottom,
            nestedScrollView.paddingLeft,
            nestedScrollView.paddingRight,
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
            (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        )
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = ProfilesGateLayoutBinding.inflate(layoutInflater, viewGroup)
        loadingView = binding!!.root.findViewById<ProgressBar>(R.id.loading_view)
        val activity = activity
        if (activity != null) {
            // The view model is scoped to the activity, so it outlives this view. With no activity
            // it stays null, nothing is fetched and the spinner stays shown.
            viewModel = ViewModelProvider(activity, ProfilesGateViewModelFactory())[ProfilesGateViewModel::class.java]
        }
        // Observing through viewLifecycleOwner ties delivery to the view, which matters because
        // handleResponse dereferences the binding.
        viewModel?.profiles?.observe(viewLifecycleOwner) { list -> handleResponse(list) }
        viewModel?.fetchProfilesList()
        showProgress(true)
        val root = binding!!.root!!
        // The lambda reads the root's initial spacing, and the cast fails if the root is not a
        // NestedScrollView.
        applyWindowInsets(root, true, true, true, true, false, false, false) { readInsets(root as NestedScrollView) }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, showProgress and handleResponse must not run, because both use binding!!.
        binding = null
    }

    fun showProgress(z: Boolean) {
        // true hides the profiles (GONE) and shows the spinner, and false does the reverse.
        binding!!.constraintRoot.visibility = if (z) 8 else 0
        loadingView?.visibility = if (z) 0 else 8
    }

    companion object {
        const val TAG = "ProfilesGateFragment_TAG"

        fun newInstance(): ProfilesGateFragment {
            return ProfilesGateFragment()
        }
    }
}
