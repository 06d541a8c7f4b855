/*
 * Shows the not-eligible screen as its own activity and turns both the OK button and the back
 * press into a finished activity with RESULT_OK. Callers build the launch intent through
 * startActivityIntent, which stores a full-screen flag and a generated session key. onCreate reads
 * that flag back, registers the back handler, and sets Compose content that passes the two click
 * lambdas down to SignUpInfoScreen. Help opens an external link activity and does not finish this
 * one.
 */
package com.netflix.mediaclient.ui.sign_up

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.WindowUtils.setupImmersive as enterFullScreen
import com.netflix.ui.theme.ThemePreview as HawkinsTheme

/**
 * Tells the user that they are not eligible and offers a link to the help page.
 */
class SignUpInfoActivity : SdkBaseActivity() {
    /**
     * Created on first use, which happens inside setContent during onCreate; it lives on the
     * activity, so recompositions reuse the same instance.
     */
    private val imageRepository: ImageRepository by lazy { ImageRepository.from(this) }

    // Logs the confirmation and ends the flow with RESULT_OK.
    private val onOkClick: () -> Unit = {
        val navigate = Navigate(AppView.okButton, AppView.signUpOrCheckAccount, null, null)
        Logger.endSession(Logger.startSession(navigate))
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Starts a separate activity for the help page with a fresh session key generated from
     * "openHelp"; finish is not called here, so this screen stays underneath it.
     */
    private val onHelpClick: () -> Unit = {
        ExternalLinkActivity.startActivity(
            this,
            "https://www.help.example/help?appsource=android",
            null,
            AppView.help,
            NetflixActivitySessionKeyGenerator.generate("openHelp"),
        )
    }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.SignUpInfoActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the extra written by startActivityIntent; an intent that lacks it gives false, so
        // the activity stays out of immersive mode.
        if (intent.isFullScreen()) {
            enterFullScreen(this)
        }
        // Back press ends the flow with the same RESULT_OK as the OK button but logs no Navigate
        // session. Passing this as the lifecycle owner ties the callback to the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            },
        )

        setContent {
            ProvideImageRepository(imageRepository) {
                HawkinsTheme {
                    // A transparent surface leaves the rounded card drawn by SignUpInfoScreen as
                    // the only filled area.
                    Surface(color = Color.Transparent) {
                        SignUpInfoScreen(onOkClick, onHelpClick)
                    }
                }
            }
        }
    }

    override val uiScreen: AppView
        get() = AppView.signUpOrCheckAccount

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    companion object {
        private const val EXTRA_FULL_SCREEN = "extra_full_screen"

        /**
         * When context is not an Activity, pass newTask = true, because Android needs
         * FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
         */
        fun startActivity(
            context: Context,
            fullScreen: Boolean = false,
            newTask: Boolean = false,
            netflixActivitySessionKey: String,
        ) {
            context.startActivity(
                startActivityIntent(context, fullScreen, newTask, netflixActivitySessionKey),
            )
        }

        fun startActivityIntent(
            context: Context,
            fullScreen: Boolean = false,
            newTask: Boolean = false,
            netflixActivitySessionKey: String,
        ): Intent =
            Intent(context, SignUpInfoActivity::class.java).apply {
                if (newTask) {
                    // This assigns flags instead of or-ing them, so NEW_TASK is the only flag the
                    // intent carries.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // The intent stores a key generated from the caller's string, not the caller's
                // string itself.
                NetflixActivity.addNetflixActivitySessionKey(
                    this,
                    NetflixActivitySessionKeyGenerator.generate(
                        netflixActivitySessionKey,
                    ),
                )
                putExtra(EXTRA_FULL_SCREEN, fullScreen)
            }

        /**
         * Kept private in the companion so the extra name is used only here and in
         * startActivityIntent.
         */
        private fun Intent.isFullScreen() = getBooleanExtra(EXTRA_FULL_SCREEN, false)
    }
}
