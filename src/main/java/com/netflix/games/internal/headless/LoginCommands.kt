/*
 * Serves headless broadcast commands for login, logout, profile switch and guest account creation,
 * and answers each with a matching completion broadcast. onReceive passes the intent to
 * handleIntent, which gets the UserAgent from the platform's service manager and branches on the
 * intent action. Login registers a PlayerAccessListener with the access API before calling
 * loginUser, then polls that listener until access is gained or ten seconds pass, and unregisters
 * it on both the failure and success paths. Where a player or profile is known, the reply carries
 * it as the ucid extra.
 */
package com.netflix.games.internal.headless

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.netflix.games.NetflixGames
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessEventType
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.ImageSize as SizeOption
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.currentPlayerId
import com.netflix.games.internal.serviceManager
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

internal object LoginCommands : HeadlessCommand("nf_LoginCommands") {

  /**
   * Records each ACCESS_GAINED event, so a later event overwrites playerId, and playerId stays
   * null when the event has no current player; the other callbacks do nothing.
   */
  class PlayerAccessListener : EventHandler {
    var gained = false
      private set
    var playerId: String? = null
      private set

    override fun onNetflixUiHidden() {}
    override fun onNetflixUiShown() {}
    override fun onPlayerTransfer(playerTransferInfo: PlayerTransferInfo) {}

    override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
      if (event.eventType() == PlayerAccessEventType.ACCESS_GAINED) {
        gained = true
        playerId = event.current?.playerId
      }
    }
  }

  /**
   * One IntentFilter per action, each matching one of the action strings that handleIntent
   * branches on.
   */
  override fun intentFilters() = listOf(
    "com.netflixgames.HEADLESS_LOGIN",
    "com.netflixgames.HEADLESS_LOGOUT",
    "com.netflixgames.HEADLESS_PROFILE_SWITCH",
    "com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT"
  ).map { IntentFilter(it) }

  override suspend fun onReceive(context: Context, platform: NetflixPlatform, intent: Intent) {
    handleIntent(context, intent, platform)
  }

  private suspend fun handleIntent(context: Context, intent: Intent, netflixPlatform: NetflixPlatform) {
    val requestId = intent.getStringExtra("requestId")
    // requireNotNull throws when no UserAgent is registered, so no completion broadcast is sent
    // for any action.
    val user = requireNotNull(netflixPlatform.serviceManager.getAgent(UserAgent::class.java)) as UserAgent
    when (intent.action) {
      "com.netflixgames.HEADLESS_LOGIN" -> {
        // A missing email or password extra throws here, before any login attempt or reply
        // broadcast.
        val email = intent.getStringExtra("email")!!
        val password = intent.getStringExtra("password")!!
        val playerId = loginAndWaitForPlayerAccess(user, email, password)
        // Success depends only on a player id arriving: if loginUser succeeds but no access event
        // comes within the timeout, the reply reports false with a null ucid.
        val success = playerId != null
        Log.log(logTag(), "Headless login success: $success, sending broadcast")
        context.sendBroadcast(Intent("com.netflixgames.HEADLESS_LOGIN_COMPLETE").apply {
          putExtra("success", success)
          putExtra("requestId", requestId)
          putExtra("ucid", playerId)
        })
      }
      "com.netflixgames.HEADLESS_LOGOUT" -> {
        Log.log(logTag(), "Headless logout ended with ${user.logoutUser()}")
        context.sendBroadcast(Intent("com.netflixgames.HEADLESS_LOGOUT_COMPLETE").apply {
          putExtra("requestId", requestId)
        })
      }
      "com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT" -> {
        // The reply is sent from whichever callback fires, so handleIntent may return before the
        // broadcast goes out; these replies carry no requestId.
        user.signupCreateGuestAccount(object : UserAgent.NgpSignupStepCallback {
          override fun onSignupStepFail(status: Status, signupFlowState: SignupFlowState?) {
            Log.log(logTag(), "Headless guest creation failed")
            context.sendBroadcast(Intent("com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT_COMPLETE").apply {
              putExtra("success", false)
            })
          }

          override fun onSignupStepSuccess(signupFlowState: SignupFlowState?) {
            Log.log(logTag(), "Headless guest creation complete")
            context.sendBroadcast(Intent("com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT_COMPLETE").apply {
              putExtra("success", true)
              putExtra("ucid", user.currentPlayerId)
            })
          }
        })
      }
      "com.netflixgames.HEADLESS_PROFILE_SWITCH" -> {
        // Either extra may be null and is passed to selectProfile as it is.
        val profileGuid = intent.getStringExtra("profileGuid")
        val profilePin = intent.getStringExtra("profilePin")
        val selectProfileResult = user.selectProfile(profileGuid, profilePin)
        context.sendBroadcast(Intent("com.netflixgames.HEADLESS_PROFILE_SWITCH_COMPLETE").apply {
          // Success needs a status code of exactly OK; the ucid is null when no profile comes
          // back.
          putExtra("success", selectProfileResult.status.statusCode == StatusCode.OK)
          putExtra("requestId", requestId)
          putExtra("ucid", selectProfileResult.profile?.ucid)
        })
      }
    }
  }

  private suspend fun loginAndWaitForPlayerAccess(user: UserAgent, email: String, password: String): String? {
    val playerAccessListener = PlayerAccessListener()
    // Registering before loginUser means an access event raised during login is not missed.
    NetflixGames.getInstance().accessApi.registerEventHandler(playerAccessListener)
    val loginResult = user.loginUser(LoginParams.Full(email, password, imageSize = SizeOption.SIZE_64))
    if (!loginResult.result.isSuccess) {
      NetflixGames.getInstance().accessApi.unregisterEventHandler(playerAccessListener)
      // On login failure this is normally null, unless an access event was recorded during the
      // call.
      return playerAccessListener.playerId
    }
    Log.log(logTag(), "Headless login user complete with ${loginResult.result}")
    Log.log(logTag(), "Waiting for player access gained...")
    try {
      // Wait for player access gained
      withTimeout(10000L) {
        while (!playerAccessListener.gained) {
          delay(100L)
        }
        Log.log(logTag(), "Player access gained with playerId ${playerAccessListener.playerId}")
      }
    } catch (e: Exception) {
      Log.log(logTag(), e, "Timed out after 10000 milliseconds waiting for player access gained")
    }
    NetflixGames.getInstance().accessApi.unregisterEventHandler(playerAccessListener)
    return playerAccessListener.playerId
  }
}
