package com.netflix.games.internal.commands

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatform
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Installs a command set as HeadlessCommandsInitializer asks: its broadcast receiver is registered
 * for the set's actions.
 */
fun CommandReceiver.install(context: Context, platform: NetflixPlatform, dispatcher: CoroutineDispatcher) =
    register(context, platform, dispatcher)
