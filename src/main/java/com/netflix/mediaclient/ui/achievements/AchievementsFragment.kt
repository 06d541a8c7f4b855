/*
 * Shows the player's achievements. A view model scoped to the host activity and built from a repo
 * publishes a loading event, an unlocked/total count and three streams of list state. The fragment
 * observes each stream with its view lifecycle and sends each state to the Epoxy controller of the
 * matching list. The list views, titles and offline banner are nullable bindings, so each is wired
 * only when the inflated layout contains it. The view model must be assigned before any observer
 * is registered. A fetch runs only on a fresh creation, while network status reaches the view
 * model once at creation and again on each outside call to onNetworkChange.
 */
package com.netflix.mediaclient.ui.achievements

import android.icu.text.MessageFormat
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.repo.AchievementsRepoProvider
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.PaddingAndMargins as ViewSpacing
import com.netflix.mediaclient.util.applyWindowInsets
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AchievementsFragmentBinding as AchievementsBinding

class AchievementsFragment : NetflixFragment() {
    /**
     * Reads the integer resource as a float with references resolved. Being lazy, it first touches
     * resources only when an offline state reaches updateVisibility, so the fragment is attached
     * by then.
     */
    private val offlineOpacity: Float by lazy {
        val typedValue = TypedValue()
        resources.getValue(R.integer.achievement_card_offline_opacity, typedValue, true)
        typedValue.float
    }
    private lateinit var viewModel: AchievementsViewModel
    private lateinit var binding: AchievementsBinding
    /**
     * A new repo is created for each fragment instance. ViewModelProvider hands back the
     * activity's existing view model when there is one, so the factory only uses the repo on the
     * first creation.
     */
    private val repo: AchievementsRepo = AchievementsRepoProvider.create()
    private var loadingView: ProgressBar? = null
    /**
     * These ids go to the all and unlocked controllers only. The locked controller is built
     * without them.
     */
    private var recentIds: Set<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // newInstance always sets a bundle, but the list stored in it may be null. In that case
        // recentIds stays null.
        recentIds = getRecentAchievementIds(arguments!!)?.toHashSet()
        binding = AchievementsBinding.inflate(inflater, container)
        loadingView = binding.root.findViewById(R.id.loading_view)

        // The view model is scoped to the activity, so its data outlives this fragment's view and
        // is shared with anything else using the same activity scope.
        activity?.let { hostActivity ->
            viewModel =
                ViewModelProvider(hostActivity, AchievementsViewModelFactory(repo))[AchievementsViewModel::class.java]
        }

        binding.backButton.setOnClickListener { onBackClicked() }


        // This is the only observer of navigateTo, and it drives the dimming and spinner in
        // showLoadingState.
        viewModel.navigateTo.observe(
            viewLifecycleOwner,
        ) {
            showLoadingState(it)
        }

        viewModel.achievementCount.observe(
            viewLifecycleOwner,
        ) {
            showCount(count = it)
        }

        // The all list gets the recent ids and a controller flag of true, plus the glow decoration
        // the locked list lacks.
        binding.allAchievementsRecyclerView?.let { allList ->
            val controller = AchievementsEpoxyController(requireContext(), recentIds, true)
            allList.adapter = controller.adapter
            allList.addItemDecoration(GlowShadowItemDecoration(requireContext()))

            binding.sublistTitlesContainer?.let { container ->
                SublistTitlesController(container, controller).attach(allList)
            }

            viewModel.allAchievements.observe(viewLifecycleOwner) { state ->
                bindAllList(controller, allList, state)
            }
        }

        // A second observer on the same stream drives only the banner. The list observer above
        // stays separate, so either view can be absent from the layout.
        binding.offlineGroup?.let { banner ->
            viewModel.allAchievements.observe(viewLifecycleOwner) { state ->
                bindOfflineBanner(banner, state)
            }
        }

        binding.listTitleUnlocked?.let {
            it.textView.let { titleText ->
                titleText.text = getString(R.string.achievement_list_title_unlocked)
                titleText.contentDescription = getString(R.string.achievement_list_title_unlocked_a11y)
            }
        }

        binding.listTitleLocked?.let {
            it.textView.let { titleText ->
                titleText.text = getString(R.string.achievement_list_title_locked)
                titleText.contentDescription = getString(R.string.achievement_list_title_locked_a11y)
            }
        }

        // The unlocked and locked lists scroll horizontally, while the all list keeps whatever
        // layout manager the layout supplies.
        binding.unlockedAchievementsRecyclerView?.let { allList ->
            allList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val controller = AchievementsEpoxyController(requireContext(), recentIds)
            allList.adapter = controller.adapter
            allList.addItemDecoration(GlowShadowItemDecoration(requireContext()))

            viewModel.unlockedAchievements.observe(
                viewLifecycleOwner,
            ) { state ->
                bindUnlockedList(controller, allList, state)
            }
        }

        binding.lockedAchievementsRecyclerView?.let { allList ->
            allList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val controller = AchievementsEpoxyController(requireContext())
            allList.adapter = controller.adapter

            viewModel.lockedAchievements.observe(
                viewLifecycleOwner,
            ) { state ->
                bindLockedList(controller, allList, state)
            }
        }

        // After recreation the activity-scoped view model still holds its data. LiveData
        // redelivers the latest value to the new observers, so no second fetch is made.
        if (savedInstanceState == null) {
            viewModel.fetchAchievements()
        }
        // Sends offline = true when the activity lacks the required network capabilities.
        onNetworkChange()


        val root = binding.scrollView
        // The lambda reads the scroll view's current padding and margins through readSpacing each
        // time it runs.
        applyWindowInsets(
            root,
            true,
            true,
            true,
            true,
            false,
            false,
            false,
        ) { readSpacing(root) }
        return binding.root
    }

    // Padding and margins of the view; margins count as 0 when its layout params have none.
    private fun readSpacing(view: NestedScrollView): ViewSpacing {
        val layoutParams = view.layoutParams
        val paddingTop = view.paddingTop
        val paddingBottom = view.paddingBottom
        val paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight
        // Layout params that carry no margins cast to null, so every margin below falls back to 0.
        val margins = layoutParams!! as? ViewGroup.MarginLayoutParams
        return ViewSpacing(
            paddingTop,
            paddingBottom,
            paddingLeft,
            paddingRight,
            margins?.topMargin ?: 0,
            margins?.bottomMargin ?: 0,
            margins?.leftMargin ?: 0,
            margins?.rightMargin ?: 0,
        )
    }

    /**
     * With a total of 0 the count is hidden. For example, unlocked 3 and total 10 fill the named
     * {unlocked} and {total} arguments of the ICU patterns for both the text and its accessibility
     * description.
     */
    private fun showCount(count: AchievementCount) {
        with(binding.achievementCount) {
            if (count.total > 0) {
                visibility = View.VISIBLE
                text = MessageFormat.format(
                    getString(R.string.achievement_count_unlock_over_total),
                    mapOf("unlocked" to count.unlocked, "total" to count.total),
                )
                contentDescription = MessageFormat.format(
                    getString(R.string.achievement_count_unlock_over_total_a11y),
                    mapOf("unlocked" to count.unlocked, "total" to count.total),
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun onBackClicked() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Loading dims every present list and the sublist titles to 0.4 alpha and disables them.
     * Loaded restores 1.0. Any other event leaves the views as they are.
     */
    private fun showLoadingState(event: AchievementsViewModel.Event) {
        if (event == AchievementsViewModel.Event.Loading) {
            binding.allAchievementsRecyclerView?.alpha = 0.4f
            binding.allAchievementsRecyclerView?.isEnabled = false
            binding.unlockedAchievementsRecyclerView?.alpha = 0.4f
            binding.unlockedAchievementsRecyclerView?.isEnabled = false
            binding.lockedAchievementsRecyclerView?.alpha = 0.4f
            binding.lockedAchievementsRecyclerView?.isEnabled = false
            binding.sublistTitlesContainer?.alpha = 0.4f
            binding.sublistTitlesContainer?.isEnabled = false
            loadingView?.visibility = View.VISIBLE
        } else if (event == AchievementsViewModel.Event.Loaded) {
            binding.allAchievementsRecyclerView?.alpha = 1f
            binding.allAchievementsRecyclerView?.isEnabled = true
            binding.unlockedAchievementsRecyclerView?.alpha = 1f
            binding.unlockedAchievementsRecyclerView?.isEnabled = true
            binding.lockedAchievementsRecyclerView?.alpha = 1f
            binding.lockedAchievementsRecyclerView?.isEnabled = true
            binding.sublistTitlesContainer?.alpha = 1f
            binding.sublistTitlesContainer?.isEnabled = true
            loadingView?.visibility = View.GONE
        }
    }

    /**
     * This is public so the host can report connectivity changes. It needs an attached activity,
     * because requireActivity throws otherwise.
     */
    fun onNetworkChange() {
        viewModel.handleNetworkChange(!ConnectivityUtils.hasRequiredCapabilities(requireActivity()))
    }

    private fun bindLockedList(
        controller: AchievementsEpoxyController,
        allList: EpoxyRecyclerView,
        state: AchievementsState,
    ) {
        controller.setData(state)
        updateVisibility(state, allList, binding.listTitleLocked?.textView)
    }

    /**
     * For the all list, the sublist titles container plays the header role, so it hides along with
     * the list when there is nothing to show.
     */
    private fun bindAllList(
        controller: AchievementsEpoxyController,
        allList: EpoxyRecyclerView,
        state: AchievementsState,
    ) {
        controller.setData(state)
        updateVisibility(state, allList, binding.sublistTitlesContainer)
    }

    /**
     * The banner follows only the offline flag and ignores whether the list is empty.
     */
    private fun bindOfflineBanner(banner: LinearLayout, state: AchievementsState) {
        banner.visibility = if (state.offline) View.VISIBLE else View.GONE
    }

    private fun bindUnlockedList(
        controller: AchievementsEpoxyController,
        allList: EpoxyRecyclerView,
        state: AchievementsState,
    ) {
        controller.setData(state)
        updateVisibility(state, allList, binding.listTitleUnlocked?.textView)
    }

    /**
     * lockedTitle receives whichever header belongs to the list, not only the locked one. An empty
     * state hides both header and list. Offline dims only the header: offline with 5 achievements
     * leaves both visible, with the header at offlineOpacity and the list alpha untouched.
     */
    private fun updateVisibility(
        state: AchievementsState,
        allList: RecyclerView?,
        lockedTitle: View?,
    ) {
        lockedTitle?.visibility =
            if (state.achievements.isEmpty()) View.GONE else View.VISIBLE
        lockedTitle?.alpha = if (state.offline) offlineOpacity else 1.0f

        allList?.visibility =
            if (state.achievements.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object : LogTag("AchievementsFragment") {
        const val TAG = "AchievementsFragment"
        /**
         * The key becomes "AchievementsFragment_ARG_KEY_RECENT_ACHIEVEMENT_IDS", which
         * getRecentAchievementIds and newInstance share.
         */
        private const val ARG_KEY_RECENT_ACHIEVEMENT_IDS = TAG + "_" + "ARG_KEY_RECENT_ACHIEVEMENT_IDS"
        private fun getRecentAchievementIds(args: Bundle): ArrayList<String>? =
            args.getStringArrayList(ARG_KEY_RECENT_ACHIEVEMENT_IDS)

        /**
         * A null list is stored as null under the key and reads back as null, so the fragment then
         * shows no recent ids.
         */
        fun newInstance(recentAchievementIds: java.util.ArrayList<String>? = null) = AchievementsFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(ARG_KEY_RECENT_ACHIEVEMENT_IDS, recentAchievementIds)
            }
        }
    }
}
