/*
 * Runs the guest-account signup step: it reserves a placeholder user ID in the MSL registry, then
 * on an IO coroutine creates the account over GraphQL and switches MSL to the returned account
 * data. After that it may select the primary profile and assign a handle. Each branch sets one
 * status, which is logged once through logSetupEnd and then mapped to exactly one callback
 * outcome. Handles come from the auto-handle agent in the platform agent registry, which is asked
 * for a prefetched handle before fetching a new one.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status as SignupStatus
import com.netflix.mediaclient.android.app.CommonStatus as SignupStatuses
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent as MslManager
import com.netflix.mediaclient.service.user.account.GuestAccountCreator as GuestAccountEndpt
import com.netflix.mediaclient.service.user.account.GuestAccountCreation as GuestSignupWorkflow
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper as UserAccountConverter
import com.netflix.mediaclient.service.user.FlowBase as NgpSignupStep
import com.netflix.mediaclient.service.user.GuestModeMetrics as GuestSignupHelper
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuestAccountSignup constructor(
  userAgent: UserAgentImpl,
  private val mslManager: MslManager,
  clLogger: ClLogger,
  private val loggingAgent: LoggingAgent
) : NgpSignupStep(
  userAgent,
  mslManager,
  clLogger) {

  /**
   * Creates a guest account, switches MSL to it, selects the primary profile and sets a handle,
   * then reports the outcome to [callback].
   */
  fun createGuestAccount( callback: UserAgent.NgpSignupStepCallback) {
    val userId = mslManager.userIdRegistry.userId
    if (userId != null) {
      Log.e(TAG, "This should NOT happen, userID exist in MSL registry $userId")
    }
    // The placeholder is registered before the network call even when an ID already exists; that
    // case only logs an error.
    mslManager.userIdRegistry.registerUserId("TEMP_PROFILE_ID")

    // the launched job is not kept
    CoroutineScope(Dispatchers.IO).launch {
      // Everything from here runs on an IO dispatcher thread, so both callback methods are invoked
      // off the caller's thread.
      val signupWorkflowResult = GuestAccountEndpt(
         userAgentImpl.context,
         userAgentImpl.getGraphQLClient(),
         userAgentImpl.currentAppLanguage
      ).createGuestAccount()

      // A Failure is logged with all flags false and reported at once; only a Success continues
      // past this point.
      val successResult = when (signupWorkflowResult) {
        is GuestSignupWorkflow.GuestAccountResult.Failure -> {
          GuestSignupHelper.logSetupEnd(false, false, false, signupWorkflowResult.status)
          callback.onSignupStepFail(signupWorkflowResult.status, signupWorkflowResult.signupFlowState)
          return@launch
        }
        is GuestSignupWorkflow.GuestAccountResult.Success -> signupWorkflowResult
      }

      // Both flags stay false unless the profile is activated and prepareGuestAccount runs.
      var signupResult = SignupResult(
         false,
        false
      )
      // Starts as SUCCESS and is overwritten by whichever nested check fails, so at most one
      // failure status is set.
      var state: SignupStatus = SignupStatuses.SUCCESS
      var accountConfirmed = false

      val userInfoData = successResult.userInfo
      val userAccountData = if (userInfoData != null) UserAccountConverter.toAccountData(userInfoData) else null
      if (userAccountData == null) {
        state = SignupStatuses.MISSING_ACCOUNT_DATA
        Log.d(TAG, "missing account data signupFlowSate ${successResult.signupFlowState}")
      } else {
        val mslResultStatus = handleAccountDataFetched(userAccountData)
        if (!mslResultStatus.isSuccess) {
          state = SignupStatuses.MSL_SWITCH_FAILED
          Log.e(TAG, "$stepName could not switch msl to profile ! mslResultStatus: $mslResultStatus")
        } else {
          Log.d(TAG, "$stepName accountConfirm in success!")
          accountConfirmed = true
          val profileGuid = userAccountData.primaryProfile()?.getProfileGuid()

          if (profileGuid != null) {
            // A test switch read from the context can skip selection; the activation check below
            // still runs either way.
            if (!GuestSignupHelper.isFailProfileSelection(contextValue)) {
              Log.d(TAG, "selecting primary profile ")
              selectPrimaryProfile(profileGuid)
            }
            else {
              Log.d(TAG, "skipping selecting primary profile ")
            }
          }
          // An inactive profile ends with PROFILE_NOT_ACTIVATED and skips handle setup, so both
          // handle flags stay false.
          if (!userAgentImpl.isCurrentProfileActivated()) {
            state = SignupStatuses.PROFILE_NOT_ACTIVATED
          } else {
            signupResult = prepareGuestAccount()
            if (!userAgentImpl.isProfileReadyToUse()) {
              state = SignupStatuses.PROFILE_NOT_READY
            }
          }
        }
      }

      GuestSignupHelper.logSetupEnd(
         accountConfirmed,
         signupResult.handleSet,
         signupResult.hasHandle,
        state
      )

      // a profile that is not yet activated or ready still counts as a completed step
      when {
        // SUCCESS, PROFILE_NOT_READY and PROFILE_NOT_ACTIVATED all reach onSignupStepSuccess,
        // while MISSING_ACCOUNT_DATA and MSL_SWITCH_FAILED reach onSignupStepFail; for example, a
        // confirmed account whose profile is not ready is logged with accountConfirmed true and
        // still reported as success.
        state == SignupStatuses.SUCCESS -> callback.onSignupStepSuccess(
          successResult.signupFlowState
        )
        state != SignupStatuses.PROFILE_NOT_READY && state != SignupStatuses.PROFILE_NOT_ACTIVATED -> {
          callback.onSignupStepFail(
            state,
            successResult.signupFlowState
          )
        }
        else -> callback.onSignupStepSuccess(
          successResult.signupFlowState
        )
      }
    }
  }

  /**
   * handleSet is true whenever setHandle was called, whatever it returned, and hasHandle reads the
   * current profile's full handle afterwards, so a setHandle call that stored nothing yields
   * (true, false).
   */
  private suspend fun prepareGuestAccount(): SignupResult {
    if (GuestSignupHelper.isFailHandleSelection(contextValue)) {
      Log.d(TAG, "skipping handle selection as per test params")
      return SignupResult(
         false,
        false
      )
    } else {
      Log.d(TAG, "setting handle using prefetched one")
      var mayNeedHandle = false

      // try the prefetched handle first, otherwise fetch a new one
      val prefetchedHandle = findAutoHandleAgent()?.prefetchHandle()

      // Only the fetched path below passes setHandle's result back to the agent through
      // onHandleResult.
      if (prefetchedHandle?.handle != null) {
        userAgentImpl.setHandle(prefetchedHandle.handle!!)
        mayNeedHandle = true
      } else {
        Log.d(TAG, "couldn't use prefetched handled. .so fetching it")
        // The agent is looked up again here instead of reusing the earlier lookup, so it can be
        // null on this call too.
        val fetchedHandle = findAutoHandleAgent()?.fetchHandle()
        if (fetchedHandle?.handle == null) {
          Log.e(
            TAG,
            "Dang!.. couldn't get handle to set - ${fetchedHandle?.message}"
          )
        } else {
          val setHandleResult = userAgentImpl.setHandle( fetchedHandle.handle!!)
          mayNeedHandle = true
          findAutoHandleAgent()?.onHandleResult(setHandleResult)
        }
      }

      val hasHandle = userAgentImpl.getCurrentProfile()?.getFullHandle()
      return SignupResult(
        mayNeedHandle,
        hasHandle != null && hasHandle.isNotEmpty()
      )
    }
  }

  /**
   * Yields null if the platform, its registry or the agent is absent; a registered agent of
   * another type makes the cast throw.
   */
  private fun findAutoHandleAgent(): AutoHandleAgent? =
     (NetflixPlatformProvider.netflixPlatformProperty?.getAgentRegistry()?.getAgent("GameFeaturesAgent") as GameFeaturesAgent?)?.autoHandleAgent

  /**
   * Builds a new profile switcher from the shared agents on every call.
   */
  private suspend fun selectPrimaryProfile(profileGuid: String) =
     ProfileSwitcherFactory.create(userAgent, mslManager, loggingAgent).switchProfile( profileGuid, null)

  /**
   * handleSet records that a handle was passed to setHandle, and hasHandle that the profile ended
   * up with a non-empty full handle.
   */
  data class SignupResult(
    val handleSet: Boolean,
    val hasHandle: Boolean
  )

  companion object {
    private const val TAG = "nf_createGuestAccount"
  }
}
