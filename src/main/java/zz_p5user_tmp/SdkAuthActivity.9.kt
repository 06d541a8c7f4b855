// TEMPORARY (p5user local trial only, not for the build): stands in for p8auth's SdkAuthActivity
package com.netflix.mediaclient.ui.auth
class SdkAuthActivity {
    companion object {
        fun startSdkAuthActivity(context: android.content.Context, netflixActivitySessionKey: String) {}
    }
}
