/*
 * Installs a fixed list of command receivers on the platform, but only when the app runs headless
 * or the build fingerprint equals "robolectric"; otherwise initialize does nothing. The class is a
 * CoroutineScope on the IO dispatcher with a named context, but initialize does not launch in it;
 * it passes Dispatchers.IO straight to each install call.
 */
package com.netflix.games.internal

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.netflix.games.internal.commands.CommandReceiver as HeadlessCommands
import com.netflix.games.internal.headless.LoginCommands as LookupCommands
import com.netflix.games.internal.commands.SocialCommands as MatchCommands
import com.netflix.games.internal.commands.AchievementCommands as MetricsCommands
import com.netflix.games.internal.commands.BlobStoreCommands as ReportCommands
import com.netflix.games.internal.commands.AccessCommands as StateCommands
import com.netflix.games.internal.commands.install
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.util.HeadlessUtils
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Installs the headless command implementations on the [platform]
 * when running headless or under Robolectric.
 */
class HeadlessCommandsInitializer(
    private val appContext: Context,
    private val platform: NetflixPlatform,
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO + CoroutineName("HeadlessCommandsInitializer"),
) : CoroutineScope {

    fun initialize() {
        // TextUtils.equals is null-tolerant, so a null fingerprint just fails this check instead
        // of throwing.
        if (HeadlessUtils.isHeadless(appContext) || TextUtils.equals("robolectric", Build.FINGERPRINT)) {
            // install is called synchronously for each receiver, in list order.
            initializers.forEach { initializer ->
                initializer.install(appContext, platform, Dispatchers.IO)
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so every initializer instance shares these objects, and each
         * initialize call that passes the check calls install on them again.
         */
        private val initializers: List<HeadlessCommands> = listOf(
            StateCommands,
            MetricsCommands,
            ReportCommands,
            MatchCommands,
            LookupCommands,
        )
    }
}
