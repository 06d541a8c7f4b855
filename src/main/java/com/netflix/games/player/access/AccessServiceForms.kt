package com.netflix.games.player.access

import com.netflix.games.AppHolder
import com.netflix.games.internal.WaitForActivityHelper
import com.netflix.mediaclient.android.app.AppVisibilityObserver
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentHost
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.graphql.ErrorStatusMapper
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.AppVisibility
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.PlayerEventManager

/*
 * The forms in which the access service reaches the platform, the app context, the user agent and
 * its own result: each hands on to the member of that meaning.
 */

/** The access check's result under the name the access service and its checks use. */
typealias PlayerAccessResult = CheckAccessResult

/** The access state of the result. */
val CheckAccessResult.state: AccessState get() = validity

/** A copy of the result, for callers that must not hold the service's own instance. */
fun CheckAccessResult.copy(): CheckAccessResult = CheckAccessResult.copyOf(this)

/** The platform's services as the access service asks for them. */
internal class PlatformServices(private val platform: NetflixPlatform) {
    /** The app's foreground state and current activity. */
    fun getActionNotifier(): AppVisibilityObserver = AppVisibility.of(AppHolder.context)

    /** The platform's agent of this type (the game session, the config). */
    fun <T : Agent> getService(clazz: Class<T>): T? = (platform as? AgentHost)?.getAgent(clazz)
}

internal fun NetflixPlatform.getServiceRegistry() = PlatformServices(this)

internal fun NetflixPlatform.isInitialized(): Boolean = isReady()

internal fun Status.isSucceeded(): Boolean = isSuccess()

/** Calls [onForeground] each time the app comes to the foreground. */
internal fun AppVisibilityObserver.addListener(onForeground: () -> Unit) = addForegroundListener(
    object : AppVisibilityObserver.ForegroundListener {
        override fun onBackground(observer: AppVisibilityObserver?) {}

        override fun onForeground(observer: AppVisibilityObserver?) = onForeground()
    }
)

/** Waits for an activity the app shows (null when none comes in time). */
internal suspend fun WaitForActivityHelper.awaitActivity() = waitForActivity()

/** Calls [onChange] on each login, logout and profile change of the user agent. */
internal fun UserAgent.addListener(onChange: () -> Unit) = addListener(object : UserStatusListener {
    override fun onLogin() = onChange()

    override fun onLogout(reason: UserAgent.LogoutReason) = onChange()

    override fun onProfileChange(profileChanged: Boolean) = onChange()
})

/** The guest's player id and its token, as the transfer info carries them. */
internal fun GuestAccountData.getGuestId(): String = playerId

internal fun GuestAccountData.getGuestToken(): String? = authCode

/** The account's type as the player's membership status. */
internal fun UserType.toMembershipStatus(): MembershipStatus = when (this) {
    UserType.MEMBER -> MembershipStatus.MEMBER
    UserType.GUEST -> MembershipStatus.GUEST
    UserType.REGISTERED_GUEST -> MembershipStatus.REGISTERED_GUEST
}

/** The access events' handlers: the app context's player event manager. */
internal fun GameAppContext.getEventHandlers(): PlayerEventManager = getEventHandlerRegistry() as PlayerEventManager

internal fun GameAppContext.getUiController(): SdkUiApi = getSdkUi()

internal fun GameAppContext.getContext() = getAppContext()

internal fun PlayerEventManager.add(handler: EventHandler) = register(handler)

internal fun PlayerEventManager.remove(handler: EventHandler) = unregister(handler)

internal fun PlayerEventManager.notifyPlayerAccessChanged(event: PlayerAccessEvent) = dispatchPlayerAccessEvent(event)

internal fun PlayerEventManager.notifyPlayerTransfer(info: PlayerTransferInfo) = dispatchPlayerTransfer(info)

/** The player token request under the name the access service uses (the authorization code). */
internal typealias PlayerTokenFetcher = PlayerAuthCodeRequest

internal suspend fun PlayerAuthCodeRequest.fetch(userAgent: UserAgent) = fetchAuthCode(userAgent)

/** Refreshes the SDK config (the foreground refresh): the config agent fetches it again. */
internal suspend fun ConfigAgent.refresh(trigger: com.netflix.mediaclient.service.config.RefreshTrigger) {
    fetchConfig()
}

/** The access check's state under the name its logging events compare it by. */
typealias PlayerAccessStatus = AccessStatus

/** The access check that the access checks' factory builds: the online workflow. */
internal typealias DefaultPlayerAccessChecker = OnlineCheckAccessWorkflow

/** The access check's next state, under the name the online workflow uses. */
typealias CheckAccessNextState = AccessState

/** The state the result leads to, as the online workflow reads it. */
val CheckAccessResult.nextState: AccessState get() = validity

/** A menu gate (an access denial) as a status: its action, with its message. */
internal fun ErrorStatusMapper.fromMenuGate(status: String?, statusEnum: String) = fromNgpAccessAction(statusEnum, status)

/** An entry point (a limit) as a status: its reason, with its message. */
internal fun ErrorStatusMapper.fromEntryPoint(status: String?, statusEnum: String) = fromNgpLimitReason(statusEnum, status)

/**
 * Why the user agent's profile gate shows: the profile is not ready to use (incomplete), or the
 * configuration asks for the gate (no more specific reason).
 */
internal class ProfileGateHelper(private val userAgent: UserAgent) {
    val profileGateReason: ProfileGateReason
        get() = if (!userAgent.isProfileReadyToUse()) ProfileGateReason.currentProfileIncomplete else ProfileGateReason.unknown
}

internal val UserAgentImpl.profileGateHelper: ProfileGateHelper get() = ProfileGateHelper(this)
