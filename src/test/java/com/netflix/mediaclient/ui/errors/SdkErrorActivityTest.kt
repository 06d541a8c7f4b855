package com.netflix.mediaclient.ui.errors

import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.os.Bundle
import android.widget.TextView
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.StatusImpl
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.util.StatusBundles
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The error screen for a status, started as the SDK starts it, shows the status's screen and carries out its action. */
@RunWith(RobolectricTestRunner::class)
class SdkErrorActivityTest {
    @After
    fun noPlatform() = SdkScreens.noPlatform()

    @Test
    fun anUpdateRequiredErrorSendsThePlayerToTheStore() {
        SdkScreens.setPlatform()
        val app = SdkScreens.app
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.android.vending", "Store"))
        shadowOf(app.packageManager).addIntentFilterForActivity(
            ComponentName("com.android.vending", "Store"),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") },
        )
        val extras = Bundle().also { StatusBundles.writeToBundle(StatusImpl(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED), it) }
        val activity = SdkScreens.launch<SdkErrorActivity> { SdkErrorActivity.startSdkErrorActivity(app, extras, "error") }

        assertEquals(app.getString(R.string.error_game_update_title), activity.requireViewById<TextView>(R.id.titleTextView).text.toString())
        assertTrue(activity.requireViewById<TextView>(R.id.messageTextView).text.startsWith(app.getString(R.string.error_game_update_message)))

        activity.requireViewById<TextView>(R.id.primaryActionButton).performClick()

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }
}
