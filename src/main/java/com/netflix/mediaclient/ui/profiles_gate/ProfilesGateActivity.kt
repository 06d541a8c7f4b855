/*
 * Runs the profile selection gate: it shows the profile list fragment, turns events from the gate
 * view model and the PIN view model into dialogs, navigation or finishing, and asks for
 * notification permission before leaving after a profile is chosen. onCreate sets up the
 * permission launcher, both view models and their observers, and the list fragment, and onResume
 * refreshes the list each time the screen returns. The event handlers are companion functions that
 * take the activity as a parameter and find fragments by the tags "ProfilesGateFragment_TAG" and
 * "ProfilePinDialogFragment_TAG". Every exit goes through the overridden finish, so the caller
 * gets RESULT_OK.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.ErrorType
import com.netflix.fcm.MessagingFlags
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.cl.ClErrorReporter
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NotificationPermissionStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.addMetricsCollector
import com.netflix.mediaclient.util.StringHelper

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ProfilesGateActivity : SdkBaseActivity() {
  companion object {
    const val EXTRA_REASON = "reason"
    const val REQUEST_CODE = 9091
    const val TAG = "ProfilesGateActivity"

    /**
     * Starts the gate for a result, which comes back to the caller under REQUEST_CODE. The session
     * key is always put on the intent, while the reason extra is added only when a reason is
     * given.
     */
    fun startProfilesGatesActivityForResult(
      activity: Activity,
      reason: ProfileGateReason? = null,
      netflixActivityId: String,
    ) {
      val intent = Intent(activity, ProfilesGateActivity::class.java)
      NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivityId)
      reason?.let {
        // The reason is stored by its enum name as a String, so the receiving side has to read it
        // back by name.
        intent.putExtra(EXTRA_REASON, it.name)
      }
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    private fun reloadProfiles(activity: ProfilesGateActivity) {
      activity.viewModel.refreshProfilesList()
    }

    private fun logoutUser(activity: ProfilesGateActivity) {
      activity.viewModel.logout()
    }

    /**
     * Logout is requested before the app is killed, so the logout call is made even though the
     * process ends right after.
     */
    private fun killAppOnLogin(activity: ProfilesGateActivity) {
      activity.viewModel.logout()
      activity.killApp("Log in required")
    }

    /**
     * Dispatches gate view model events. It is called only from the navigateTo observer set up in
     * onCreate, so it runs on the main thread while the activity is at least started.
     */
    private fun handleEvent(activity: ProfilesGateActivity, event: ProfilesGateViewModel.Event) {
      when (event) {
        ProfilesGateViewModel.Event.Close -> {
          activity.finish()
        }

        ProfilesGateViewModel.Event.ProfileSelected -> {
          // The activity finishes only after the permission step, which may wait for the user to
          // answer the system prompt.
          activity.promptForNotificationPermissionIfNecessary {
            finishActivity(activity = activity)
          }
        }

        is ProfilesGateViewModel.Event.NavigateToHandleFlow -> {
          activity.promptForNotificationPermissionIfNecessary {
            startHandleCreationFlow(activity = activity)
          }
        }
        is ProfilesGateViewModel.Event.ShowPinDialog -> {
          val dialogFragment = ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
          // This tag must match the one used by handlePinEvent, or the later dismiss and progress
          // lookups find nothing.
          dialogFragment.show(activity.supportFragmentManager, "ProfilePinDialogFragment_TAG")
        }

        is ProfilesGateViewModel.Event.ShowLoading -> {
          // The safe cast gives null when the fragment is missing or of another type, and the
          // progress call is then skipped without error.
          val fragment = activity.supportFragmentManager.h0("ProfilesGateFragment_TAG") as? ProfilesGateFragment
          fragment?.showProgress(true)
        }

        is ProfilesGateViewModel.Event.ShowError -> {
          val fragment = activity.supportFragmentManager.h0("ProfilesGateFragment_TAG") as? ProfilesGateFragment
          fragment?.showProgress(false)
          // Two status codes get their own dialogs. The authentication error offers only OK, which
          // logs out and kills the app. The maturity error offers logout or retry. Any other
          // status shows the event's localized message, or a generic switch error if it has none,
          // and retrying reloads the list.
          when (event.status.statusCode) {
            StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR -> {
              activity.displayServiceAgentDialog(activity.getString(com.netflix.nfgsdk.R.string.error_title_login_required), activity.getString(com.netflix.nfgsdk.R.string.nflx_membership_changed_error) + StringHelper.LINE_SEPARATOR + activity.getString(
                com.netflix.nfgsdk.R.string.error_code,
                addMetricsCollector.describeStatusCode(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
              ), activity.getString(com.netflix.nfgsdk.R.string.label_ok),
                {
                  killAppOnLogin(activity)
                },
                false
              )
            }
            StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH -> {
              activity.displayServiceAgentDialog(activity.getString(com.netflix.nfgsdk.R.string.error_maturity_rating_title), activity.getString(com.netflix.nfgsdk.R.string.error_maturity_rating_message) + StringHelper.LINE_SEPARATOR + StringHelper.LINE_SEPARATOR + activity.getString(
                com.netflix.nfgsdk.R.string.error_code,
                addMetricsCollector.describeStatusCode(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
              ), activity.getString(com.netflix.nfgsdk.R.string.logout_confirmation_dialog_cta),
                {
                  logoutUser(activity)
                }, activity.getString(
                  com.netflix.nfgsdk.R.string.error_cta_retry),
                {
                  reloadProfiles(activity)
                }, false
              )
            }
            else -> {
              activity.displayServiceAgentDialog(event.localizedMessage
                ?: activity.getString(com.netflix.nfgsdk.R.string.nflx_switch_profile_error), {
                reloadProfiles(activity)
              }, true
              )

            }
          }
          // Reported for every ShowError, whichever dialog branch was taken.
          activity.errorLogger.reportStatus(ErrorType.identity, event.status)
        }
      }
    }

    private fun finishActivity(activity: ProfilesGateActivity) {
      activity.finish()
    }

    private fun handlePinEvent(
      activity: ProfilesGateActivity,
      event: ProfilePinViewModel.Event
    ) {
      when (event) {
        ProfilePinViewModel.Event.ProfileSelected -> {
          // The PIN dialog is dismissed before the permission prompt, so it is not left over the
          // screen while the prompt waits.
          val fragment = activity.supportFragmentManager.h0("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
          fragment?.dismiss()
          activity.promptForNotificationPermissionIfNecessary { finishFlow(activity) }
        }
        ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
          // Starts identity creation the same way as startHandleCreationFlow but without waiting
          // for a permission prompt, then dismisses the PIN dialog.
          IdentityActivity.startIdentityCreationActivity(
            activity,
            true,
            activity.uiScreen,
            NetflixActivitySessionKeyGenerator.generate("openGameIdentity")
          )

          val fragment = activity.supportFragmentManager.h0("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
          fragment?.dismiss()
        }
        is ProfilePinViewModel.Event.ShowError -> {
          // A PIN error also reloads the profile list, and the dialog is given the status so it
          // can show the failure itself.
          activity.viewModel.refreshProfilesList()
          val fragment = activity.supportFragmentManager.h0("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
          fragment?.handlePinError(event.status)
        }
        ProfilePinViewModel.Event.Loading -> {
          val fragment = activity.supportFragmentManager.h0("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
          fragment?.showProgress(true)
        }
      }
    }

    private fun finishFlow(activity: ProfilesGateActivity) {
      activity.finish()
    }

    private fun startHandleCreationFlow(activity: ProfilesGateActivity) {
      Log.d(TAG, "showHandleCreationFlow and wait for activity result")
      val callingAppView = activity.uiScreen
      IdentityActivity.startIdentityCreationActivity(
        activity,
        true,
        callingAppView,
        NetflixActivitySessionKeyGenerator.generate("openGameIdentity")
      )
    }
  }

  private lateinit var viewModel: ProfilesGateViewModel
  private lateinit var profilePinViewModel: ProfilePinViewModel
  /**
   * One reporter per activity instance, used by the ShowError handling.
   */
  private val errorLogger = ClErrorReporter(DefaultClLogger())

  override val uiScreen = AppView.profilesGate

  override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

  /**
   * Every finish sets RESULT_OK, including the Close event, the back callback and the success
   * paths in onActivityResult, so callers cannot tell these exits apart by the result code.
   */
  override fun finish() {
    setResult(Activity.RESULT_OK)
    super.finish()
  }

  override val netflixActivityResult = NetflixActivityResult.EndUiFlow

  /**
   * Only request code 1001 is acted on. RESULT_OK closes the gate, RESULT_CANCELED hides the list
   * fragment's progress, and any other code or result is ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      1001 -> {
        when (resultCode) {
          Activity.RESULT_OK -> {
            finish()
          }
          Activity.RESULT_CANCELED -> {
            val fragment = supportFragmentManager.h0("ProfilesGateFragment_TAG") as? ProfilesGateFragment
            fragment?.showProgress(false)
          }
        }
      }
    }
  }

  private lateinit var permissionLauncher: ActivityResultLauncher<String>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created before the observers are registered, so any event that leads to a permission request
    // finds the launcher set.
    permissionLauncher = with(NotificationPermissionStateManager) { createPermissionRequestLauncher() }
    viewModel =
      ViewModelProvider(this, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)
    // Observers are bound to this activity's lifecycle, so events are delivered only while it is
    // active.
    viewModel.navigateTo.observe(this) {
      handleEvent(this, it)
    }

    profilePinViewModel =
      ViewModelProvider(this, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
    profilePinViewModel.navigateTo.observe(this) {
      handlePinEvent(this, it)
    }

    setContentView(com.netflix.nfgsdk.R.layout.profiles_gate_activity)

    // On recreation the fragment manager restores the existing fragment, so replacing it again
    // would throw away its restored state.
    if (savedInstanceState == null) {
      supportFragmentManager
        .beginTransaction()
        .replace(
          com.netflix.nfgsdk.R.id.container,
          ProfilesGateFragment.newInstance(),
          "ProfilesGateFragment_TAG"
        )
        .commit()
    }

    // The callback is enabled from construction, so back always finishes the gate instead of using
    // the default handling.
    onBackPressedDispatcher.addCallback(this, ProfilesGateBackCallback())
  }

  override fun onResume() {
    // Runs on every resume, including the first one after onCreate, so the list is reloaded after
    // returning from other screens such as identity creation.
    viewModel.refreshProfilesList()
    super.onResume()
  }

  // Suspends until the permission is known: granted already, or the first result after the system prompt.
  private suspend fun requestNotificationPermission(activity: ProfilesGateActivity): Boolean {
    // The permission check runs on Dispatchers.IO, and the lambda's last expression is the Boolean
    // that gets returned.
    return withContext(Dispatchers.IO) {
      val permissionStatus =
          ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS")
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
          true
        } else {
          suspendCancellableCoroutine<Boolean> { continuation ->
            launch {
              // The collector is started before the request is launched so that the answer to the
              // prompt is not missed. take(1) ends collection after the first value, so the
              // continuation is resumed only once.
              NotificationPermissionStateManager.notificationPermissionFlow().take(1).collect { notificationPermissionState ->
                continuation.resume(notificationPermissionState)
              }
            }
            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
          }
        }
      }
  }

  /**
   * Runs the callback after notification permission is settled. A denied permission does not stop
   * the callback.
   */
  private fun promptForNotificationPermissionIfNecessary(onPermissionHandled: () -> Unit) {
    // When MessagingFlags.isAutoPushConsentDisabled() is true the callback runs at once and no coroutine is launched.
    if (MessagingFlags.isAutoPushConsentDisabled()) {
      onPermissionHandled.invoke()
    } else {
      lifecycleScope.launch {
        // Only the wait matters here. The Boolean is not checked, and the callback then runs on
        // Main whether the permission was granted or denied.
        requestNotificationPermission(this@ProfilesGateActivity)
        withContext(Dispatchers.Main) { onPermissionHandled.invoke() }
      }
    }
  }

  /** Back closes the gate, as its Close event does. */
  private inner class ProfilesGateBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      finish()
    }
  }
}

/** The fragment with [tag], if it was added. */
private fun FragmentManager.h0(tag: String) = findFragmentByTag(tag)
