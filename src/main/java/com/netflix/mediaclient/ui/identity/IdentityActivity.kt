package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

/**
 * The game handle screen: hosts [IdentityFragment], which creates the profile's handle
 * or edits it and finishes with RESULT_OK once it is set.
 */
class IdentityActivity : SdkBaseActivity() {

    override val uiScreen: AppView
        get() = if (intent.getBooleanExtra(EXTRA_CREATE, true)) AppView.createPublicHandle else AppView.editPublicHandle

    override val origination: AppView?
        get() = intent.getSerializableExtra(EXTRA_ORIGINATION) as? AppView

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.IdentityActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, IdentityFragment.newInstance(), IdentityFragment.TAG)
                .commitNow()
        }
    }

    companion object {
        /** The request code the caller's onActivityResult sees when the screen closes. */
        const val REQUEST_CODE = 1001
        private const val EXTRA_CREATE = "IdentityActivity.CREATE"
        private const val EXTRA_ORIGINATION = "IdentityActivity.ORIGINATION"

        /** [create] is true while the profile has no handle yet; [origination] is the calling screen. */
        fun startIdentityCreationActivity(
            activity: Activity,
            create: Boolean,
            origination: AppView,
            netflixActivitySessionKey: String,
        ) {
            val intent = Intent(activity, IdentityActivity::class.java)
                .putExtra(EXTRA_CREATE, create)
                .putExtra(EXTRA_ORIGINATION, origination)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
