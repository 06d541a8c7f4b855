/*
 * Runs the sign-in flow. onCreate gets the view model, collects its navigation events while the
 * activity is at least started, and on a fresh start passes the intent's extras to
 * populateAuthFlowStatus to choose the first step. Each event turns into a dialog fragment,
 * another activity, an error dialog or finish(). Results from the welcome-guest and
 * account-transfer activities come back through the two registered launchers, and those from the
 * profile gate and handle creation through onActivityResult. Each result either hands control back
 * to the view model, opens the profile gate or ends this activity. The companion's start methods
 * write the extras that onCreate reads.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferActivity
import com.netflix.mediaclient.ui.auth.login.LoginFragment
import com.netflix.mediaclient.ui.auth.register.AccountFoundDialogFragment
import com.netflix.mediaclient.ui.auth.register.ConfirmTrialDialogFragment
import com.netflix.mediaclient.ui.auth.register.RegisterFragment
import com.netflix.mediaclient.ui.auth.register.TrialOverDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.guestmode.WelcomeGuestActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.sign_up.SignUpInfoActivity
import com.netflix.nfgsdk.R
import kotlinx.coroutines.launch

/**
 * The sign-in screens: shows the screen of each destination that [SdkAuthViewModel]
 * navigates to (welcome, login, registration, account found, trial dialogs, profile gate, handle
 * creation, a web page) and finishes when the flow ends. Its start methods pick the first
 * destination.
 */
class SdkAuthActivity : SdkBaseActivity() {

    /**
     * Set first thing in onCreate; the launcher callbacks and event handling read it, and they
     * only run after that.
     */
    private lateinit var viewModel: SdkAuthViewModel

    override val uiScreen: AppView
        get() = AppView.login

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    /**
     * Reported as the normal end of the UI flow, whatever path closed this screen.
     */
    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the activity reaches STARTED. A result with no data, or any result other than
     * SIGN_IN, ends this activity; SIGN_IN hands back to the view model's login.
     */
    private val welcomeGuest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.data?.let { WelcomeGuestActivity.getResultFromIntent(it) }) {
            WelcomeGuestActivity.Companion.Result.SIGN_IN -> viewModel.handleLoginFromWelcomeGuest()
            else -> finish()
        }
    }

    /**
     * The profile gate follows account transfer whatever result the transfer returns.
     */
    private val accountTransfer = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        startProfilesGate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory receives this activity; ViewModelProvider returns the same instance after a
        // configuration change, so the flow's state outlives recreation.
        viewModel = ViewModelProvider(this, SdkAuthViewModelFactory(this))[SdkAuthViewModel::class.java]
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on the next
            // start, so events are not handled and no dialogs are shown while the activity is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigateTo.collect { handleEvent(it) }
            }
        }
        // Only on a fresh start; after recreation the view model and any restored dialogs already
        // carry the flow, so the start-up extras are not passed in again.
        if (savedInstanceState == null) {
            // Boolean extras read false when absent. The upsell sources are serializable enums,
            // and the as? cast gives null when the extra is absent or of another type.
            viewModel.populateAuthFlowStatus(
                this,
                intent.getBooleanExtra(EXTRA_PROFILE_GATE, false),
                intent.getSerializableExtra(EXTRA_UPSELL_SIGN_IN) as? UpsellSourceType,
                intent.getSerializableExtra(EXTRA_UPSELL_SIGN_UP) as? UpsellSourceType,
                intent.getBooleanExtra(EXTRA_UPSELL_REGISTER, false),
                intent.getBooleanExtra(EXTRA_CONFIRM_TRIAL, false),
            )
        }
    }

    /**
     * Only the profile gate and handle creation come back through request codes here; their
     * return, with any result code, ends this activity.
     */
    @Deprecated("The profile gate and the handle creation report back here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ProfilesGateActivity.REQUEST_CODE || requestCode == IdentityActivity.REQUEST_CODE) {
            finish()
        }
    }

    /**
     * For a server error with a choice, the dismiss label falls back to OK, and the second action
     * runs the view model's handleLogin.
     */
    private fun handleEvent(event: SdkAuthViewModel.Event) {
        when (event) {
            is SdkAuthViewModel.Event.NavigateTo -> navigateTo(event.destination)
            // Ends the activity; the result reported is the EndUiFlow set above.
            SdkAuthViewModel.Event.FinishWithSuccess -> finish()
            SdkAuthViewModel.Event.ShowLoading -> Unit
            is SdkAuthViewModel.Event.ShowPinDialog -> startProfilesGate()
            // The registration screen shows its own errors inline.
            is SdkAuthViewModel.Event.ShowError -> if (event.destination !is SdkAuthViewModel.AuthFlow.REGISTER) {
                displayServiceAgentDialog(event.status.message, null, true)
            }
            is SdkAuthViewModel.Event.ShowServerError ->
                displayServiceAgentDialog(event.title, event.message, null, true)
            is SdkAuthViewModel.Event.ShowServerErrorWithChoice -> displayServiceAgentDialog(
                event.title,
                event.message,
                event.dismissAction ?: getString(R.string.label_ok),
                null,
                event.secondaryAction,
                Runnable { viewModel.handleLogin() },
                true,
            )
        }
    }

    private fun navigateTo(destination: SdkAuthViewModel.AuthFlow) {
        when (destination) {
            // In guest mode the welcome is a separate activity whose result returns through
            // welcomeGuest; otherwise it is a dialog over this activity.
            SdkAuthViewModel.AuthFlow.WELCOME -> if (viewModel.isGuestModeEnabled) {
                welcomeGuest.launch(WelcomeGuestActivity.startActivityIntent(this, sessionKey("welcomeGuest")))
            } else {
                show(WelcomeDialogFragment(), WelcomeDialogFragment.TAG)
            }
            is SdkAuthViewModel.AuthFlow.LOGIN -> show(LoginFragment.newInstance(destination.loginBackPressFlow), LoginFragment.TAG)
            is SdkAuthViewModel.AuthFlow.REGISTER -> show(RegisterFragment.newInstance(destination.registerBackPressFlow), RegisterFragment.TAG)
            is SdkAuthViewModel.AuthFlow.SIGN_UP -> {
                // Sign-up continues in its own activity, so this one finishes right after starting
                // it.
                SignUpInfoActivity.startActivity(this, netflixActivitySessionKey = sessionKey("signUpInfo"))
                finish()
            }
            is SdkAuthViewModel.AuthFlow.WEB_BROWSER -> destination.url?.let {
                // Reached only with a non-null URL; a null URL navigates nowhere.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
            // When a result comes back with IdentityActivity.REQUEST_CODE, onActivityResult ends
            // this activity.
            SdkAuthViewModel.AuthFlow.HANDLE_CREATION ->
                IdentityActivity.startIdentityCreationActivity(this, true, uiScreen, sessionKey("handleCreation"))
            SdkAuthViewModel.AuthFlow.END_TRIAL -> show(TrialOverDialogFragment(), TrialOverDialogFragment.TAG)
            SdkAuthViewModel.AuthFlow.ACCOUNT_FOUND -> show(AccountFoundDialogFragment(), AccountFoundDialogFragment.TAG)
            SdkAuthViewModel.AuthFlow.CONFIRM_TRIAL -> show(ConfirmTrialDialogFragment(), ConfirmTrialDialogFragment.TAG)
            // When the view model asks for account transfer, that screen comes first and its
            // callback opens the gate; otherwise the gate opens directly.
            SdkAuthViewModel.AuthFlow.PROFILES_GATE -> if (viewModel.shouldShowAccountTransfer()) {
                accountTransfer.launch(AccountTransferActivity.startActivityIntent(this, sessionKey("accountTransfer")))
            } else {
                startProfilesGate()
            }
        }
    }

    /**
     * Skips the dialog when one with the same tag is already attached, so a repeated event or a
     * dialog restored after recreation does not stack a second copy.
     */
    private fun show(dialog: DialogFragment, tag: String) {
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            dialog.show(supportFragmentManager, tag)
        }
    }

    private fun startProfilesGate() {
        // The reason travels as the enum constant's name and is read back with valueOf. A name
        // with no matching constant throws IllegalArgumentException, and an absent extra passes
        // null.
        val reason = intent.getStringExtra(EXTRA_PROFILE_GATE_REASON)?.let { ProfileGateReason.valueOf(it) }
        ProfilesGateActivity.startProfilesGatesActivityForResult(this, reason, sessionKey("sdkAuthProfilesGate"))
    }

    /**
     * Each screen launched from here gets its own key from the generator, built from the given
     * name.
     */
    private fun sessionKey(name: String) = NetflixActivitySessionKeyGenerator.generate(name)

    companion object {
        // Keys carry the class name as a prefix so they do not clash with other extras in the same
        // intent.
        private const val EXTRA_PROFILE_GATE = "SdkAuthActivity.PROFILE_GATE"
        private const val EXTRA_PROFILE_GATE_REASON = "SdkAuthActivity.PROFILE_GATE_REASON"
        private const val EXTRA_UPSELL_SIGN_IN = "SdkAuthActivity.UPSELL_SIGN_IN"
        private const val EXTRA_UPSELL_SIGN_UP = "SdkAuthActivity.UPSELL_SIGN_UP"
        private const val EXTRA_UPSELL_REGISTER = "SdkAuthActivity.UPSELL_REGISTER"
        private const val EXTRA_CONFIRM_TRIAL = "SdkAuthActivity.CONFIRM_TRIAL"

        /** Where an upsell to sign in or sign up was offered. */
        enum class UpsellSourceType {
            IN_GAME,
            MENU,
        }

        /** The welcome screen, or the screen a sign-up in progress or an ended trial needs. */
        fun startSdkAuthActivity(context: Context, netflixActivitySessionKey: String) {
            // Adds no extras, so onCreate reads each flag as false and both upsell sources as
            // null.
            start(context, netflixActivitySessionKey) {}
        }

        fun startSdkAuthActivityForConfirmTrial(context: Context, netflixActivitySessionKey: String) {
            start(context, netflixActivitySessionKey) { putExtra(EXTRA_CONFIRM_TRIAL, true) }
        }

        fun startSdkAuthActivityForProfileGate(
            context: Context,
            profileGateReason: ProfileGateReason,
            netflixActivitySessionKey: String,
        ) {
            start(context, netflixActivitySessionKey) {
                putExtra(EXTRA_PROFILE_GATE, true)
                // Stored by name so startProfilesGate can turn it back into the enum with valueOf.
                putExtra(EXTRA_PROFILE_GATE_REASON, profileGateReason.name)
            }
        }

        fun startSdkAuthActivityForUpsellRegister(context: Context, netflixActivitySessionKey: String) {
            start(context, netflixActivitySessionKey) { putExtra(EXTRA_UPSELL_REGISTER, true) }
        }

        fun startSdkAuthActivityForUpsellSignIn(
            context: Context,
            netflixActivitySessionKey: String,
            upsellSourceType: UpsellSourceType,
        ) {
            // Enum constants are Serializable, so the source goes in as a serializable extra and
            // onCreate casts it back.
            start(context, netflixActivitySessionKey) { putExtra(EXTRA_UPSELL_SIGN_IN, upsellSourceType) }
        }

        fun startSdkAuthActivityForUpsellSignUp(
            context: Context,
            netflixActivitySessionKey: String,
            upsellSourceType: UpsellSourceType,
        ) {
            start(context, netflixActivitySessionKey) { putExtra(EXTRA_UPSELL_SIGN_UP, upsellSourceType) }
        }

        /** A context that is not an activity starts the screen in a new task. */
        private fun start(context: Context, netflixActivitySessionKey: String, extras: Intent.() -> Unit) {
            // apply runs the caller's lambda on the new intent to add that start method's extras.
            val intent = Intent(context, SdkAuthActivity::class.java).apply(extras)
            if (context !is Activity) {
                // Android requires a new task when an activity is started from a context that is
                // not an activity, such as an application or service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }
    }
}
