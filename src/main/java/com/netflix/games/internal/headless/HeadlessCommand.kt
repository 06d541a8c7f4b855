package com.netflix.games.internal.headless

import android.content.Context
import android.content.Intent
import com.netflix.games.internal.commands.CommandReceiver
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * A headless command set (LoginCommands): a [CommandReceiver] whose commands arrive in [onReceive]
 * once the platform has initialized, and which logs under [logTag].
 */
abstract class HeadlessCommand(tag: String) : CommandReceiver(tag) {
    protected abstract suspend fun onReceive(context: Context, platform: NetflixPlatform, intent: Intent)

    override suspend fun handle(context: Context, platform: NetflixPlatform, intent: Intent) =
        onReceive(context, platform, intent)

    protected fun logTag(): String = tag
}

/** The login's outcome under the name the login commands read. */
internal val com.netflix.mediaclient.service.user.UserAgent.LoginResult.result: com.netflix.mediaclient.android.app.Status
    get() = status
