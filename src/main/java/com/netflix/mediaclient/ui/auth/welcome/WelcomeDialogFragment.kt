/*
 * Shows the pre-sign-in welcome dialog and picks one of three Compose screens. It shows the
 * registration screen when the auth view model enables registration, a full-screen kids screen
 * when kids mode is on, and a plain welcome dialog otherwise. The activity-scoped SdkAuthViewModel
 * handles login, trial and privacy; each button logs an event and then delegates to it. Kids mode
 * shapes the style in onCreate, the window in onCreateDialog and the width in onViewCreated.
 * onViewCreated reads enableRegistration, which onCreateView sets earlier in the lifecycle.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeLogger
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeLoggerImpl
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeUi
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModel
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.kids.KidsConfig
import com.netflix.mediaclient.ui.kids.KidsConfigImpl
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.internal.qoe.api.QoeManager as QoeAgent
import com.netflix.ui.theme.ThemePreview as NetflixThemeFromColor
import unnamed.WelcomeDialog

class WelcomeDialogFragment : NetflixDialogFragment() {
    /**
     * Lazy because requireContext only works once the fragment is attached; isKidsSdk is then read
     * once and cached for the fragment's lifetime.
     */
    private val kidsConfig: KidsConfig by lazy { KidsConfigImpl(requireContext()) }
    private val isKidsSdk: Boolean by lazy { kidsConfig.isKidsModeEnabled() }
    /**
     * Stays false until onCreateView copies it from the view model; both the Compose content and
     * onViewCreated branch on it.
     */
    private var enableRegistration: Boolean = false

    companion object {
        const val TAG = "WelcomeDialogFragment_TAG"
    }
    /**
     * Lazy for the same reason as kidsConfig, since requireActivity throws before attachment.
     */
    private val imageRepository by lazy {
        ImageRepository.from(requireActivity())
    }
    /**
     * Assigned in onCreateView from the activity's ViewModelStore, so it is the same instance
     * anything else gets from that activity.
     */
    private lateinit var sdkAuthViewModel: SdkAuthViewModel
    /**
     * Only assigned when isKidsSdk is true; reading it otherwise throws
     * UninitializedPropertyAccessException, so only the kids branch touches it.
     */
    private lateinit var kidsWelcomeViewModel: KidsWelcomeViewModel
    private val kidsWelcomeLogger: KidsWelcomeLogger by lazy { KidsWelcomeLoggerImpl(Logger) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits here rather than in
        // onCreateDialog.
        if (isKidsSdk) { // Conditionally set style
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets the Compose content supply its own shape and
        // backdrop.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // In kids mode the window fills the screen edge to edge, which is why onViewCreated leaves
        // its width alone.
        if (isKidsSdk) {
            // Set dialog to cover the entire screen
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Let the content draw behind the system bars
            dialog.window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
            // Set the background to transparent
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Fetched on every view creation, but the activity scope keeps the same view model across
        // recreations of this fragment.
        sdkAuthViewModel = ViewModelProvider(requireActivity(), SdkAuthViewModelFactory(requireActivity())).get()
        enableRegistration = sdkAuthViewModel.enableRegistration
        if(isKidsSdk) {
            kidsWelcomeViewModel = ViewModelProvider(requireActivity(), KidsWelcomeViewModelFactory(requireActivity())).get()
        }
        if (isKidsSdk) {
            kidsWelcomeLogger.onDialogShown(activity as NetflixActivity)
        } else {
            // Safe calls skip registering the navigation level when the manager or its navigation
            // is null.
            QoeAgent.manager?.navigation?.addNavigationLevel(
                activity as NetflixActivity,
                AppView.nmLanding
            )
        }

        // Local functions capture the view model so the Compose lambdas below can share them;
        // sign-in starts and at once ends a Navigate session to record the tap, then logs in and
        // closes the dialog.
        fun handleSignIn() {
            val endedSession = Logger.startSession(
                Navigate(
                    AppView.signInButton,
                    AppView.nmLanding,
                    null,
                    null
                )
            )
            Logger.endSession(endedSession)
            sdkAuthViewModel.handleLogin()
            dismiss()
        }

        // Same as sign-in, except that it starts the trial flow through handleTrial.
        fun handleStart() {
            val endedSession = Logger.startSession(
                Navigate(
                    AppView.getStartedButton,
                    AppView.nmLanding,
                    null,
                    null
                )
            )
            Logger.endSession(endedSession)
            sdkAuthViewModel.handleTrial()
            dismiss()
        }

        // Privacy logs a Selected event and does not dismiss, so the dialog stays up behind the
        // policy.
        fun handlePrivacy() {
            Logger.logEvent(
                Selected(
                    AppView.privacyPolicy,
                    AppView.nmLanding, CommandValue.SelectCommand, null
                )
            )
            sdkAuthViewModel.handlePrivacy(null)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                ProvideImageRepository(
                    repository = imageRepository
                ) {
                    NetflixThemeFromColor(
                        darkTheme = true
                    ) {
                        // Registration is checked first, so a kids-mode user with registration
                        // enabled sees the registration screen.
                        if(enableRegistration) {
                            KrakenWelcomeLoginScreen(
                                onRegisterClick = { handleStart() },
                                onSignInClick = { handleSignIn() },
                                onPrivacyClick = { handlePrivacy() }
                            )
                        } else if (isKidsSdk) {
                            val state = kidsWelcomeViewModel.kidsImageData.collectAsState()
                            // Only Success yields data; Fail, Uninitialized and Loading give null,
                            // and then KidsWelcomeUi gets a null imageUrl next to fallbackUrl.
                            val imageUrlData = when(val invoke = state.value ) {
                                is Async.Fail,
                                Async.Uninitialized,
                                is Async.Loading -> null
                                is Async.Success -> invoke.invoke()
                            }

                            // The kids Next button logs, logs in and dismisses; onLoadResult
                            // reports whether the image loaded, with tracking info when data
                            // arrived.
                            KidsWelcomeUi(
                                onNextClick = {
                                    kidsWelcomeLogger.onNextButtonClick(activity as NetflixActivity)
                                    sdkAuthViewModel.handleLogin()
                                    dismiss()
                                },
                                onPrivacyClick = {
                                    kidsWelcomeLogger.onPrivacyClick()
                                    sdkAuthViewModel.handlePrivacy(null)
                                },
                                imageUrl = imageUrlData?.imageUrl,
                                fallbackUrl = kidsWelcomeViewModel.getDefaultBillboardUrl(),
                                onLoadResult = { success -> kidsWelcomeLogger.onServerImageLoad(success, imageUrlData?.trackingInfo) }
                            )
                        } else  {
                            // In the default dialog, Next goes straight to sign-in.
                            WelcomeDialog(
                                onNextClick = { handleSignIn() },
                                onPrivacyClick = { handlePrivacy() }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration and default both pass 95 percent with different caps (840 against 360);
        // kids mode keeps the full-screen layout from onCreateDialog.
        if (enableRegistration) {
            val max = 840
            setWidthPercent(this, percentage = 95, maxWidthDp = max)
        } else if (isKidsSdk) {
            // do nothing
        } else {
            val maxWidth = 360
            setWidthPercent(this, percentage = 95, maxWidthDp = maxWidth)
        }
    }
}
