/*
 * Runs the account transfer flow as a Compose screen backed by AccountTransferViewModel, and turns
 * the view model's Close event into an activity result. onCreate routes back presses to the view
 * model, obtains the view model, observes its navigateTo events and sets the content. onStart asks
 * the view model to fetch user data. A Close event stores an intent carrying a Result value and
 * finishes the activity. Callers build the launch intent with startActivityIntent and read the
 * outcome with getResultFromIntent.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.AccountTransferScreen
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.ui.theme.ThemePreview as ThemeProvider

/**
 * Hosts the account transfer screen and reports the outcome as a
 * [Companion.Result] in the result intent.
 */
class AccountTransferActivity : NetflixActivity() {

    private lateinit var viewModel: AccountTransferViewModel

    /**
     * Created on first access, which happens while setContent composes the screen, once the
     * activity can serve as its context.
     */
    private val imageRepository: ImageRepository by lazy { createImageRepository() }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() {
            return NetflixActivityStateManager.NetflixActivityName.AccountTransferActivity
        }

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = AppView.gameProgressTransfer

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContent. The screen then pads itself by the system
        // bar insets so its content is not drawn under the bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        ActivityUtils.configure(this)

        // The callback reads viewModel only when back is pressed, after onCreate has assigned it
        // below. The press goes to the view model as a NavigationBack event instead of closing the
        // activity directly.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.uiEventHandler.onUiEvent(BaseUiEvent.NavigationBack)
            }
        })

        // ViewModelProvider returns the instance already held for this activity scope, so the
        // factory builds a new view model only when none exists yet.
        viewModel = ViewModelProvider(
            this, AccountTransferViewModelFactory()
        ).get(AccountTransferViewModel::class.java)

        viewModel.navigateTo.observe(this) { handleViewModelEvent(it) }
        setContent {
            ProvideImageRepository(imageRepository) {
                ThemeProvider {
                    Surface {
                        NetflixContainerWithSDKBackground {
                            AccountTransferScreen(
                                model = viewModel,
                                modifier = Modifier.fillMaxSize()
                                    .windowInsetsPadding(WindowInsets.systemBars)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, not just once per creation.
        viewModel.fetchUserData(this)
    }

    private fun createImageRepository(): ImageRepository {
        return ImageRepository.from(this)
    }

    private fun handleViewModelEvent(event: AccountTransferViewModel.Event) {
        Log.d(TAG, "VM navigate event $event")
        when (event) {
            is AccountTransferViewModel.Event.Close -> {
                if (event.success) {
                    // Both outcomes report RESULT_OK, so the caller can tell them apart only by
                    // the Result extra.
                    setResult(RESULT_OK, resultIntentForComplete)
                } else {
                    setResult(RESULT_OK, resultIntentForCancel)
                }

                finish()
            }
        }
    }

    companion object {

        const val TAG = "AccountTransferActivity"

        private const val EXTRA_RESULT = "AccountTransferActivity.EXTRA_RESULT"

        fun startActivityIntent(activity: Activity, netflixActivityId: String): Intent {
            return Intent(activity, AccountTransferActivity::class.java)
                .also { it.addNetflixActivitySessionKey(netflixActivityId) }
        }

        /**
         * Returns null when the intent has no EXTRA_RESULT entry.
         */
        fun Intent.getResultFromIntent(): Result? {
            return this.getSerializableExtra(
                EXTRA_RESULT,
                Result::class.java
            )
        }

        /**
         * Each access builds a new Intent. The enum value is stored as a Serializable extra, which
         * getResultFromIntent reads back.
         */
        val resultIntentForCancel: Intent
            get() {
                return Intent().also {
                    it.putExtra(EXTRA_RESULT, Result.TRANSFER_CANCEL)
                }
            }

        val resultIntentForComplete: Intent
            get() {
                return Intent().also {
                    it.putExtra(EXTRA_RESULT, Result.TRANSFER_COMPLETE)
                }
            }

        enum class Result {
            TRANSFER_CANCEL,
            TRANSFER_COMPLETE
        }

    }

}
