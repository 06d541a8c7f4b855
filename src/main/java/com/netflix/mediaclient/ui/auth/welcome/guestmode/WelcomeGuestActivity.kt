/*
 * Hosts the guest welcome screen in Compose and reports the user's choice back to the launching
 * activity as a result. onCreate builds the view model, asks it to fetch assets and observes its
 * navigateTo events; each event sets RESULT_OK with an intent carrying a Result value, then
 * finishes. Callers build the launch intent with startActivityIntent and read the outcome with
 * getResultFromIntent. Because back presses are swallowed, the screen closes only through a view
 * model event.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.ui.theme.ThemePreview as HawkinsTheme
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.util.ActivityUtils

class WelcomeGuestActivity : NetflixActivity() {

    companion object {
        const val TAG = "WelcomeGuestActivity"
        private const val EXTRA_RESULT = "WelcomeGuestActivity.EXTRA_RESULT"
        /**
         * Each read builds a fresh Intent, so callers never share one mutable instance.
         */
        val resultIntentForSignIn: Intent
            get() = Intent().apply {
                putExtra(EXTRA_RESULT, Result.SIGN_IN)
            }

        val resultIntentForSuccessAsGuest: Intent
            get() = Intent().apply {
                putExtra(EXTRA_RESULT, Result.SUCCESS_CREATING_GUEST)
            }

        /**
         * Returns null when the extra is absent, for example on an intent not built by the two
         * properties above.
         */
        fun getResultFromIntent(intent: Intent): Result? =
            intent.getSerializableExtra(
                EXTRA_RESULT,
                Result::class.java
            )

        enum class Result {
            SUCCESS_CREATING_GUEST,
            SIGN_IN
        }

        fun startActivityIntent(activity: Activity, netflixActivityId: String): Intent =
            Intent(activity, WelcomeGuestActivity::class.java).also { intent ->
                NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivityId)
            }
    }

    private lateinit var viewModel: WelcomeGuestViewModel
    /**
     * Created on first access, which happens when setContent first composes.
     */
    private val imageRepository: ImageRepository by lazy { createImageRepository() }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        ActivityUtils.configure(this)

        // Back presses are consumed on this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })

        // The provider hands back the same view model after a configuration change, so the fetch
        // below runs again on that retained instance after, say, a rotation.
        viewModel = ViewModelProvider(
            this,
            WelcomeGuestViewModelFactory()
        ).get(WelcomeGuestViewModel::class.java)

        viewModel.fetchWelcomeGuestAssets(this)

        // Observation follows this activity's lifecycle, so an event posted while it is stopped is
        // delivered once it is active again.
        viewModel.navigateTo.observe(this) { handleEvent(this, it) }

        setContent {
            ProvideImageRepository(imageRepository) {
                HawkinsTheme { _ ->
                    Surface {
                        WelcomeGuestScreen(
                            model = viewModel,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Both branches report RESULT_OK; the caller tells them apart only by the Result extra.
     */
    private fun handleEvent(activity: Activity, event: WelcomeGuestViewModel.Event) {
        Log.d(TAG, "VM navigate event $event")
        when (event) {
            WelcomeGuestViewModel.Event.FinishWithSuccessAsGuest -> {
                Log.d(TAG, "FinishWithSuccessAsGuest")
                activity.setResult(Activity.RESULT_OK, resultIntentForSuccessAsGuest)
                activity.finish()
            }

            WelcomeGuestViewModel.Event.ShowSignIn -> {
                activity.setResult(Activity.RESULT_OK, resultIntentForSignIn)
                activity.finish()
            }
        }
    }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.WelcomeGuestActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView get() = AppView.nmLanding

    private fun createImageRepository(): ImageRepository {
        return ImageRepository.from(this)
    }
}
