/*
 * Base for headless command receivers. register creates one scope and one BroadcastReceiver, then
 * registers that receiver for each filter that intentFilters returns. Each broadcast launches a
 * coroutine that waits for platform initialization before calling the subclass's handle.
 */
package com.netflix.games.internal.commands

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class CommandReceiver(protected val tag: String) {
  fun register(
    context: Context,
    platform: NetflixPlatform,
    dispatcher: CoroutineDispatcher,
  ) {
    Log.debug(tag, "Registering headless command receiver")
    // This scope has no parent job and nothing here cancels it, so launched commands outlive the
    // onReceive call that started them.
    val scope = CoroutineScope(dispatcher)
    val receiver = Receiver(scope, platform)
    // Only senders holding the app's signature permission (the app and same-signed apps) reach the receiver
    val permission = "${context.packageName}.permission.HEADLESS_COMMANDS"
    intentFilters().forEach { ContextCompat.registerReceiver(context, receiver, it, permission, null, ContextCompat.RECEIVER_EXPORTED) }
    Log.debug(tag, "Finished registering headless command receiver")
  }

  protected abstract fun intentFilters(): List<IntentFilter>

  protected abstract suspend fun handle(
    context: Context,
    platform: NetflixPlatform,
    intent: Intent,
  )

  inner class Receiver(
    val scope: CoroutineScope,
    private val platform: NetflixPlatform,
  ) : BroadcastReceiver() {
    override fun onReceive(
      context: Context,
      intent: Intent,
    ) {
      // onReceive returns at once while the work continues in this coroutine on the dispatcher
      // passed to register.
      scope.launch {
        val status = platform.awaitInitialization()
        if (status.isSuccess()) {
          // Commands only run once the platform has initialized successfully
          this@CommandReceiver.handle(context, platform, intent)
        } else {
          Log.debug(tag, "Platform couldn't initialize successfully. Headless command won't run.")
        }
      }
    }
  }
}
