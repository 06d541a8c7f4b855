/*
 * Runs SystemMetricsLoggerDelegate.checkConfiguration on a minimal NetflixActivity, using a
 * signature checker that returns a fixed answer. If the app's manifest lacks the store's
 * permission and the checker says true, the delegate shows a "Game configuration issues" dialog.
 * The continuation runs only after the positive button is pressed, and a second check on the same
 * delegate goes on at once. If the package is left as it is, or the checker says false, the
 * continuation runs straight away and no dialog is shown.
 */
package com.netflix.mediaclient.util

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A game that is signed as a Netflix game but whose sign-in store (SSO permission and provider)
 * is not set up is told so in a "Game configuration issues" dialog before it goes on; once.
 */
@RunWith(RobolectricTestRunner::class)
class GameConfigurationTest {
    /**
     * A minimal NetflixActivity for hosting the check's dialog, with fixed result, screen and
     * activity name.
     */
    class Screen : NetflixActivity() {
        override val netflixActivityResult: NetflixActivityResult = NetflixActivityResult.EndUiFlow
        override val uiScreen: AppView = AppView.errorDialog
        override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity

        override fun onCreate(savedInstanceState: Bundle?) {
            // An AppCompat theme is set before super.onCreate, so it is in place when the window
            // is created and the AlertDialog is styled from it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun noPlatform() = SdkScreens.noPlatform()

    /**
     * Sets the platform first, then builds the screen from an intent carrying the session key
     * "game".
     */
    private fun screen(): Screen {
        SdkScreens.setPlatform()
        return Robolectric.buildActivity(Screen::class.java, Intent(SdkScreens.app, Screen::class.java).putExtra("netflixActivitySessionKey", "game")).setup().get()
    }

    /**
     * Returns the same answer for any package, so only the permission setup decides the outcome.
     */
    private fun signedAsNetflixGame(valid: Boolean) = object : SystemMetricsLoggerDelegate.SignatureChecker {
        override fun check(packageInfo: PackageInfo) = valid
    }

    @Test
    fun aMisconfiguredNetflixGameIsToldOnceBeforeItGoesOn() {
        val activity = screen()
        // The game's manifest does not ask for the SSO store's permission.
        shadowOf(SdkScreens.app.packageManager).getInternalMutablePackageInfo(SdkScreens.app.packageName).requestedPermissions =
            arrayOf(android.Manifest.permission.INTERNET)
        val checks = SystemMetricsLoggerDelegate(SdkScreens.app, signedAsNetflixGame(true))
        var goneOn = 0

        // While the dialog is up, the continuation has not run.
        checks.checkConfiguration(activity) { goneOn++ }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Game configuration issues", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        assertEquals(0, goneOn)
        // The positive click goes through the main looper, so the looper is idled before the
        // continuation count is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, goneOn)

        // The same delegate goes on immediately the second time, with no new dialog.
        checks.checkConfiguration(activity) { goneOn++ }
        assertEquals(2, goneOn)
    }

    @Test
    fun aWellConfiguredGameOrOneNotSignedAsANetflixGameGoesStraightOn() {
        val activity = screen()
        var goneOn = 0

        // First, a checker saying true with the package left as it is goes on without a dialog.
        SystemMetricsLoggerDelegate(SdkScreens.app, signedAsNetflixGame(true)).checkConfiguration(activity) { goneOn++ }
        shadowOf(SdkScreens.app.packageManager).getInternalMutablePackageInfo(SdkScreens.app.packageName).requestedPermissions = arrayOf()
        // Then, with no requested permissions but a checker saying false, the game still goes on
        // without a dialog.
        SystemMetricsLoggerDelegate(SdkScreens.app, signedAsNetflixGame(false)).checkConfiguration(activity) { goneOn++ }

        assertEquals(2, goneOn)
        // Neither check showed any dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
