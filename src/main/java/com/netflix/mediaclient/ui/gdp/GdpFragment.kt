/*
 * Shows one game's detail page and lets the user launch, install, share or leave it. The screen is
 * built in Compose from an activity-scoped GdpViewModel: onCreateView reads the game id, shared
 * metadata id and tracking info from the arguments, then starts the fetch. It then renders the
 * loading, success or error page from the view model's state. On success, discoveryCl records that
 * the launch button was shown and whether the game is installed; launchOrOpenStore records the
 * button press the same way. Callbacks from the page either launch the installed game, open the
 * store, share the game, open another game's details or go back.
 */
package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.gdp.compose.GameDetailErrorPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailLoadingPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailPage
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModel
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.util.GameDetailsUtil
import com.netflix.mediaclient.util.applyWindowInsets as configureView
import com.netflix.nfgsdk.R

import unnamed.DiscoveryRepoProvider

class GdpFragment : NetflixFragment() {

    companion object : LogTag("GdpFragment") {
        const val TAG = "GdpFragment"

        /**
         * Writes every argument under the key onCreateView reads it back with; a null
         * sharedMetadataUUID is stored as null, so getString returns null later.
         */
        fun newInstance(gameId: Int, sharedMetadataUUID: String?, trackingInfo: GameTrackingInfo?): GdpFragment {
            return GdpFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("gameId", gameId)
                    putSerializable("sharedMetadataUUID", sharedMetadataUUID)
                    // Tracking info travels in its string form and is parsed back in getTrackingInfo()
                    putSerializable("trackingInfo", "$trackingInfo")
                }
            }
        }
    }

    private val discoveryRepo: DiscoveryRepo = DiscoveryRepoProvider.getDiscoveryRepo()
    /**
     * Lazy because requireActivity throws until the fragment is attached; it is first read during
     * composition.
     */
    private val imageRepository by lazy {
        ImageRepository.from(requireActivity())
    }
    private val discoveryCl = DiscoveryClImpl()
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var viewModel: GdpViewModel

    /**
     * A game counts as installed when the package manager has a launch intent for its package;
     * returns false while the fragment has no context.
     */
    private fun isInstalled(packageName: String): Boolean {
        return context?.packageManager?.getLaunchIntentForPackage(packageName) != null
    }

    /**
     * Reports the press with the installed flag before acting, so the event matches the branch
     * taken.
     */
    private fun launchOrOpenStore(gameDetailPageData: GameDetailPageData, trackingInfo: GameTrackingInfo) {
        val packageName = gameDetailPageData.packageName
        val launchIntent = context?.packageManager?.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            discoveryCl.selectLaunchButton(trackingInfo, true)
            val intent = requireActivity().packageManager.getLaunchIntentForPackage(gameDetailPageData.packageName)
            if (intent != null) {
                // The launched game receives the source package and both shared ids as extras.
                intent.putExtra("source", gameDetailPageData.packageName)
                intent.putExtra("sharedUuid", gameDetailPageData.sharedUuid)
                intent.putExtra("sharedMetadataUuid", gameDetailPageData.sharedMetadataUUID)
                requireActivity().startActivity(intent)
                Log.d(logTag, "launching done for ${gameDetailPageData.packageName}")
            }
        } else {
            discoveryCl.selectLaunchButton(trackingInfo, false)
            val marketUrl = "https://play.google.com/store/apps/details?id=${gameDetailPageData.packageName}"
            // If no activity can handle the view intent, a short toast is shown instead; the log
            // at the end runs in either case.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                requireActivity().startActivity(intent)
            } else {
                Log.e(logTag, "Unable to open browser")
                Toast.makeText(
                    requireContext(),
                    R.string.browser_unavailable,
                    Toast.LENGTH_SHORT
                ).show()
            }
            Log.d(logTag, "launching play store for ${gameDetailPageData.packageName}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The -1 applies only when arguments are null; a bundle without the key gives 0 from
        // getInt.
        val gameId = arguments?.getInt("gameId") ?: -1
        val sharedMetadataUUID = arguments?.getString("sharedMetadataUUID")
        // Falls back to a tracking record with zero and empty fields, so analytics calls never get
        // null.
        val trackingInfo = getTrackingInfo() ?: GameTrackingInfo(0, "", "", 0, 0, null, null)
        // Scoped to the activity, so the factory and its gameId are used only when no GdpViewModel
        // exists yet in that activity; later views reuse the existing instance.
        viewModel = ViewModelProvider(
            requireActivity(),
            GdpViewModelFactory(discoveryRepo, gameId, sharedMetadataUUID)
        )[GdpViewModel::class.java]
        // Runs on every view creation, including after the back stack restores the view; the page
        // reflects whatever state this leaves.
        viewModel.fetchGame()
        return ComposeView(requireContext()).apply {
            configureView(this, true, true, true, true, false, false, false)
            // Keeps the composition alive until the fragment's view lifecycle is destroyed, not
            // just until the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProvideImageRepository(imageRepository) {
                    // Collects only while the view lifecycle is at least started.
                    val state = viewModel.state.collectAsStateWithLifecycle()
                    when (state.value) {
                        Async.Uninitialized, is Async.Loading -> {
                            GameDetailLoadingPage()
                        }

                        is Async.Success -> {
                            // Keyed on the state value, so the present event fires once per new
                            // Success value rather than on every recomposition.
                            LaunchedEffect(key1 = state.value) {
                                val gameDetailPageData = state.value.invoke()!!
                                discoveryCl.presentLaunchButton(
                                    trackingInfo,
                                    isInstalled(gameDetailPageData.packageName)
                                )
                            }
                            // The explicit cast is needed because state.value is a property read
                            // that Kotlin cannot smart-cast.
                            val gameDetailPageData = (state.value as Async.Success).invoke()

                            GameDetailPage(
                                id = gameDetailPageData.portraitBillboardImageUrl,
                                title = gameDetailPageData.landscapeBillboardImageUrl,
                                synopsis = gameDetailPageData.appIconImageUrl,
                                artwork = gameDetailPageData.gameName,
                                backgroundImageUrl = gameDetailPageData.moreGameDetails.genre,
                                inMyList = isInstalled(gameDetailPageData.packageName),
                                onPlay = { launchOrOpenStore(gameDetailPageData, trackingInfo) },
                                onAddToMyList = { shareGame(gameDetailPageData) },
                                category = gameDetailPageData.synopsis,
                                ageRating = gameDetailPageData.supplementalMessage,
                                starRatings = gameDetailPageData.moreGameDetails.modes,
                                orientation = gameDetailPageData.orientation,
                                screenshots = gameDetailPageData.mediaList,
                                similarGames = gameDetailPageData.relatedGames,
                                onSimilarGameClick = {
                                    onSimilarGameClick(trackingInfo, it)
                                },
                                trailerVideoUrl = gameDetailPageData.subGameName,
                                viewingRestriction = gameDetailPageData.advisory,
                                playbackPosition = gameDetailPageData.certificationDescription,
                                moreGameDetailsData = gameDetailPageData.moreGameDetails,
                                onEndOfPage = {
                                    navigateBack()
                                }
                            )
                        }
                        is Async.Fail -> {
                            GameDetailErrorPage()
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exception from parsing is swallowed and yields null; onCreateView then substitutes the
     * default record.
     */
    private fun getTrackingInfo(): GameTrackingInfo? {
        return arguments?.getString("trackingInfo")?.let {
            try {
                GameTrackingInfo.fromJson(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * finish only schedules the activity's teardown, so the view's context is still usable to open
     * the next game's details, which receive the same tracking info.
     */
    private fun ComposeView.onSimilarGameClick(trackingInfo: GameTrackingInfo, it: SimilarGame) {
        requireActivity().finish()
        GameDetailsUtil.openGameDetails(
            context,
            it.id,
            it.sharedMetadataUUID,
            trackingInfo
        )
    }

    /**
     * Goes through the dispatcher so any registered back callbacks run before the default back
     * behaviour.
     */
    private fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The share text is built from the package name and shared metadata id; the chooser title is
     * the package name.
     */
    private fun shareGame(gameDetailPageData: GameDetailPageData) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, gameDetailPageData.gameName)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            GameDetailsUtil.buildShareText(
                gameDetailPageData.packageName,
                gameDetailPageData.sharedMetadataUUID
            )
        )
        shareIntent.type = "text/plain"
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        startActivity(Intent.createChooser(shareIntent, gameDetailPageData.packageName))
    }

}
